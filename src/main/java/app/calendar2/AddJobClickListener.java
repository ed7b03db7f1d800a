/*
 * Opens the add-job dialog from JobDialogs when clicked. It passes the fragment's context,
 * category and job view models, the fragment itself, its color theme, and the mode fixed at
 * construction. Each click builds a new JobDialogs.
 */
package app.calendar2;

import android.view.View;

import app.calendar.JobDialogs;

public final class AddJobClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public final int mode;

    public AddJobClickListener(HomeFragment homeFragment, int mode) {
        this.fragment = homeFragment;
        this.mode = mode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        HomeFragment fragment = this.fragment;
        // The mode given to the constructor goes to the dialog unchanged.
        new JobDialogs().showAddJobDialog(fragment.context, fragment.categoryViewModel, fragment.jobViewModel, fragment, fragment.colorTheme, mode);
    }
}
