/*
 * Opens the add-job dialog from CalendarFragment when a view is tapped. It passes JobDialogs the
 * fragment's context, its activity, both view models and the two integer options fixed at
 * construction, and it leaves those options unchanged.
 */
package app.calendar2;

import android.content.Context;
import android.view.View;

import app.calendar.JobDialogs;
import kotlin.jvm.internal.Intrinsics;
import todolist.viewmodel.CategoryViewModel;
import todolist.viewmodel.JobViewModel;

public final class OpenDialogClickListener implements View.OnClickListener {
    public final CalendarFragment fragment;
    public final int firstOption;
    public final int secondOption;

    public OpenDialogClickListener(CalendarFragment calendarFragment, int firstOption, int secondOption) {
        this.fragment = calendarFragment;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int firstOption = this.firstOption;
        int secondOption = this.secondOption;
        CalendarFragment fragment = this.fragment;
        // A new JobDialogs is built on every tap, so no dialog state carries over from one click
        // to the next.
        JobDialogs jobDialogs = new JobDialogs();
        Context context = fragment.requireContext();
        CategoryViewModel categoryViewModel = fragment.categoryViewModel;
        // The view models are read at click time. If the fragment has not assigned one yet, the
        // Kotlin helper throws with the field's name, and the throw null after it is never
        // reached.
        if (categoryViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoryViewModel");
            throw null;
        }
        JobViewModel jobViewModel = fragment.jobViewModel;
        if (jobViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("jobViewModel");
            throw null;
        }
        jobDialogs.showAddJobDialog(context, categoryViewModel, jobViewModel, fragment.requireActivity(), firstOption, secondOption);
    }
}
