/*
 * Shows a dialog that lists the device's ringtones as radio buttons, so one job's ringtone can be
 * picked, previewed and saved. The job arrives as a JSON string in the arguments and is parsed in
 * onCreateView. Its stored ringtone uri decides which button starts checked. Once the audio-read
 * permission is held, loadRingtones reads RingtoneManager's cursor on the IO dispatcher and passes
 * the list to populateRadioButtons on the main thread, and setupListeners wires the group and the
 * confirm button. ringtoneUri and ringtoneName hold the current choice; the click handlers write
 * them and the confirm button copies them into the job and saves it through JobViewModel.
 */
package app.calendar2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.category.dao.JobRepositoryImpl
import com.elveBex.todolist.R
import com.elveBex.todolist.database.AppDatabase
import com.elveBex.todolist.util.JsonConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import todolist.model.Job
import todolist.viewmodel.JobViewModel
import todolist.viewmodel.JobViewModelFactory

class BottomRingtoneFragment : DialogFragment() {
    /**
     * When this is null, no button starts checked and the confirm button only dismisses, without
     * saving anything.
     */
    private var selectedJob: Job? = null
    private lateinit var jobViewModel: JobViewModel
    private lateinit var radioGroupRingtone: RadioGroup
    private lateinit var btnSelectRingtone: TextView
    /**
     * Written by a button click, by the group's checked-change listener, or by the pre-check in
     * populateRadioButtons; the confirm button is its only reader.
     */
    internal var ringtoneName : String? = null
    /**
     * Holds Uri.toString() of the chosen ringtone, the same form kept in each button's tag and
     * compared with the job's ringtone.
     */
    internal var ringtoneUri : String? = null
    // The ringtone last picked, played so the user hears it
    var preview : MediaPlayer? = null
    private var colorTheme = 0
    private var imageTheme = 0
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var tvTitleRingtoneDialog: TextView
    private lateinit var linearBackgorundRingtone: ConstraintLayout
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Set from checkSelfPermission in onViewCreated or from the permission result; ringtones load
     * only once it is true.
     */
    private var hasPermission = false

    companion object {
        /**
         * The argument is stored under the key onCreateView reads back, and it must be JSON that
         * JsonConverter can turn into a Job.
         */
        fun newInstance(job: String): BottomRingtoneFragment {
            val fragment = BottomRingtoneFragment()
            val args = Bundle()
            args.putString("send_job_to_fragment", job)
            fragment.arguments = args
            return fragment
        }
        const val DEFAULT_INDEX = 0
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_sound_select, container, false)

        // Clears the window's own background, so only the layout's background shows; the theme
        // blocks below set that background's colour.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Both theme values are read from this file and default to 0. A 0 matches no case in
        // either when block, so the layout keeps its own colours.
        sharedPreferences = requireActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        colorTheme = sharedPreferences.getInt("key_color_theme", 0)
        radioGroupRingtone = view.findViewById(R.id.radio_group_ringtone)
        linearBackgorundRingtone = view.findViewById(R.id.linear_backgorund_ringtone)
        tvTitleRingtoneDialog = view.findViewById(R.id.tv_title_ringtone_dialog)
        btnSelectRingtone = view.findViewById(R.id.btn_selected_ringtone)

        val jobJson = arguments?.getString("send_job_to_fragment")
        selectedJob = JsonConverter().fromJson(jobJson)
        imageTheme = sharedPreferences.getInt("key_image_theme", 0)

        val jobDao = AppDatabase.companion.getDatabase(requireContext()).jobDao()
        val repo = JobRepositoryImpl(jobDao)
        val jobViewModelFactory = JobViewModelFactory(repo)
        // The provider is scoped to the activity, so this fragment shares one JobViewModel with
        // anything else using that owner; the factory is used only when none exists yet.
        jobViewModel =
            ViewModelProvider(requireActivity(), jobViewModelFactory)[JobViewModel::class.java]

