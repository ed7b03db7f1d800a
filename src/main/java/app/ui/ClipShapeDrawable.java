/*
 * A Material shape drawable that can leave a rectangle undrawn. The state holds the clip bounds,
 * and every drawable built from that state clips the rectangle out before drawing the shape.
 * setClipBounds updates the rectangle and redraws only when it changes. mutate swaps in a new
 * state object, but the rectangle itself stays shared with the original.
 */
package app.ui;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import shape.MaterialShapeDrawable;
import shape.ShapeAppearanceModel;

public class ClipShapeDrawable extends MaterialShapeDrawable {

    public static final int DEFAULT_CLIP = 0;

    /**
     * The state that drawShape reads the clip rectangle from; mutate replaces it.
     */
    public ClipShapeState shapeState;

    public ClipShapeDrawable(ClipShapeState state) {
        super(state);

        shapeState = state;
    }

    @Override
    public final Drawable mutate() {
        shapeState = new ClipShapeState(shapeState);
        return this;
    }

    public final void setClipBounds(float left, float top, float right, float bottom) {
        RectF bounds = shapeState.clipBounds;
        // Comparing each edge avoids invalidating, and so redrawing, when the bounds have not
        // changed.
        if (left != bounds.left || top != bounds.top || right != bounds.right ||
                bottom != bounds.bottom) {
            bounds.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    @TargetApi(18)
    public static final class ClipOutShapeDrawable extends ClipShapeDrawable {

        public ClipOutShapeDrawable(ClipShapeState state) {
            super(state);
        }

        @Override
        public final void drawShape(Canvas canvas) {
            // An empty rectangle means no clipping, so the shape draws in full. Otherwise the
            // canvas is saved, the rectangle is excluded and the canvas is restored, so the clip
            // does not carry into later drawing.
            if (shapeState.clipBounds.isEmpty()) {
                super.drawShape(canvas);
            } else {
                canvas.save();
                canvas.clipOutRect(shapeState.clipBounds);
                super.drawShape(canvas);
                canvas.restore();
            }
        }
    }

    public static final class ClipShapeState extends MaterialShapeDrawable.MaterialShapeDrawableState {

        public final RectF clipBounds;

        public ClipShapeState(ClipShapeState orig) {
            super(orig);

            // This copies the reference, not the RectF, so both states see every later
            // setClipBounds call.
            this.clipBounds = orig.clipBounds;
        }

        public ClipShapeState(
                ShapeAppearanceModel shapeAppearanceModel, RectF clipBounds) {
            super(shapeAppearanceModel);

            this.clipBounds = clipBounds;
        }

        @Override
        public final Drawable newDrawable() {
            // Every drawable made from this state is the clip-out subclass, and it uses this same
            // state instance.
            ClipOutShapeDrawable constantStateSpringAnimation = new ClipOutShapeDrawable(this);
            constantStateSpringAnimation.invalidateSelf();
            return constantStateSpringAnimation;
        }
    }
}
