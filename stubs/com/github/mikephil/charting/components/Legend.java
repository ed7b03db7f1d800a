// Stand-in for MPAndroidChart's Legend: where the colour keys of a chart go.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendHorizontalAlignment horizontal = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment vertical = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        horizontal = value;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontal;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        vertical = value;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return vertical;
    }

    public void setOrientation(LegendOrientation value) {
        orientation = value;
    }

    public LegendOrientation getOrientation() {
        return orientation;
    }
}
