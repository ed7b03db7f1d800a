// Stand-in for MPAndroidChart's Chart: the data, legend, description and Y animation shared by the bar and pie charts.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    static final ValueFormatter PLAIN = new ValueFormatter() { };
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private T data;
    float phaseY = 1f;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public boolean isEmpty() {
        return data == null || data.getEntryCount() <= 0;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * This stub never draws the description, while the library draws its text in the lower right
     * corner of the chart whenever it is enabled.
     */
    public Description getDescription() {
        return description;
    }

    public void setTouchEnabled(boolean enabled) {
        // this stand-in answers no touches (no highlighting, zoom or rotation)
    }

    /** Grows the bars (or slices) from 0 to their values over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data != null) {
            drawChart(canvas, data);
            return;
        }
        Paint text = paint(Color.rgb(247, 189, 51), dp(12));
        text.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, text);
    }

    abstract void drawChart(Canvas canvas, T data);

    /** Draws the legend (a colour square and a label per key) where it is placed; returns the room left for the chart. */
    RectF drawLegend(Canvas canvas, List<String> labels, List<Integer> colors) {
        RectF area = new RectF(dp(4), dp(4), getWidth() - dp(4), getHeight() - dp(4));
        if (!legend.isEnabled() || labels.isEmpty()) return area;
        Paint text = paint(legend.getTextColor(), legend.getTextSize());
        float form = dp(8), gap = dp(6), line = text.getFontSpacing();
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float[] widths = new float[labels.size()];
        float w = 0, h = vertical ? line * labels.size() : line;
        for (int i = 0; i < widths.length; i++) {
            widths[i] = form + gap + text.measureText(labels.get(i));
            w = vertical ? Math.max(w, widths[i]) : w + widths[i] + gap;
        }
        Legend.LegendHorizontalAlignment across = legend.getHorizontalAlignment();
        Legend.LegendVerticalAlignment down = legend.getVerticalAlignment();
        float x = across == Legend.LegendHorizontalAlignment.LEFT ? area.left
                : across == Legend.LegendHorizontalAlignment.RIGHT ? area.right - w : area.centerX() - w / 2;
        float y = down == Legend.LegendVerticalAlignment.TOP ? area.top
                : down == Legend.LegendVerticalAlignment.BOTTOM ? area.bottom - h : area.centerY() - h / 2;
        for (int i = 0; i < widths.length; i++) {
            float middle = (vertical ? y + i * line : y) + line / 2;
            canvas.drawRect(x, middle - form / 2, x + form, middle + form / 2, paint(colors.get(i), 0));
            canvas.drawText(labels.get(i), x + form + gap, middle - (text.ascent() + text.descent()) / 2, text);
            if (!vertical) x += widths[i] + gap;
        }
        if (vertical && across == Legend.LegendHorizontalAlignment.LEFT) area.left += w + gap;
        if (vertical && across == Legend.LegendHorizontalAlignment.RIGHT) area.right -= w + gap;
        if (!vertical && down == Legend.LegendVerticalAlignment.TOP) area.top += h + gap;
        // With a horizontal legend centred vertically this stub still takes room from the bottom
        // of the chart, whereas the library keeps the full height in that case.
        if (!vertical && down != Legend.LegendVerticalAlignment.TOP) area.bottom -= h + gap;
        return area;
    }

    static Paint paint(int color, float textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        if (textSize > 0) paint.setTextSize(textSize);
        return paint;
    }

    float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
