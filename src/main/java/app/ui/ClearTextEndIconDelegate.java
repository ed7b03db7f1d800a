/*
 * Drives a text field's clear-text end icon. The icon is shown only while the field or the icon
 * has focus and the field holds text. It animates in with a combined scale and fade, and out with
 * a fade. Text edits and focus changes both lead to animateToVisible, which needs the animators
 * that setUp builds, so setUp must run first. Separate listener classes apply the animated scale
 * and alpha to the icon view, and call inputLayout.h when the show starts and when the hide ends.
 */
package app.ui;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.a_2;
import com.elveBex.todolist.R;

import motion.MotionUtils;

public final class ClearTextEndIconDelegate extends EndIconDelegate {
    /**
     * These fallback durations, in milliseconds, are used when the theme does not define
     * motionDurationShort3.
     */
    private static final int ANIMATION_FADE_IN_DURATION = 100;
    private static final int ANIMATION_FADE_OUT_DURATION = 150;
    /**
     * The show animation grows the icon from 80% to full size.
     */
    private static final float ANIMATION_SCALE_FROM_VALUE = 0.8f;

    /**
     * Set by onEditTextAttached. While it is null, shouldShowClearIcon returns false and
     * scheduleRefresh does nothing.
     */
    public EditText editText;
    public final TimeInterpolator linearInterpolator;
    public final TimeInterpolator emphasizedInterpolator;
    public final int showDuration;
    public final int hideDuration;
    public final ActionClickListener clearTextClickListener = new ActionClickListener(0, this);
    /**
     * The same listener instance handles focus changes for both the field and the icon.
     */
    public final EndIconFocusListener focusChangeListener = new EndIconFocusListener(this);
    public AnimatorSet showAnimator;
    public ValueAnimator hideAnimator;

    public ClearTextEndIconDelegate(a_2 textInputLayout) {
        super(textInputLayout);
        // Both durations read the same theme attribute, so they differ only when that attribute is
        // absent: showDuration then falls back to 100 and hideDuration to 150.
        showDuration =
                MotionUtils.resolveThemeDuration(textInputLayout.getContext(),
                        R.attr.motionDurationShort3,
                        ANIMATION_FADE_IN_DURATION);
        hideDuration =
                MotionUtils.resolveThemeDuration(textInputLayout.getContext(),
                        R.attr.motionDurationShort3,
                        ANIMATION_FADE_OUT_DURATION);
        linearInterpolator =
                MotionUtils.resolveThemeInterpolator(
                        textInputLayout.getContext(),
                        R.attr.motionEasingLinearInterpolator,
                        v4.Interpolators.LINEAR);
        emphasizedInterpolator =
                MotionUtils.resolveThemeInterpolator(
                        textInputLayout.getContext(),
                        R.attr.motionEasingEmphasizedInterpolator,
                        v4.Interpolators.EMPHASIZED_FALLBACK);
    }

    @Override
    public final void afterEditTextChanged() {
        // Text changes drive visibility only when inputLayout.G is null. Otherwise onFocusChanged
        // drives it.
        if (inputLayout.G != null) {
            return;
        }
        boolean hasText = shouldShowClearIcon();
        animateToVisible(hasText);
    }

    @Override
    public final int getIconContentDescriptionResId() {
        return R.string.clear_text_end_icon_content_description;
    }

    @Override
    public final int getIconDrawableResId() {
        return R.drawable.mtrl_ic_cancel;
    }

    @Override
    public final View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
        return focusChangeListener;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return clearTextClickListener;
    }

    @Override
    public final View.OnFocusChangeListener getOnIconViewFocusChangeListener() {
        return focusChangeListener;
    }

    @Override
    public final void onEditTextAttached(EditText editText) {
        this.editText = editText;
        // Sets the starting visibility directly from the focus and text state, without animation.
        textInputLayout.setEndIconVisible(shouldShowClearIcon());
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {
        if (inputLayout.G == null) {
            return;
        }
        animateToVisible(hasFocus);
    }

    @Override
    public final void setUp() {
        // The scale and the alpha fade run together as the show set: the icon grows from 0.8 to 1
        // while its alpha goes from 0 to 1.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(ANIMATION_SCALE_FROM_VALUE, 1F);
        scaleAnimator.setInterpolator(emphasizedInterpolator);
        scaleAnimator.setDuration(hideDuration);
        scaleAnimator.addUpdateListener(new ScaleUpdateListener(this));

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0F, 1F);
        alphaAnimator.setInterpolator(linearInterpolator);
        alphaAnimator.setDuration(showDuration);
        alphaAnimator.addUpdateListener(new AlphaUpdateListener(this));

        showAnimator = new AnimatorSet();
        showAnimator.playTogether(scaleAnimator, alphaAnimator);
        showAnimator.addListener(new ShowAnimatorListener(this));

        // The hide is a single alpha fade from 1 to 0. Its end listener calls
        // inputLayout.h(false), so that call comes after the fade.
        hideAnimator = ValueAnimator.ofFloat(1F, 0F);
        hideAnimator.setInterpolator(linearInterpolator);
        hideAnimator.setDuration(showDuration);
        hideAnimator.addUpdateListener(new AlphaUpdateListener(this));
        hideAnimator.addListener(new HideAnimatorListener(this));
    }

    @Override
    public final void scheduleRefresh() {
        if (editText != null) {
            // Posting the runnable defers the refresh to the field's UI thread, after the work
            // already queued there.
            editText.post(new androidx.activity.d_2(7, this));
        }
    }

    /**
     * skipAnimation is true when inputLayout.d() already equals the target state. The animator is
     * then started and ended at once, which jumps to its final values and still fires its
     * listeners. A show request while the show set is running does nothing, so repeated edits do
     * not restart it.
     */
    public final void animateToVisible(boolean visible) {
        boolean skipAnimation = inputLayout.d() == visible;
        if (visible && !showAnimator.isRunning()) {
            hideAnimator.cancel();
            showAnimator.start();
            if (skipAnimation) {
                showAnimator.end();
            }
        } else if (!visible) {
            // Cancelling the show first keeps it from finishing after the fade-out has begun.
            showAnimator.cancel();
            hideAnimator.start();
            if (skipAnimation) {
                hideAnimator.end();
            }
        }
    }

    /**
     * Requires an attached field, focus on either the field or the icon, and at least one
     * character. For example, a focused but empty field gives false.
     */
    public final boolean shouldShowClearIcon() {
        return editText != null
                && (editText.hasFocus() || endIconView.hasFocus())
                && editText.getText().length() > 0;
    }
}
