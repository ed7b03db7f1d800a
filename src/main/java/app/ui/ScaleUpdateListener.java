/*
 * Applies the current animated float to the clear-text icon as equal X and Y scale, which drives
 * the 0.8 to 1 grow-in of the show set.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ClearTextEndIconDelegate owner;

    public ScaleUpdateListener(ClearTextEndIconDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ClearTextEndIconDelegate delegate = this.owner;
        // getClass() here serves only as a null check on the owner.
        delegate.getClass();
        float scale = (Float) animation.getAnimatedValue();
        View endIconView = delegate.endIconView;
        endIconView.setScaleX(scale);
        endIconView.setScaleY(scale);
    }
}
