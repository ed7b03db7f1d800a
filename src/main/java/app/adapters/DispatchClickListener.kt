/*
 * Routes clicks from several adapters through one listener. mode picks the branch and fixes what
 * target and extra must be; they are cast without checks, so a mismatched pair throws. The two
 * checkbox modes store the job as done or doing with today's local-midnight timestamp, toggle
 * strikethrough on four text views, then reload the jobs. The two ringtone modes turn the holder's
 * job into JSON and open BottomRingtoneFragment. The color-theme mode forwards the holder's item,
 * and any other mode value creates a category from the ManageCategoryActivity panel.
 */
package app.adapters

import android.graphics.Paint
import android.util.Log
import android.view.View
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import com.elveBex.todolist.R
import com.elveBex.todolist.view.ManageCategoryActivity
import app.calendar2.BottomRingtoneFragment
import com.elveBex.todolist.util.JsonConverter
import todolist.model.Category
import java.time.LocalDate

/**
 * target and extra have no fixed type; what each must be depends on mode.
 */
class DispatchClickListener(
    val target: Any,
    val mode: Int,
    val extra: Any?
) : View.OnClickListener {

    /**
     * In the two check modes, v must be a non-null CheckBox, or the cast throws.
     */
    override fun onClick(v: View?) {
        when (mode) {
            // Here target is the holder and extra the adapter; JOB_CHECK reverses the
            // two.
            JOB_STATUS_CHECK -> {
                val holder = target as JobStatusAdapter.JobStatusViewHolder
                val adapter = extra as JobStatusAdapter
                val checkBox = v as CheckBox
                // CompoundButton toggles itself before calling the click listener, so this is
                // already the new state.
                val isChecked = checkBox.isChecked

                val currentDate = LocalDate.now()
                val currentDateTime = currentDate.atStartOfDay()
                val timeZone = java.time.ZoneId.systemDefault()
                val zonedDateTime = currentDateTime.atZone(timeZone)
                // This is the start of today in the system time zone, in epoch milliseconds. For
                // example, in a UTC+2 zone local midnight falls at 22:00 UTC the previous day, so
                // the value is 7,200,000 ms below that day's UTC midnight.
                val updatedDateTime = zonedDateTime.toInstant().toEpochMilli()
                if (isChecked) {
                    // With no job bound, nothing is stored or restyled, but the reload below still
                    // runs.
                    holder.job?.let {
                        adapter.jobViewModel.jobRepository.updateStatus(it.jobId, updatedDateTime, "done")
                        holder.checkBox.isChecked = true
                        holder.titleView.paintFlags = holder.titleView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG // Add strikethrough
                        holder.noteView.paintFlags = holder.noteView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        holder.dateView.paintFlags = holder.dateView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        holder.timeView.paintFlags = holder.timeView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                } else {
                    holder.job?.let {
                        // Unchecking sets the status back to doing, with the same start-of-day
                        // timestamp.
                        adapter.jobViewModel.jobRepository.updateStatus(it.jobId, updatedDateTime, "doing")
                        holder.titleView.paintFlags =
                            holder.titleView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv() // Remove strikethrough
                        holder.noteView.paintFlags =
                            holder.noteView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                        holder.dateView.paintFlags =
                            holder.dateView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                        holder.timeView.paintFlags = holder.timeView.paintFlags and (Paint.STRIKE_THRU_TEXT_FLAG.inv())
                    }
                }
                // Reloads all jobs after every click in this mode, whether or not a job was bound.
                adapter.jobViewModel.loadAllJobs()
            }

            JOB_CHECK -> {
                val adapter = target as JobAdapter
                val holder = extra as JobAdapter.JobViewHolder
                val checkBox = v as CheckBox
                val isChecked = checkBox.isChecked
                // colorStyle 2 gives the checkbox a red background and 6 turns the whole row pink;
                // other styles change neither. This runs on every click, checked or unchecked.
                if (adapter.colorStyle == 2) holder.checkBox.setBackgroundResource(R.drawable.ic_red_backgroud) else if (adapter.colorStyle == 6) holder.itemLayout.setBackgroundColor(
                    ContextCompat.getColor(holder.itemLayout.context, R.color.themePink)
                )

                val currentDate = LocalDate.now()
                val currentDateTime = currentDate.atStartOfDay()
                val timeZone = java.time.ZoneId.systemDefault()
                val zonedDateTime = currentDateTime.atZone(timeZone)
                val updatedDateTime = zonedDateTime.toInstant().toEpochMilli()
                if (isChecked) {
                    holder.job?.let {
                        adapter.jobViewModel.jobRepository.updateStatus(it.jobId, updatedDateTime, "done")
                        holder.checkBox.isChecked = true
                        holder.titleView.paintFlags = holder.titleView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG // Add strikethrough
                        holder.noteView.paintFlags = holder.noteView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        holder.dateView.paintFlags = holder.dateView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        holder.timeView.paintFlags = holder.timeView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                } else {
                    holder.job?.let {
                        adapter.jobViewModel.jobRepository.updateStatus(it.jobId, updatedDateTime, "doing")
                        holder.titleView.paintFlags =
                            holder.titleView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv() // Remove strikethrough
                        holder.noteView.paintFlags =
                            holder.noteView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                        holder.dateView.paintFlags =
                            holder.dateView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                        holder.timeView.paintFlags = holder.timeView.paintFlags and (Paint.STRIKE_THRU_TEXT_FLAG.inv())
                    }
                }
                adapter.jobViewModel.loadAllJobs()
            }

            JOB2_RINGTONE_CLICK -> {
                val holder = target as JobAdapter2.JobViewHolder
                val adapter = extra as JobAdapter2
                // The JobAdapter2 holder exposes boundJob, while the JobAdapter3 holder below
                // exposes job; both are serialized the same way.
                val job = holder.boundJob
                val jobJson = JsonConverter().toJson(job)
                // The !! throws if JsonConverter returns null for the job.
                BottomRingtoneFragment.newInstance(jobJson!!)
                    .show(adapter.fragmentManager, "BottomRingtoneFragment")
            }

            JOB3_RINGTONE_CLICK -> {
                val holder = target as JobAdapter3.JobViewHolder
                val adapter = extra as JobAdapter3
                val job = holder.job
                val jobJson = JsonConverter().toJson(job)

                BottomRingtoneFragment.newInstance(jobJson!!)
                    .show(adapter.fragmentManager, "BottomRingtoneFragment")

            }

            COLOR_THEME_CLICK -> {
                val holder = target as ColorThemeAdapter.ColorViewHolder
                val adapter = extra as ColorThemeAdapter
                // Does nothing when the holder has no item or no onItemClick is set.
                holder.item?.let { adapter.onItemClick?.invoke(it) }
            }

            else -> {
                // Any mode outside the five constants lands here, so target must be the activity
                // and extra the panel view.
                val parent = target as ManageCategoryActivity
                val dialogView = extra as View
                val categoryName = parent.edtNameCategory.text.toString()
                Log.d("TAG", "dialogCreateCategory: " + parent.selectedColor)
                // When validateInput returns false, this click does nothing further.
                if (parent.validateInput(dialogView, categoryName, parent.selectedColor, parent.selectedIcon)) {
                    val categoryViewModel = parent.categoryViewModel
                    // Id 0 is passed for the new category. Color and icon are asserted non-null
                    // once validation has passed.
                    val category = Category(0, parent.selectedColor!!, parent.selectedIcon!!, categoryName)
                    val repository = categoryViewModel.categoryRepository
                    // Insert only when no category with this name exists yet
                    val isInserted = if (!repository.exists(category.categoryName)) {
                        repository.insert(category)
                        true
                    } else {
                        false
                    }
                    if (isInserted) {
                        // On success the panel window is removed and the categories are reloaded.
                        // On a duplicate name the panel stays open and a toast is shown.
                        parent.removeDialogView(dialogView)
                        parent.categoryViewModel.loadCategories()
                    } else {
                        ManageCategoryActivity.showToast(
                            dialogView.context,
                            parent.getString(R.string.category_name_already_exists)
                        )
                    }
                }
            }
        }
    }

    /**
     * These are the mode codes 0 to 4 that onClick dispatches on.
     */
    companion object {
        const val COLOR_THEME_CLICK = 0
        const val JOB_CHECK = 1
        const val JOB_STATUS_CHECK = 2
        const val JOB2_RINGTONE_CLICK = 3
        const val JOB3_RINGTONE_CLICK = 4
    }
}