        // Khởi tạo ActivityResultLauncher để yêu cầu quyền
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // The launcher is registered in onCreateView, before the fragment starts, as
                // registerForActivityResult requires. On a grant, this runs the same loading and
                // wiring as onViewCreated's granted path.
                hasPermission = true
                lifecycleScope.launch {
                    loadRingtones()
                }
                setupListeners()
            } else {
                // On a denial the list stays empty and setupListeners never runs, so the confirm
                // button has no click listener.
                hasPermission = false
                Toast.makeText(requireContext(),
                    getString(R.string.cant_access_storage), Toast.LENGTH_SHORT).show()
            }
        }

        // The colour theme is applied first, and the image-theme block below can overwrite it. For
        // example, colorTheme 3 with ic_backgroud_h3 gives a themeBlackDart background and a white
        // title, while the button keeps themeBlue.
        when (colorTheme) {
            5 -> {
                linearBackgorundRingtone.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                tvTitleRingtoneDialog.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                btnSelectRingtone.setTextColor(ContextCompat.getColor(requireContext(), R.color.themeRed))
            }
            3 -> {
                linearBackgorundRingtone.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                tvTitleRingtoneDialog.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                btnSelectRingtone.setTextColor(ContextCompat.getColor(requireContext(), R.color.themeBlue))
            }
            4 -> {
                linearBackgorundRingtone.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                tvTitleRingtoneDialog.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                btnSelectRingtone.setTextColor(ContextCompat.getColor(requireContext(), R.color.themeYellow))
            }
            6 -> {
                linearBackgorundRingtone.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                tvTitleRingtoneDialog.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                btnSelectRingtone.setTextColor(ContextCompat.getColor(requireContext(), R.color.themePink))
            }

            // This case leaves the button colour alone; the radio texts are recoloured later, in
            // populateRadioButtons, once they exist.
            2 -> {
                linearBackgorundRingtone.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.themeBlackDart))
                tvTitleRingtoneDialog.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            }

            1 -> {
                linearBackgorundRingtone.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundDialog))
                tvTitleRingtoneDialog.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }

        // imageTheme holds a drawable resource id, which is compared with R.drawable constants;
        // the default 0 matches none of them.
        when (imageTheme) {
            R.drawable.ic_backgroud_h11 -> {
                linearBackgorundRingtone.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                btnSelectRingtone.setTextColor(ContextCompat.getColor(requireContext(), R.color.themeGreen))
            }
            R.drawable.ic_new_background_1 -> {
                linearBackgorundRingtone.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                btnSelectRingtone.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorNewPurpleCategory))
            }

            R.drawable.ic_backgroud_h3 -> {
                linearBackgorundRingtone.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.themeBlackDart))
                tvTitleRingtoneDialog.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            }

            R.drawable.ic_backgroud_h2 -> {
                linearBackgorundRingtone.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                tvTitleRingtoneDialog.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }

            R.drawable.ic_backgroud_h5 -> {
                linearBackgorundRingtone.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.themeBlackDart))
                tvTitleRingtoneDialog.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            }

            R.drawable.ic_background_h8 -> {
                linearBackgorundRingtone.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.themeBlackDart))
                tvTitleRingtoneDialog.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                btnSelectRingtone.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPurpleCategoryChecked))
            }
            R.drawable.ic_backgroud_h9 -> {
                linearBackgorundRingtone.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.themeBlackDart))
                btnSelectRingtone.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
            R.drawable.ic_backgroud_h17 -> {
                linearBackgorundRingtone.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                btnSelectRingtone.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorNewPurpleCategory))
            }
        }

        return view
    }

    // yêu cầu ng dùng  cho phép đọc nhạc từ bộ nhớ thiết bị
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Yêu cầu quyền trước khi tải danh sách nhạc chuông
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 (TIRAMISU), audio files need READ_MEDIA_AUDIO; older versions use
            // READ_EXTERNAL_STORAGE.
            Manifest.permission.READ_MEDIA_AUDIO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                permission
            ) != PackageManager.PERMISSION_GRANTED) {
            hasPermission = false
            // The launcher's callback does the loading if the user grants. hasPermission stays
            // false here, so the block below skips and loading is not started twice.
            requestPermissionLauncher.launch(permission)
        } else {
            hasPermission = true
        }
        if (hasPermission) {
           lifecycleScope.launch {
                loadRingtones()
            }
            setupListeners()
        }
    }

    @SuppressLint("StringFormatInvalid")
    private suspend fun loadRingtones() {
        // The cursor query runs off the main thread. Any exception, including requireContext on a
        // detached fragment, is caught below and shown as a toast.
        withContext(Dispatchers.IO) {
            try {
                val ringtoneManager = RingtoneManager(requireContext())
                // TYPE_ALL includes ringtone, notification and alarm sounds in one cursor.
                ringtoneManager.setType(RingtoneManager.TYPE_ALL)
                val cursor: Cursor? = ringtoneManager.cursor
                val ringtones = mutableListOf<Pair<String, Uri>>()

                if(cursor != null){
                    while (cursor.moveToNext()) {
                        val title = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX)
                        // getRingtoneUri takes a row index, so the current cursor position is
                        // passed. The list keeps cursor order, and the buttons appear in that
                        // order.
                        val uri = ringtoneManager.getRingtoneUri(cursor.position)
                        ringtones.add(Pair(title, uri))
                    }
                    cursor.close()
                }else{
                    // A null cursor still passes an empty list on, which leaves the group empty.
                    Log.e("BottomRingtoneFragment", "loadRingtones: cursor null")
                }

                // Update UI on main thread
                launch(Dispatchers.Main) {
                    // withContext waits for this child coroutine, so loadRingtones returns only
                    // after the buttons are built.
                    populateRadioButtons(ringtones)
                }

            } catch (e: Exception) {
                Log.e("BottomRingtoneFragment", "Error loading ringtones: ${e.message}")
                // An exception with no message is shown as "Unknown error".
                launch(Dispatchers.Main) { showError(e.message ?: "Unknown error") }
            }
        }
    }

    // ham hien thi danh sach
    @SuppressLint("SetTextI18n")
    private fun populateRadioButtons(ringtones: List<Pair<String, Uri>>) {
        // The coroutine may resume after the fragment has left its activity; without a context,
        // inflating and reading resources below would fail.
        if (!isAdded || context == null) return

        // A repeated load replaces the buttons instead of adding a second copy.
        radioGroupRingtone.removeAllViews()

        ringtones.forEach { (title, uri) ->

            val inflater = context?.let { LayoutInflater.from(it) }
            // The group is passed for layout params only, with attachToRoot false; addView
            // attaches the button below. The cast needs the layout's root to be a RadioButton.
            val radioButton = inflater?.inflate(R.layout.item_radio_button_ringtone, radioGroupRingtone, false) as RadioButton

            radioButton.apply {
                text = title
                // The tag carries the uri string that the pre-check and both listeners read back.
                tag = uri.toString()
                setPadding(
                    0,
                    resources.getDimensionPixelSize(R.dimen.padding_vertical),
                    0,
                    resources.getDimensionPixelSize(R.dimen.padding_vertical)
                )
                setOnClickListener {
                    // The old player is released before a new one is made, so only one preview
                    // plays at a time. MediaPlayer.create returns null if it fails, and the
                    // safe-call start then does nothing.
                    ringtoneUri = tag as String
                    ringtoneName = text as String
                    preview?.release()
                    preview = MediaPlayer.create(context, uri)
                    preview?.start()
                }

                // The match is exact string equality with the job's saved uri. The choice fields
                // are set here as well, so confirming without touching anything keeps the current
                // ringtone.
                if( tag.toString() == selectedJob?.ringtone){
                    isChecked = true
                    ringtoneUri = tag.toString()
                    ringtoneName = title
                }
            }

            radioGroupRingtone.addView(radioButton)
        }
        // The dark theme recolours the buttons once they exist, white like its title.
        if (colorTheme == 2) updateRadioTextColor(R.color.white)
    }


    /**
     * The preview is released before the view goes away, so playback does not outlive the dialog.
     */
    override fun onDestroyView() {
        preview?.release()
        preview = null
        super.onDestroyView()
    }

    private fun showError(message: String) {
        // context may be null here; the toast is built from whatever context is present.
        Toast.makeText(context, "Error loading sounds: $message",
            Toast.LENGTH_SHORT).show()
    }


    private fun setupListeners() {
        // This covers checks that do not come from a click listener. The tag is read with as?, so
        // a tag that is not a String gives a null uri.
        radioGroupRingtone.setOnCheckedChangeListener { group, checkedId ->
            val radioButton = group.findViewById<RadioButton>(checkedId)
            if (radioButton != null) {
                ringtoneUri = radioButton.tag as? String
                ringtoneName = radioButton.text.toString()
            }
        }
        // The uri and the title are written to the job. If nothing was checked or matched, both are null
        // and the job's ringtone is cleared.
        btnSelectRingtone.setOnClickListener {
            // A local copy lets the compiler treat the job as non-null inside the block.
            val job = selectedJob
            if (job != null) {
                job.ringtone = ringtoneUri
                job.nameRing = ringtoneName
                lifecycleScope.launch {
                    onClickItemRingtone(job)
                }
            }
            // The dialog is dismissed whether or not a job was there to update.
            dismiss()
        }
    }

    private suspend fun onClickItemRingtone(job : Job){
        // updateJob is called on the IO dispatcher, and the caller's coroutine resumes when it
        // returns.
        withContext(Dispatchers.IO){
            jobViewModel.updateJob(job)
        }
    }

    /**
     * Recolours every RadioButton now in the group and skips any other child, so it must run after
     * populateRadioButtons has added the buttons.
     */
    private fun updateRadioTextColor(colorResId: Int) {
        val color = ContextCompat.getColor(requireContext(), colorResId)
        for (i in 0 until radioGroupRingtone.childCount) {
            val radioButton = radioGroupRingtone.getChildAt(i) as? RadioButton
            radioButton?.setTextColor(color)
        }
    }

}
