/*
 * Click handler chosen by click: 0 opens the time picker on the given view, read as a TextView.
 * Any other value removes the view from the window manager, so that view must have been added
 * there first.
 */
package app.calendar

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.TextView

class DialogClickListener(
    @JvmField val host: Any,
    @JvmField val view: View,
    @JvmField val context: Context,
    @JvmField val click: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (click) {
            0 -> JobDialogs.showTimePickerDialog(
                view as TextView, context
            )

            else -> {
                val windowManager =
                    context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.removeView(view)
            }
        }
    }
}
