/*
 * A click listener that picks its action from an integer type code and casts its target to the
 * object that code expects. Codes 1 and 2 dismiss a dialog, 3 goes back from
 * PrivatePolicyActivity, and 4 dismisses a dialog fragment's dialog. Code 5 toggles the completed
 * jobs list on HomeFragment. Any other code steps StatusFragment's calendar back a week and
 * reloads the jobs. Each branch null-checks its target first, and lateinit fields are checked
 * before they are used.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import app.calendar2.CalendarSyncDialogFragment;
import app.calendar2.HomeFragment;
import app.calendar2.StatusFragment;

import com.elveBex.todolist.R;
import com.elveBex.todolist.view.WebView.PrivatePolicyActivity;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import todolist.viewmodel.JobViewModel;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; every value outside 1 to 5 goes to the StatusFragment case.
     */
    public final int type;
    public final Object target;

    public MultiActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 1 -> {
                Dialog dialog = (Dialog) target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
            }
            case 2 -> {
                // This dismisses the same way as case 1, but for an AppCompat AlertDialog target.
                androidx.appcompat.app.AlertDialog dialogDelete = (androidx.appcompat.app.AlertDialog) target;
                Intrinsics.checkNotNullParameter(dialogDelete, "$dialogDelete");
                dialogDelete.dismiss();
            }
            case 3 -> {
                PrivatePolicyActivity activity = (PrivatePolicyActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
            }
            case 4 -> {
                CalendarSyncDialogFragment dialogFragment = (CalendarSyncDialogFragment) target;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // Nothing happens when the fragment has no dialog.
                Dialog dialog = dialogFragment.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            case 5 -> {
                HomeFragment homeFragment = (HomeFragment) target;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // When the completed list shows, a click hides it, shows the top arrow and sets
                // the flag. When it is hidden, the click reverses all three.
                if (homeFragment.recyclerJobCompleted.getVisibility() == View.VISIBLE) {
                    View view = homeFragment.recyclerJobCompleted;
                    if (view == null) {
                        // The Kotlin helper throws for an unassigned lateinit field, so the throw
                        // null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerJobCompleted");
                        throw null;
                    }
                    view.setVisibility(View.GONE);
                    ImageView imageView = homeFragment.imgShowRecyclerViewJob;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgShowRecyclerViewJob");
                        throw null;
                    }
                    imageView.setImageResource(R.drawable.ic_arrow_button_top);
                    // listCollapsed is true exactly while the list is GONE after this click, and
                    // false once it is VISIBLE again.
                    homeFragment.listCollapsed = true;
                } else {
                    View view = homeFragment.recyclerJobCompleted;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerJobCompleted");
                        throw null;
                    }
                    view.setVisibility(View.VISIBLE);
                    ImageView imageView = homeFragment.imgShowRecyclerViewJob;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgShowRecyclerViewJob");
                        throw null;
                    }
                    imageView.setImageResource(R.drawable.ic_arrow_button);
                    homeFragment.listCollapsed = false;
                }
            }
            default -> {
                StatusFragment statusFragment = (StatusFragment) target;
                Intrinsics.checkNotNullParameter(statusFragment, "this$0");
                Calendar calendar = statusFragment.calendar;
                if (calendar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("calendar");
                    throw null;
                }
                // Moves the calendar back one week.
                calendar.add(Calendar.WEEK_OF_MONTH, -1);
                ImageView btnNextDate = statusFragment.btnNextDate;
                if (btnNextDate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnNextDate");
                    throw null;
                }
                // The next button is made visible after every backward step.
                btnNextDate.setVisibility(View.VISIBLE);
                Date date = statusFragment.dateStart;
                if (date == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dateStart");
                    throw null;
                }
                // dateEnd takes the value dateStart held before this click. The range label and
                // the job data are then refreshed after the calendar has moved.
                statusFragment.dateEnd = date;
                statusFragment.updateDateRangeText();
                JobViewModel jobViewModel = statusFragment.jobViewModel;
                // The reload runs last, after the calendar, the button, the dates and the label
                // have all been updated.
                if (jobViewModel != null) {
                    jobViewModel.loadAllJobs();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("jobViewModel");
                    throw null;
                }
            }
        }
    }
}
