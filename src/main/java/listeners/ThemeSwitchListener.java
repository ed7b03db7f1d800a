/*
 * Saves the theme screen switch's checked state in the activity's shared preferences when kind is
 * 1; any other kind ignores the change.
 */
package listeners;

import android.widget.CompoundButton;

import com.elveBex.todolist.view.ThemeActivity;

/**
 * The switch of the theme screen. Case 1 stores its state under check_state, which ThemeActivity
 * reads back when it opens.
 */
public final class ThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ThemeActivity activity;
    public final int kind;

    public ThemeSwitchListener(ThemeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (kind == 1) {
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            activity.prefs.edit().putBoolean("check_state", isChecked).apply();
        }
    }
}
