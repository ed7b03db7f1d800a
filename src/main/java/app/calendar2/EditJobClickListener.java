/*
 * Opens the same showAddJobDialog as the add listener when clicked. It passes the fragment's
 * context, view models, the fragment, its color theme and the stored mode. A new JobDialogs is
 * built on every click.
 */
package app.calendar2;

import android.view.View;

import app.calendar.JobDialogs;

public final class EditJobClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public final int mode;

    public EditJobClickListener(HomeFragment homeFragment, int mode) {
        this.fragment = homeFragment;
        this.mode = mode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        HomeFragment fragment = this.fragment;
        // The mode set at construction is the only thing that varies between uses of this
        // listener.
        new JobDialogs().showAddJobDialog(fragment.context, fragment.categoryViewModel, fragment.jobViewModel, fragment, fragment.colorTheme, mode);
    }
}
