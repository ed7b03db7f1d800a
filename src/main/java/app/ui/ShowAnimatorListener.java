/*
 * An animator listener that calls inputLayout.h(true) on the owning clear-text delegate's layout
 * as soon as the show set starts.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ShowAnimatorListener extends AnimatorListenerAdapter {
    public final ClearTextEndIconDelegate owner;

    public ShowAnimatorListener(ClearTextEndIconDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.owner.inputLayout.h(true);
    }
}
