/*
 * Routes a click by type: it casts target to the class that type implies and runs that class's
 * action, so a target of another class throws ClassCastException on click.
 */
package app.ui;

import android.view.View;

import app.calendar2.StatusFragment;

import com.elveBex.todolist.view.CalendarSyncActivity;
import com.elveBex.todolist.view.ManageCategoryActivity;

import java.util.Calendar;

/**
 * type selects how target is cast and which action runs: 1 closes CalendarSyncActivity (cancel),
 * 3 is the back arrow of ManageCategoryActivity, and any other type moves StatusFragment one week
 * on.
 */
public final class MonthUpClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MonthUpClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 1 -> ((CalendarSyncActivity) target).finish();
            case 3 -> ((ManageCategoryActivity) target).onBackPressed();
            default -> {
                // The next week; MultiActionClickListener's default goes back one week the same way.
                StatusFragment statusFragment = (StatusFragment) target;
                // Adding one WEEK_OF_MONTH moves the date forward seven days, rolling into the
                // next month or year as needed, before the range label is redrawn and all jobs
                // reload.
                statusFragment.calendar.add(Calendar.WEEK_OF_MONTH, 1);
                statusFragment.updateDateRangeText();
                statusFragment.jobViewModel.loadAllJobs();
            }
        }
    }
}
