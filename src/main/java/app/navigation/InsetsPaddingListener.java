/*
 * Adds the system window insets to a view's stored initial padding and applies the sum as relative
 * padding. Left and right insets are mapped to start and end according to the view's layout
 * direction.
 */
package app.navigation;

import android.view.View;

import compat.WindowInsetsCompat;

import viewutils.RelativePaddingHelper;

public final class InsetsPaddingListener implements RelativePaddingHelper.InsetsListener {
    @Override
    public final WindowInsetsCompat applyWindowInsets(
            View v,
            WindowInsetsCompat insets,
            RelativePaddingHelper.InitialPadding initialPadding) {
        initialPadding.bottom += insets.getSystemWindowInsetBottom();

        boolean isRtl = v.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int systemWindowInsetLeft = insets.getSystemWindowInsetLeft();
        int systemWindowInsetRight = insets.getSystemWindowInsetRight();
        // In right-to-left layout the start edge is on the right, so a right inset of 24 is added
        // to start and the left inset is added to end.
        initialPadding.start += isRtl ? systemWindowInsetRight : systemWindowInsetLeft;
        initialPadding.end += isRtl ? systemWindowInsetLeft : systemWindowInsetRight;

        v.setPaddingRelative(
                initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom);
        return insets;
    }
}
