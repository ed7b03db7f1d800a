/*
 * Measures and lays out constraint widgets through one reused MeasureState. measure copies a
 * widget's modes and sizes into that state, passes it to the measurer and writes the measured
 * values back; performLayout sizes a u.e and runs Q on the stored layout; collectMatchConstraints
 * gathers children with a mode of 3. Because the state is shared, its fields keep the last
 * widget's values between calls.
 */
package layout.constraint;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public final class WidgetMeasurer {

    public final ArrayList<u.d_2> matchConstraintWidgets = new ArrayList<>();

    public final MeasureState measureState = new MeasureState();

    public final u.e layout;

    public WidgetMeasurer(u.e layout) {
        this.layout = layout;
    }

    public final boolean measure(int pass, u.d_2 widget, Measurer measurer) {
        int currentWidth;
        int currentHeight;
        // The first two V entries seed widthMode and heightMode; measureFinished starts false, so
        // the returned flag is whatever the measurer call leaves in it.
        int[] dimensions = widget.V;
        int originalHorizontalBehavior = dimensions[0];
        int originalVerticalBehavior = dimensions[1];
        measureState.widthMode = originalHorizontalBehavior;
        measureState.heightMode = originalVerticalBehavior;
        currentWidth = widget.q();
        currentHeight = widget.l();
        measureState.width = currentWidth;
        measureState.height = currentHeight;
        measureState.measureFinished = false;
        measureState.pass = pass;

        // A mode of 3 is switched to 1 only when Z is positive and the matching u_3 entry is 4;
        // e.g. widthMode 3, Z 1.5, u_3[0] 4 gives 1, while Z 0 keeps 3.
        boolean isWidthMatchParent = measureState.widthMode == 3;
        boolean isHeightMatchParent = measureState.heightMode == 3;
        boolean resolvedHorizontalWrapContent = isWidthMatchParent && widget.Z > 0.0F;
        boolean resolvedVerticalWrapContent = isHeightMatchParent && widget.Z > 0.0F;

        boolean willBeMatchParentHorizontal = widget.u_3[0] == 4;
        boolean willBeMatchParentVertical = widget.u_3[1] == 4;
        if (resolvedHorizontalWrapContent && willBeMatchParentHorizontal) {
            measureState.widthMode = 1;
        }
        if (resolvedVerticalWrapContent && willBeMatchParentVertical) {
            measureState.heightMode = 1;
        }

        ((ConstraintLayout.b_2) measurer).b(widget, measureState);
        // N and K receive measuredWidth and measuredHeight and d0 gets the baseline, all read from
        // measureState after the measurer call.
        widget.N(measureState.measuredWidth);
        widget.K(measureState.measuredHeight);
        widget.F = measureState.measuredHasBaseline;
        int baseline = measureState.baseline;
        widget.d0 = baseline;
        widget.F = baseline > 0;
        measureState.pass = 0;

        return measureState.measureFinished;
    }

    public final void performLayout(
        u.e constraintWidget,
        int optimizationLevel,
        int x,
        int y
    ) {
        // e0 and f0 are zeroed while N and K run, then restored with negatives clamped; a saved -5
        // comes back as 0, a saved 40 as 40.
        int prevMinWidth = constraintWidget.e0;
        int prevMinHeight = constraintWidget.f0;
        constraintWidget.e0 = 0;
        constraintWidget.f0 = 0;
        constraintWidget.N(x);
        constraintWidget.K(y);
        if (prevMinWidth < 0) {
            constraintWidget.e0 = 0;
        } else {
            constraintWidget.e0 = prevMinWidth;
        }
        if (prevMinHeight < 0) {
            constraintWidget.f0 = 0;
        } else {
            constraintWidget.f0 = prevMinHeight;
        }
        // The level and Q go to the layout field, which need not be the constraintWidget argument.
        layout.v0 = optimizationLevel;
        layout.Q();
    }

    public final void collectMatchConstraints(u.e constraintWidget) {
        // collect all match constraints widget and update the flag
        matchConstraintWidgets.clear();
        // The list is cleared first, so it reflects only this call; a child listed twice in s0 is
        // added twice, and an empty s0 leaves it empty.
        int childrenCount = constraintWidget.s0.size();
        for (int i = 0; i < childrenCount; i++) {
            u.d_2 child = constraintWidget.s0.get(i);
            int childWidthMode = child.V[0];
            int childHeightMode = child.V[1];
            if (childWidthMode == 3 ||
                childHeightMode == 3
            ) {
                matchConstraintWidgets.add(child);
            }
        }
        constraintWidget.u0.b = true;
    }

    public static final class MeasureState {
        public int widthMode;
        public int heightMode;
        public int width;
        public int height;
        public int measuredWidth;
        public int measuredHeight;
        public boolean measuredHasBaseline;
        public int baseline;
        public boolean measureFinished;
        public int pass;
    }

    public interface Measurer {}
}
