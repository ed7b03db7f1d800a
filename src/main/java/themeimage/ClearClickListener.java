/*
 * A click listener that, for kind 0, asks the activity to remove the given panel view; other kinds
 * do nothing.
 */
package themeimage;

import android.view.View;

import com.elveBex.todolist.view.ManageCategoryActivity;

/**
 * Kind 0: the clear button of the create-category panel takes the panel down.
 */
public final class ClearClickListener implements View.OnClickListener {
    public final ManageCategoryActivity activity;
    public final View dialogView;
    public final int kind;

    public ClearClickListener(ManageCategoryActivity activity, View dialogView, int kind) {
        this.activity = activity;
        this.dialogView = dialogView;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            // dialogView is the panel passed in at construction, so a click always removes that
            // same view.
            activity.removeDialogView(dialogView);
        }
    }
}
