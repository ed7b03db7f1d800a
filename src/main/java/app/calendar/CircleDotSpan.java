/*
 * A text span that draws its characters centered across the whole canvas and then two filled dots
 * along the bottom of the line, starting at the span's x. Each dot has radius 5 and their edges
 * are 1 px apart, drawn in the dotColor resource.
 */
package app.calendar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.core.content.ContextCompat;

import com.elveBex.todolist.R;
import com.elveBex.todolist.utlis.MyApplication;
import kotlin.jvm.internal.Intrinsics;

public final class CircleDotSpan extends ReplacementSpan {
    public final float radius = 5.0f;
    public final int spacing = 1;
    public final int dotColor = R.color.colorPrimaryDarkBlue;

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        // The width ignores the text: 5 * 2 + 1 = 11 px, which holds the two dots. fm is left
        // alone, so the line height is unchanged.
        return ((int) (this.radius * 2)) + this.spacing;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        if (text != null) {
            float size = paint.measureText(text, start, end);
            float textX = (canvas.getWidth() - size) / 2;
            canvas.drawText(text, start, end, textX, y, paint);
            int prevColor = paint.getColor();
            paint.setColor(ContextCompat.getColor(MyApplication.Holder.getInstance(), this.dotColor));
            float cx = x;
            float cy = bottom;
            canvas.drawCircle(cx, cy, this.radius, paint);
            float cx2 = (2 * this.radius) + x + this.spacing;
            canvas.drawCircle(cx2, cy, this.radius, paint);
            // The caller passes in the paint and uses it for other drawing, so its color is put
            // back after the dots.
            paint.setColor(prevColor);
        }
    }
}
