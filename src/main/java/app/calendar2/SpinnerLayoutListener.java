/*
 * Sizes the drop-down of StatusFragment's spinnerDayPending from the spinner's laid-out size each
 * time the view tree finishes a layout pass.
 */
package app.calendar2;

import android.view.ViewTreeObserver;
import android.widget.Spinner;

import kotlin.jvm.internal.Intrinsics;

public final class SpinnerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final StatusFragment host;

    public SpinnerLayoutListener(StatusFragment statusFragment) {
        this.host = statusFragment;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // This runs in a global layout callback because getHeight and getWidth return 0 before the
        // spinner is measured. For example, a spinner 48 pixels high gets a 48-pixel vertical
        // offset.
        StatusFragment host = this.host;
        Spinner spinner = host.spinnerDayPending;
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spinnerDayPending");
            throw null;
        }
        // Open the drop-down right below the spinner, as wide as the spinner
        spinner.setDropDownVerticalOffset(spinner.getHeight());
        Spinner widthSpinner = host.spinnerDayPending;
        if (widthSpinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spinnerDayPending");
            throw null;
        }
        widthSpinner.setDropDownWidth(widthSpinner.getWidth());
    }
}
