/*
 * A touch listener that toggles a DropdownController's dropdown each time a finger lifts, and
 * records the time of that toggle for the next touch.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TapDebounceListener implements View.OnTouchListener {
    public final DropdownController controller;

    public TapDebounceListener(DropdownController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        DropdownController controller = this.controller;
        controller.getClass();
        // Action 1 is ACTION_UP, so a tap acts when the finger is released.
        if (event.getAction() == 1) {
            long lastTouchTime = controller.lastTouchTime;
            long currentTime = System.currentTimeMillis();
            long timeSinceLastTouch = currentTime - lastTouchTime;
            // Taps more than 300 ms apart, or taps after the clock moved backward, run the toggle
            // with touchEnabled false. For example, a 500 ms gap disables it and a 200 ms gap does
            // not. It is always set back to true afterwards.
            boolean shouldDisableTouch = timeSinceLastTouch < 0 || timeSinceLastTouch > 300L;
            if (shouldDisableTouch) {
                controller.touchEnabled = false;
            }
            controller.toggleDropdown();
            controller.touchEnabled = true;
            controller.lastTouchTime = System.currentTimeMillis();
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
