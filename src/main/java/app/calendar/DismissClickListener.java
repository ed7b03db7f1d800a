/*
 * A click listener that dismisses the dialog it was built with.
 */
package app.calendar;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Case 0 and every other mode do the same thing: check the dialog for null, then dismiss
        // it, so mode does not change the outcome.
        switch (this.mode) {
            case 0:
                Dialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            default:
                Dialog themeDialog = this.dialog;
                Intrinsics.checkNotNullParameter(themeDialog, "$dialog");
                themeDialog.dismiss();
                return;
        }
    }
}
