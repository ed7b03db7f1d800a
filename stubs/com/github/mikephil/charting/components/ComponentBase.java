// Stand-in for MPAndroidChart's ComponentBase: on/off, text size and text colour of a chart part.
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Color;

public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f * Resources.getSystem().getDisplayMetrics().density;
    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Size in dp. */
    public void setTextSize(float size) {
        // No limit applies here, but MPAndroidChart clamps the size to between 6 and 24 dp.
        textSize = size * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Size in pixels. */
    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
