/*
 * A key listener on the panel view. When Back is released it removes the panel through the
 * activity and consumes the event; every other key is left unhandled.
 */
package themeimage;

import android.view.KeyEvent;
import android.view.View;

import com.elveBex.todolist.view.ManageCategoryActivity;

/**
 * Back on the create-category panel, which sits in its own window, takes the panel down.
 */
public final class DialogDismissListener implements View.OnKeyListener {
    public final ManageCategoryActivity activity;
    public final View dialogView;

    public DialogDismissListener(ManageCategoryActivity activity, View dialogView) {
        this.activity = activity;
        this.dialogView = dialogView;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP removes the panel once per press, not on both down and up.
        // Returning true stops Back from being handled any further.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            activity.removeDialogView(dialogView);
            return true;
        }
        return false;
    }
}
