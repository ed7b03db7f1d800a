/*
 * A LiveData Observer that, for kind 0, passes each new icon name to the activity's
 * setSelectedIcon; other kinds ignore it.
 */
package themeimage;

import androidx.lifecycle.Observer;

import com.elveBex.todolist.view.ManageCategoryActivity;

/**
 * Kind 0: the icon picked in the create-category panel (TextFieldsViewModel.iconName) is kept
 * on the activity as selectedIcon, which the check button stores.
 */
public final class IconSelectCallback implements Observer<String> {
    public final ManageCategoryActivity activity;
    public final int kind;

    public IconSelectCallback(ManageCategoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(String iconName) {
        if (kind == 0) {
            // Each new value overwrites the previous selection, so the last icon picked wins.
            activity.setSelectedIcon(iconName);
        }
    }
}
