/*
 * An animator listener that calls inputLayout.h(false) on the owning clear-text delegate's layout
 * once the hide fade ends, whether it finishes, is cancelled or is ended early.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class HideAnimatorListener extends AnimatorListenerAdapter {
    public final ClearTextEndIconDelegate owner;

    public HideAnimatorListener(ClearTextEndIconDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.owner.inputLayout.h(false);
    }
}
