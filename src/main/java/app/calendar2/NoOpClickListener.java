package app.calendar2;

import android.view.View;

/**
 * Set on the sync row so that taps on it are consumed and nothing happens.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // Taps on the sync row do nothing.
    }
}
