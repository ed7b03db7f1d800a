/*
 * When the animation it is attached to ends, refreshes the owning DropdownController's icon state
 * and starts that controller's pulseAnimator again, so the pulse repeats.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class PulseEndListener extends AnimatorListenerAdapter {
    public final DropdownController owner;

    public PulseEndListener(DropdownController owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.owner.refreshIconState();
        this.owner.pulseAnimator.start();
    }
}
