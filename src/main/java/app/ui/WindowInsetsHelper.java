/*
 * Static one-line wrappers over platform setters for the content capture session and for the
 * tappable, stable and system gesture insets, so callers reach those calls through this class.
 */
package app.ui;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsHelper {
    public static void clearContentCaptureSession(View v) {
        // Passing null detaches the view from any content capture session.
        v.setContentCaptureSession(null);
    }

    public static void setTappableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }
}
