/*
 * Handles taps on the language and theme rows of SettingsFragment. Mode 0 shows
 * LanguageDialogFragment, and any other mode starts ThemeActivity.
 */
package app.calendar2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.elveBex.todolist.view.ThemeActivity;


public final class LanguageThemeClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsFragment fragment;

    public LanguageThemeClickListener(SettingsFragment settingsFragment, int mode) {
        this.mode = mode;
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        Fragment host = this.fragment;
        switch (mode) {
            case 0: {
                // The child fragment manager ties the dialog to this fragment's lifecycle rather
                // than the activity's, and the tag identifies the dialog within that manager.
                new LanguageDialogFragment().show(host.getChildFragmentManager(), "DialogLanguageFragment");
                return;
            }
            default: {
                host.startActivity(new Intent(host.requireActivity(), ThemeActivity.class));
                return;
            }
        }
    }
}
