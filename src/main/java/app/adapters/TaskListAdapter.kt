/*
 * Feeds a RecyclerView one flat list that mixes header rows and task rows, and picks one of two
 * layouts per position from each item's runtime type. getItemViewType decides the type,
 * onCreateViewHolder inflates the matching layout into a holder that caches its child views, and
 * onBindViewHolder fills those views from items and colors them. Colors come from two constructor
 * values that stay fixed for the adapter's life: colorScheme is checked first, and backgroundRes
 * is consulted only when no scheme case matches. Assigning items triggers no refresh, so callers
 * must notify the adapter themselves.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elveBex.todolist.R
import todolist.model.TextItem
import todolist.model.ListItem
import todolist.model.TaskItem

/**
 * context is used only to resolve colors, and backgroundRes is only compared against drawable
 * resource ids, never loaded.
 */
class TaskListAdapter(
    private val context: Context,
    private val colorScheme: Int,
    private val backgroundRes: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * onCreateViewHolder treats every code other than TYPE_DATE as a task row, so these two
         * values are the only layouts.
         */
        private const val TYPE_DATE = 0
        private const val TYPE_TASK = 1
    }

    /**
     * Read by position on every bind, so a replacement list is shown only after the caller issues
     * a notify call.
     */
    var items: List<ListItem> = emptyList()

    override fun getItemCount(): Int = items.size

    /**
     * Only TextItem and TaskItem are accepted. Any other ListItem subtype throws here, before a
     * holder is created.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is TextItem -> TYPE_DATE
            is TaskItem -> TYPE_TASK
            else -> throw IllegalArgumentException("Invalid type of data at position $position")
        }
    }

    @SuppressLint("SetTextI18n", "ResourceAsColor", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // The holder's class was fixed by the view type at creation, so the casts below hold as
        // long as items has not changed since that type was read.
        if(holder is DateViewHolder)
        {
            val item = items[position] as TextItem
            holder.dateText.text = item.label

            // SET COLOR DATE TEXT
            val textColor = when (colorScheme) {
                2 -> ContextCompat.getColor(context, R.color.colorPrimaryDarkBlue)
                3 -> ContextCompat.getColor(context, R.color.themeBlue)
                4 -> ContextCompat.getColor(context, R.color.themeYellow)
                5 -> ContextCompat.getColor(context, R.color.themeRed)
                6 -> ContextCompat.getColor(context, R.color.themePink)
                else -> when (backgroundRes) {
                    R.drawable.ic_backgroud_h3 -> ContextCompat.getColor(context, R.color.white)
                    R.drawable.ic_backgroud_h5 -> ContextCompat.getColor(context, R.color.white)
                    R.drawable.ic_backgroud_h9 -> ContextCompat.getColor(context, R.color.white)
                    R.drawable.ic_backgroud_h11 -> ContextCompat.getColor(context, R.color.themeGreen)
                    R.drawable.ic_new_background_1 -> ContextCompat.getColor(context, R.color.colorNewPurpleCategory)
                    R.drawable.ic_background_h8 -> ContextCompat.getColor(context, R.color.white)
                    else -> return
                }
            }
            holder.dateText.setTextColor(textColor)

        }
        else if(holder is TaskViewHolder)
        {
            val item = items[position] as TaskItem
            holder.titleText.text = item.title
            holder.dateText.text = item.date
            holder.timeText.text = item.time
            holder.noteText.text = item.note
            // Holders are recycled, so the checkbox is cleared first and turned back on only by
            // the done branch.
            holder.checkBox.isChecked = false

            // Only the exact string "done" counts; any other status value renders the task as not
            // done.
            val isDone = item.status == "done"
            if (isDone) {
                holder.checkBox.isChecked = true
                // OR-ing in the strike-through flag keeps every other paint flag the view already
                // has, and the else branch masks out only that bit again.
                holder.titleText.paintFlags = holder.titleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                holder.dateText.paintFlags = holder.dateText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                holder.timeText.paintFlags = holder.timeText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                holder.noteText.paintFlags = holder.noteText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                val color = ContextCompat.getColor(context, R.color.colorCancel)
                // SRC_IN recolors the icon's opaque pixels to colorCancel while keeping its shape;
                // the else branch removes the filter for reused rows.
                holder.deleteIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                holder.ringtoneIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                holder.checkIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            } else {
                // Like the checkbox, the strike-through and icon tint of a done task bound before
                // are cleared.
                holder.titleText.paintFlags = holder.titleText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                holder.dateText.paintFlags = holder.dateText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                holder.timeText.paintFlags = holder.timeText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                holder.noteText.paintFlags = holder.noteText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                holder.deleteIcon.clearColorFilter()
                holder.ringtoneIcon.clearColorFilter()
                holder.checkIcon.clearColorFilter()
            }

            // SET COLOR CHECKBOX JOB COMPLETE
            when (colorScheme) {
                // Schemes 3 to 6 only tint the checkbox and then return, so the white note color
                // at the end is reached only by scheme 2 and by the background cases that fall
                // through: h3, h5, h9 and h8.
                2 -> {
                    holder.titleText.setTextColor( ContextCompat.getColor(context, R.color.white))
                    holder.dateText.setTextColor( ContextCompat.getColor(context, R.color.white))
                    holder.timeText.setTextColor( ContextCompat.getColor(context, R.color.white))
                }
                3 -> {
                    holder.checkBox.buttonTintList = ColorStateList.valueOf(context.getColor(R.color.themeBlue))
                    return
                }
                4 -> {
                    holder.checkBox.buttonTintList = ColorStateList.valueOf(context.getColor(R.color.themeYellow))
                    return
                }
                5 -> {
                    holder.checkBox.buttonTintList = ColorStateList.valueOf(context.getColor(R.color.themeRed))
                    return
                }
                6 -> {
                    holder.checkBox.buttonTintList = ColorStateList.valueOf(context.getColor(R.color.themePink))
                    return
                }
                else -> when (backgroundRes) {
                    // Used for any colorScheme outside 2 to 6; for example, scheme 0 with
                    // ic_background_h8 gets a purple checkbox plus white title, date, time and
                    // note.
                    R.drawable.ic_backgroud_h3 -> {
                        holder.titleText.setTextColor( ContextCompat.getColor(context, R.color.white))
                        holder.dateText.setTextColor( ContextCompat.getColor(context, R.color.white))
                        holder.timeText.setTextColor( ContextCompat.getColor(context, R.color.white))
                    }
                    R.drawable.ic_backgroud_h5, R.drawable.ic_backgroud_h9 -> {
                        holder.titleText.setTextColor( ContextCompat.getColor(context, R.color.white))
                        holder.dateText.setTextColor( ContextCompat.getColor(context, R.color.white))
                        holder.timeText.setTextColor( ContextCompat.getColor(context, R.color.white))
                    }
                    R.drawable.ic_backgroud_h11 -> {
                        holder.checkBox.buttonTintList =
                            ColorStateList.valueOf(context.getColor(R.color.themeGreen))
                        return
                    }
                    // The header branch has no h17 case, so a header on this background returns
                    // before its color is set, while task rows here still get the purple tint.
                    R.drawable.ic_backgroud_h17,
                    R.drawable.ic_new_background_1 -> {
                        holder.checkBox.buttonTintList = ColorStateList.valueOf(context.getColor(R.color.colorNewPurpleCategory))
                        return
                    }
                    R.drawable.ic_background_h8 -> {
                        holder.checkBox.buttonTintList = ColorStateList.valueOf(context.getColor(R.color.colorNewPurpleCategory))
                        holder.titleText.setTextColor( ContextCompat.getColor(context, R.color.white))
                        holder.dateText.setTextColor( ContextCompat.getColor(context, R.color.white))
                        holder.timeText.setTextColor( ContextCompat.getColor(context, R.color.white))
                    }
                    else -> return
                }
            }
            // Runs only for the cases above that did not return; on every other path noteText
            // keeps its previous color.
            holder.noteText.setTextColor( ContextCompat.getColor(context, R.color.white))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflating against parent with attachToRoot false applies the parent's layout params
        // without adding the view, since RecyclerView attaches rows itself.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_DATE -> {
                val view = inflater.inflate(R.layout.item_date_header, parent, false)
                DateViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_task, parent, false)
                TaskViewHolder(view)
            }
        }
    }

    /**
     * Looks up the header's text view once at creation so each bind reuses it.
     */
    inner class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateText: TextView = itemView.findViewById(R.id.tv_date)
    }

    /**
     * Caches the task row's four texts, checkbox and three icons; onBindViewHolder resets the
     * checkbox, strike-through and icon tint that a done task sets, but not the text colors or
     * checkbox tint.
     */
    inner class TaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: TextView = itemView.findViewById(R.id.textviewTen_complete)
        val dateText: TextView = itemView.findViewById(R.id.textviewDate_complete)
        val timeText: TextView = itemView.findViewById(R.id.textviewTime_complete)
        val noteText: TextView = itemView.findViewById(R.id.textviewNote_complete)
        val checkBox: CheckBox = itemView.findViewById(R.id.checkbox_id_complete)

        val deleteIcon: ImageView = itemView.findViewById(R.id.img_delete_job_complete)
        val ringtoneIcon: ImageView = itemView.findViewById(R.id.img_ringtone_job_complete)
        val checkIcon: ImageView = itemView.findViewById(R.id.img_check_job_complete)
    }
}
