// Stand-in for MPAndroidChart's BarChart: a bar per x value, with x and y axes, labels, grid lines and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The right axis here reuses the left axis's range, steps and text width, so limits or a
 * granularity set on it have no effect; in MPAndroidChart each Y axis works out its own range.
 */
public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    // this stand-in has no gestures, so there is nothing to zoom or scale
    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    @Override
    void drawChart(Canvas canvas, BarData data) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        float xMin = 0, xMax = 0, yMin = 0, yMax = 0;
        boolean first = true;
        for (IBarDataSet s : data.getDataSets()) {
            BarDataSet set = (BarDataSet) s;
            labels.add(set.getLabel() == null ? "" : set.getLabel());
            colors.add(set.getColor(0));
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                xMin = first ? e.getX() : Math.min(xMin, e.getX());
                xMax = first ? e.getX() : Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
                first = false;
            }
        }
        RectF area = drawLegend(canvas, labels, colors);
        // The range here is the data's, always including 0, or the limits set, with no margin;
        // MPAndroidChart's YAxis adds 10% of the range above and below unless a limit is set.
        float lo = axisLeft.getAxisMinimum(yMin), hi = axisLeft.getAxisMaximum(yMax);
        if (hi <= lo) hi = lo + 1;
        float xLo = xMin - 0.5f, xHi = xMax + 0.5f;
        Paint yText = paint(axisLeft.getTextColor(), axisLeft.getTextSize());
        Paint rText = paint(axisRight.getTextColor(), axisRight.getTextSize());
        Paint xText = paint(xAxis.getTextColor(), xAxis.getTextSize());
        yText.setTextAlign(Paint.Align.RIGHT);
        xText.setTextAlign(Paint.Align.CENTER);
        float labelWidth = yText.measureText(format(axisLeft, hi)) + dp(4);
        float left = area.left + (axisLeft.isEnabled() ? labelWidth : 0);
        float right = area.right - (axisRight.isEnabled() ? labelWidth : 0);
        float xLabels = xAxis.isEnabled() ? xAxis.getTextSize() + dp(6) : 0;
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float top = area.top + (xBottom ? dp(8) : xLabels), bottom = area.bottom - (xBottom ? xLabels : 0);
        Paint grid = paint(Color.LTGRAY, 0);

        float step = step(axisLeft, (hi - lo) / 6);
        for (float v = (float) Math.ceil(lo / step) * step; v <= hi + step / 1000; v += step) {
            float y = bottom - (v - lo) / (hi - lo) * (bottom - top);
            if (axisLeft.isDrawGridLinesEnabled()) canvas.drawLine(left, y, right, y, grid);
            if (axisLeft.isEnabled()) canvas.drawText(format(axisLeft, v), left - dp(2), y + yText.getTextSize() / 3, yText);
            if (axisRight.isEnabled()) canvas.drawText(format(axisRight, v), right + dp(2), y + rText.getTextSize() / 3, rText);
        }
        float xStep = step(xAxis, (xHi - xLo) / 6);
        for (float v = (float) Math.ceil(xLo / xStep) * xStep; v <= xHi; v += xStep) {
            float x = left + (v - xLo) / (xHi - xLo) * (right - left);
            if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(x, top, x, bottom, grid);
            if (xAxis.isEnabled()) canvas.drawText(format(xAxis, v), x, xBottom ? bottom + xAxis.getTextSize() + dp(2) : top - dp(4), xText);
        }

        float zeroY = bottom - (Math.max(lo, Math.min(hi, 0)) - lo) / (hi - lo) * (bottom - top);
        float half = data.getBarWidth() / 2 / (xHi - xLo) * (right - left);
        for (IBarDataSet s : data.getDataSets()) {
            BarDataSet set = (BarDataSet) s;
            Paint values = paint(Color.BLACK, set.getValueTextSize());
            values.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float x = left + (e.getX() - xLo) / (xHi - xLo) * (right - left);
                float y = bottom - (Math.max(lo, Math.min(hi, e.getY() * phaseY)) - lo) / (hi - lo) * (bottom - top);
                canvas.drawRect(x - half, Math.min(y, zeroY), x + half, Math.max(y, zeroY), paint(set.getColor(i), 0));
                if (set.isDrawValuesEnabled()) canvas.drawText(PLAIN.getFormattedValue(e.getY()), x, Math.min(y, zeroY) - dp(2), values);
            }
        }
        Paint axisLine = paint(Color.GRAY, 0);
        if (axisLeft.isEnabled()) canvas.drawLine(left, top, left, bottom, axisLine);
        if (axisRight.isEnabled()) canvas.drawLine(right, top, right, bottom, axisLine);
        if (xAxis.isEnabled()) canvas.drawLine(left, xBottom ? bottom : top, right, xBottom ? bottom : top, axisLine);
    }

    /** A round label interval near the given one, no finer than the axis granularity when that is on. */
    private static float step(AxisBase axis, float raw) {
        float magnitude = raw > 0 ? (float) Math.pow(10, Math.floor(Math.log10(raw))) : 1;
        float step = Math.max(1, Math.round(raw / magnitude)) * magnitude;
        return axis.isGranularityEnabled() ? Math.max(step, axis.getGranularity()) : step;
    }

    private static String format(AxisBase axis, float value) {
        ValueFormatter formatter = axis.getValueFormatter();
        return (formatter != null ? formatter : PLAIN).getFormattedValue(value);
    }
}
