/*
 * A click listener that acts on its type: type 2 treats target as a MainActivity and shows a new
 * calendar sync dialog through that activity's support fragment manager.
 */
package app.ui;

import android.view.View;

import app.calendar2.CalendarSyncDialogFragment;

import com.elveBex.todolist.view.MainActivity;

/**
 * type 2: a MainActivity toolbar icon opens the calendar sync dialog.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ToolbarClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Any other type does nothing. For type 2 the cast below throws if target is not a
        // MainActivity.
        if (type == 2) {
            MainActivity activity = (MainActivity) target;
            new CalendarSyncDialogFragment().show(activity.getSupportFragmentManager(), "CalendarSyncDialogFragment");
        }
    }
}
