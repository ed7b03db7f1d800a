/*
 * Routes every click through one listener whose integer kind picks the handler, and casts owner,
 * argument and the clicked view to the types that handler expects. Kinds 0 and 1 open a ringtone
 * bottom sheet for a job serialized to JSON, and kind 2 hands a theme item to its adapter's
 * callback. Kinds 3 and 4 write a done or doing status with today's local-midnight timestamp,
 * toggle strike-through on the row's texts, then reload all jobs; kind 3 also retints the row
 * icons in an order where later passes override earlier ones. Kind 5 saves the chosen language,
 * sets the default locale and re-registers the category observer. Kinds 6, 7 and every other value
 * open a widget picker dialog with fixed keys, preview layouts and the fragment's job list.
 */
package app.adapters

import android.content.Context
import android.content.res.Configuration
import android.graphics.Paint
import android.graphics.PorterDuff
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import app.calendar.ListWidgetUpdater
import app.calendar.ResultHandler
import app.calendar.SwitchCallback
import app.calendar.MonthWidgetUpdater
import app.calendar.WeekWidgetUpdater
import app.calendar.WidgetPickerDialog
import app.calendar2.BottomRingtoneFragment
import app.calendar2.LanguageDialogFragment
import app.calendar2.ListJobWidgetFragment
import app.calendar2.MonthWidgetFragment
import app.calendar2.WeekWidgetFragment
import com.google.gson.Gson
import com.elveBex.todolist.R
import todolist.model.Job
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale

// Shared click listener; `kind` selects which screen's handler runs.
class ClickDispatcher(
    val owner: Any,
    val kind: Int,
    val argument: Any?
) : View.OnClickListener {
    /**
     * Each kind value expects a fixed pairing of owner and argument types, and v must match as
     * well. A mismatched pairing throws ClassCastException at click time. Any value outside 0 to 7
     * falls through to the week widget branch.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The owner must be a JobAdapter.JobViewHolder and the argument its JobAdapter,
                // whose fragmentManager shows the sheet. The job is serialized when the click
                // happens, so the sheet receives the job the holder holds at that moment.
                val job = (owner as JobAdapter.JobViewHolder).job
                BottomRingtoneFragment.newInstance(Gson().toJson(job))
                    .show((argument as JobAdapter).fragmentManager, "BottomRingtoneFragment")
                Unit
            }
            1 -> {
                // Same flow as kind 0, but the owner is a JobStatusAdapter.JobStatusViewHolder and
                // the sheet is shown through the JobStatusAdapter's fragmentManager.
                val job = (owner as JobStatusAdapter.JobStatusViewHolder).job
                BottomRingtoneFragment.newInstance(Gson().toJson(job))
                    .show((argument as JobStatusAdapter).fragmentManager, "BottomRingtoneFragment")
                Unit
            }
            2 -> {
                (argument as ThemeAdapter).onItemSelected?.invoke((owner as ThemeAdapter.ThemeViewHolder).item ?: return)
                Unit
            }
            3 -> {
                val holder = owner as JobAdapter2.JobViewHolder
                val adapter = argument as JobAdapter2
                // The clicked view must itself be a CheckBox. A CompoundButton toggles its state
                // before its click listener runs, so isChecked below is the new state the user
                // just chose.
                val checkBox = v as CheckBox

                val checked = checkBox.isChecked
                val job = holder.boundJob
                val checkIcon = holder.checkIcon
                val ringtoneIcon = holder.ringtoneIcon
                val deleteIcon = holder.deleteIcon
                val title = holder.titleView
                val note = holder.noteView
                val date = holder.dateView
                val time = holder.timeView
                val context = adapter.context

                if (checked) {
                    if (job != null) {
                        // The timestamp is local midnight of today in the device zone, not the
                        // current instant. For example, in a zone at UTC+7 local midnight is 17:00
                        // UTC of the previous day, so the stored millis are seven hours before UTC
                        // midnight of the same calendar day.
                        adapter.jobViewModel.jobRepository.updateStatus(
                            job.jobId,
                            LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                            "done"
                        )
                        holder.checkBox.isChecked = true
                        // OR adds only the strike-through bit and keeps every other paint flag, so
                        // repeating a check leaves the flags unchanged.
                        title.paintFlags = title.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        note.paintFlags = note.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        date.paintFlags = date.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        time.paintFlags = time.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                        // The cancel color is applied first as a default. The imageTheme switch
                        // below overrides it only for the four listed backgrounds.
                        deleteIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorCancel), PorterDuff.Mode.SRC_IN)
                        ringtoneIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorCancel), PorterDuff.Mode.SRC_IN)
                        checkIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorCancel), PorterDuff.Mode.SRC_IN)

                        // Any imageTheme other than these four keeps the cancel tint applied just
                        // above.
                        when (adapter.imageTheme) {
                            R.drawable.ic_new_background_1, R.drawable.ic_background_h8 -> {
                                val color = ContextCompat.getColor(context, R.color.colorNewPurpleCategory)
                                deleteIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                ringtoneIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                checkIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                            }
                            R.drawable.ic_backgroud_h3, R.drawable.ic_backgroud_h5 -> {
                                val color = ContextCompat.getColor(context, R.color.colorCategory3)
                                deleteIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                ringtoneIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                checkIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                            }
                        }
                    }
                } else {
                    if (job != null) {
                        // Same call as the checked branch, with the "doing" status and the same
                        // local-midnight timestamp.
                        adapter.jobViewModel.jobRepository.updateStatus(
                            job.jobId,
                            LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                            "doing"
                        )
                        // AND with the inverted flag clears only the strike-through bit. Other
                        // paint flags such as underline survive, and a text that was never struck
                        // stays unchanged.
                        title.paintFlags = title.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                        note.paintFlags = note.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                        date.paintFlags = date.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                        time.paintFlags = time.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

                        // Themes 1 and 2 share one color. This pass is only a base tint, because
                        // the imageTheme pass below may override it.
                        when (adapter.colorTheme) {
                            1, 2 -> {
                                val color = ContextCompat.getColor(context, R.color.colorPrimaryDarkBlue)
                                deleteIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                ringtoneIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                checkIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                            }
                            3 -> {
                                val color = ContextCompat.getColor(context, R.color.themeBlue)
                                deleteIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                ringtoneIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                checkIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                            }
                            4 -> {
                                val color = ContextCompat.getColor(context, R.color.themeYellow)
                                deleteIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                ringtoneIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                checkIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                            }
                            5 -> {
                                val color = ContextCompat.getColor(context, R.color.themeRed)
                                deleteIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                ringtoneIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                checkIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                            }
                            6 -> {
                                val color = ContextCompat.getColor(context, R.color.themePink)
                                deleteIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                ringtoneIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                checkIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                            }
                        }

                        // Colors in the next pass are resolved against the ring-tone layout's
                        // context instead of the adapter's context used in the colorTheme pass.
                        val ctx = holder.ringtoneLayout.context
                        // This imageTheme pass runs after the colorTheme pass, so its color wins
                        // for the listed backgrounds. Other backgrounds keep the colorTheme tint.
                        // For themes outside 1 to 6 they keep whatever tint the icons already had,
                        // such as the cancel color from an earlier check.
                        when (adapter.imageTheme) {
                            // Worked case: with colorTheme 4 and imageTheme ic_backgroud_h11, the
                            // first pass tints all three icons yellow and the second turns them
                            // themeGreenDark4, so green is the final tint.
                            R.drawable.ic_new_background_1, R.drawable.ic_backgroud_h17 -> {
                                val color = ContextCompat.getColor(ctx, R.color.colorNewPurpleCategory)
                                ringtoneIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                checkIcon.setColorFilter(ContextCompat.getColor(holder.ringtoneLayout.context, R.color.colorNewPurpleCategory), PorterDuff.Mode.SRC_IN)
                                deleteIcon.setColorFilter(ContextCompat.getColor(holder.ringtoneLayout.context, R.color.colorNewPurpleCategory), PorterDuff.Mode.SRC_IN)
                            }
                            R.drawable.ic_backgroud_h11 -> {
                                val color = ContextCompat.getColor(ctx, R.color.themeGreenDark4)
                                ringtoneIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                checkIcon.setColorFilter(ContextCompat.getColor(holder.ringtoneLayout.context, R.color.themeGreenDark4), PorterDuff.Mode.SRC_IN)
                                deleteIcon.setColorFilter(ContextCompat.getColor(holder.ringtoneLayout.context, R.color.themeGreenDark4), PorterDuff.Mode.SRC_IN)
                            }
                            R.drawable.ic_backgroud_h2 -> {
                                val color = ContextCompat.getColor(ctx, R.color.deepBlue)
                                ringtoneIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                checkIcon.setColorFilter(ContextCompat.getColor(holder.ringtoneLayout.context, R.color.deepBlue), PorterDuff.Mode.SRC_IN)
                                deleteIcon.setColorFilter(ContextCompat.getColor(holder.ringtoneLayout.context, R.color.deepBlue), PorterDuff.Mode.SRC_IN)
                            }
                            // The unchecked color for this background differs from the checked
                            // pass, which uses colorCategory3 for ic_backgroud_h5.
                            R.drawable.ic_backgroud_h5 -> {
                                val color = ContextCompat.getColor(ctx, R.color.colorPrimaryDarkBlue)
                                ringtoneIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                checkIcon.setColorFilter(ContextCompat.getColor(holder.ringtoneLayout.context, R.color.colorPrimaryDarkBlue), PorterDuff.Mode.SRC_IN)
                                deleteIcon.setColorFilter(ContextCompat.getColor(holder.ringtoneLayout.context, R.color.colorPrimaryDarkBlue), PorterDuff.Mode.SRC_IN)
                            }
                            // When checked, ic_background_h8 gets colorNewPurpleCategory. Here,
                            // when unchecked, it gets colorPurpleCategoryChecked instead.
                            R.drawable.ic_background_h8 -> {
                                val color = ContextCompat.getColor(ctx, R.color.colorPurpleCategoryChecked)
                                ringtoneIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                checkIcon.setColorFilter(ContextCompat.getColor(holder.ringtoneLayout.context, R.color.colorPurpleCategoryChecked), PorterDuff.Mode.SRC_IN)
                                deleteIcon.setColorFilter(ContextCompat.getColor(holder.ringtoneLayout.context, R.color.colorPurpleCategoryChecked), PorterDuff.Mode.SRC_IN)
                            }
                        }
                    }
                }
                // The reload runs even when job is null and nothing was written.
                adapter.jobViewModel.loadAllJobs()
            }
            4 -> {
                // The owner must be a JobAdapter3.JobViewHolder, the argument its JobAdapter3, and
                // the clicked view a CheckBox. Status values and timestamps match kind 3.
                val holder = owner as JobAdapter3.JobViewHolder
                val adapter = argument as JobAdapter3
                val checkBox = v as CheckBox

                // Unlike kind 3, this branch changes only strike-through and leaves the icon
                // tints alone.
                val checked = checkBox.isChecked
                val job = holder.job
                val title = holder.textTitle
                val note = holder.textNote
                val date = holder.textDate
                val time = holder.textTime

                // As in kind 3, checked is the state after the toggle. A null job skips both the
                // write and the restyle.
                if (checked) {
                    if (job != null) {
                        adapter.jobViewModel.jobRepository.updateStatus(
                            job.jobId,
                            LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                            "done"
                        )
                        holder.checkBox.isChecked = true
                        title.paintFlags = title.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        note.paintFlags = note.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        date.paintFlags = date.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        time.paintFlags = time.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                } else {
                    if (job != null) {
                        adapter.jobViewModel.jobRepository.updateStatus(
                            job.jobId,
                            LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                            "doing"
                        )
                        title.paintFlags = title.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                        note.paintFlags = note.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                        date.paintFlags = date.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                        time.paintFlags = time.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    }
                }
                // Runs after either branch, even when job is null and nothing was written.
                adapter.jobViewModel.loadAllJobs()
            }
            5 -> {
                // The owner must be the LanguageDialogFragment. The argument must be the dialog's
                // view that contains the radio buttons, because the selected button is looked up
                // in it by id.
                val fragment = owner as LanguageDialogFragment
                val view = argument as View
                val radioGroup = fragment.radioGroupLanguage
                val selectedId = radioGroup.checkedRadioButtonId
                // -1 means no radio button is checked. In that case nothing is saved and the
                // observers stay untouched.
                if (selectedId != -1) {
                    val selectedRadioButton = view.findViewById<RadioButton>(selectedId)
                    // Each radio button must carry a String tag holding a language code. A missing
                    // or non-String tag makes this cast throw.
                    val selectedLanguage = selectedRadioButton.tag as String

                    val sharedPref = fragment.requireContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background. Any reader of "selected_language" in "MyPrefs" sees the new
                    // value right away.
                    sharedPref.edit().putString("selected_language", selectedLanguage).apply()

                    val locale = Locale(selectedLanguage)
                    // setDefault changes the process-wide default locale, so later
                    // locale-sensitive formatting anywhere in the app uses the chosen language,
                    // e.g. "vi".
                    Locale.setDefault(locale)
                    val config = Configuration(fragment.requireContext().resources.configuration).apply {
                        setLocale(locale)
                        setLayoutDirection(locale)
                    }
                    fragment.requireContext().createConfigurationContext(config)
                    // Drops the observer that an earlier confirm added, so only the language
                    // chosen last renames the categories.
                    fragment.categoryViewModel.categories.removeObservers(fragment.viewLifecycleOwner)

                    // Only the exact code "vi" goes to SwitchCallback(4, fragment). Every other
                    // code, including variants such as "vi-VN", goes to ResultHandler(5,
                    // fragment).
                    if (selectedLanguage == "vi") {
                        fragment.categoryViewModel.categories.observe(fragment.viewLifecycleOwner) { categories ->
                            SwitchCallback(4, fragment).invoke(categories)
                        }
                    } else {
                        fragment.categoryViewModel.categories.observe(fragment.viewLifecycleOwner) { categories ->
                            ResultHandler(5, fragment).invoke(categories)
                        }
                    }
                }
                Unit
            }
            6 -> {
                // The owner must be a ListJobWidgetFragment and the argument the list of widget
                // names shown in the dialog.
                val fragment = owner as ListJobWidgetFragment
                // The element type is not checked at runtime. A list holding non-String elements
                // fails only where an element is read.
                val list = argument as List<String>

                with(fragment) {
                    // Inside with, requireContext, widgetHelper and listJob resolve on the
                    // fragment. requireContext throws if the fragment is not attached. listJob
                    // must be an actual ArrayList, because any other List implementation fails
                    // this cast. This list dialog uses slot 4 of
                    // WidgetPickerDialog.ListHolder.list and passes onClick as false, unlike the
                    // month and week dialogs.
                    widgetHelper.showWidgetDialog(
                        context = requireContext(),
                        widgetId = WidgetPickerDialog.ListHolder.list[4],
                        onClick = false,
                        layouts = ListWidgetUpdater.previewLayouts,
                        nameWidgets = list,
                        key = "ListBackground",
                        layout = "valueList",
                        values = listJob as ArrayList<Job>
                    )
                }
                Unit
            }
            7 -> {
                // The owner must be a MonthWidgetFragment. The dialog uses slot 0 of
                // WidgetPickerDialog.ListHolder.list, and the fragment's jobs must be an actual
                // ArrayList.
                val fragment = owner as MonthWidgetFragment
                val list = argument as List<String>

                with(fragment) {
                    // Logs cvMonth1 at debug level before the dialog opens. This has no effect on
                    // the dialog itself.
                    Log.d("uuuuu", cvMonth1.toString())
                    themeState.showWidgetDialog(
                        context = requireContext(),
                        widgetId = WidgetPickerDialog.ListHolder.list[0],
                        onClick = true,
                        layouts = MonthWidgetUpdater.previewLayouts,
                        nameWidgets = list,
                        key = "MonthBackground",
                        layout = "valueMonth",
                        values = jobs as ArrayList<Job>
                    )
                }
                Unit
            }
            else -> {
                // Reached for every kind value not handled above.
                val fragment = owner as WeekWidgetFragment
                // The owner must be a WeekWidgetFragment, and the dialog uses slot 2 of
                // WidgetPickerDialog.ListHolder.list.
                val list = argument as List<String>

                with(fragment) {
                    // Keys are case-sensitive. "weekBackground" starts lowercase while
                    // "ListBackground" and "MonthBackground" start uppercase, so any reader of
                    // this key must use this exact spelling.
                    themeSettings.showWidgetDialog(
                        context = requireContext(),
                        widgetId = WidgetPickerDialog.ListHolder.list[2],
                        onClick = true,
                        layouts = WeekWidgetUpdater.previewLayouts,
                        nameWidgets = list,
                        key = "weekBackground",
                        layout = "valueWeek",
                        values = jobs as ArrayList<Job>
                    )
                }
                Unit
            }
        }
    }
}
