// Stand-in for MPAndroidChart's PieChart: slices in proportion to their values, a hole with centre text, and a legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Values are drawn white here, but in MPAndroidChart they take the data set's value text colour,
 * which is black by default. Only the hole is drawn around the centre text; MPAndroidChart also
 * draws a half-transparent white ring out to 55% of the radius by default.
 */
public class PieChart extends Chart<PieData> {
    private boolean drawEntryLabels = true;
    private int holeColor = Color.WHITE;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = dp(12);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        // this stand-in does not turn the pie by touch
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    /** Size in dp. */
    public void setCenterTextSize(float size) {
        centerTextSize = dp(size);
    }

    @Override
    void drawChart(Canvas canvas, PieData data) {
        PieDataSet set = data.getDataSet();
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            labels.add(e.getLabel() == null ? "" : e.getLabel());
            colors.add(set.getColor(i));
            total += e.getValue();
        }
        RectF area = drawLegend(canvas, labels, colors);
        float r = Math.min(area.width(), area.height()) / 2, cx = area.centerX(), cy = area.centerY();
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        Paint text = paint(Color.WHITE, dp(13));
        Paint values = paint(Color.WHITE, set.getValueTextSize());
        text.setTextAlign(Paint.Align.CENTER);
        values.setTextAlign(Paint.Align.CENTER);
        float angle = 270;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = total > 0 ? 360f * e.getValue() / total * phaseY : 0;
            canvas.drawArc(oval, angle, sweep, true, paint(set.getColor(i), 0));
            double middle = Math.toRadians(angle + sweep / 2);
            float x = cx + 0.75f * r * (float) Math.cos(middle), y = cy + 0.75f * r * (float) Math.sin(middle);
            if (drawEntryLabels) canvas.drawText(labels.get(i), x, y, text);
            if (set.isDrawValuesEnabled()) canvas.drawText(PLAIN.getFormattedValue(e.getValue()), x, y + values.getFontSpacing(), values);
            angle += sweep;
        }
        canvas.drawCircle(cx, cy, r / 2, paint(holeColor, 0));
        Paint center = paint(centerTextColor, centerTextSize);
        center.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(centerText.toString(), cx, cy - (center.ascent() + center.descent()) / 2, center);
    }
}
