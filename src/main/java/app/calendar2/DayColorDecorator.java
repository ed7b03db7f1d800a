/*
 * Paints the label text of one calendar day white when highlight is set, by adding a
 * ForegroundColorSpan. shouldDecorate uses Intrinsics.areEqual to compare each day the library
 * offers with the stored day, so only that one cell is affected.
 */
package app.calendar2;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import todolist.model.JobsInDay;
import kotlin.jvm.internal.Intrinsics;

public final class DayColorDecorator implements DayViewDecorator {
    public final CalendarDay day;
    public final boolean highlight;
    public final JobsInDay jobsInDay;

    // Constructor nhận cả 3 tham số
    public DayColorDecorator(CalendarDay day, boolean highlight, JobsInDay jobsInDay) {
        this.day = day;
        this.highlight = highlight;
        this.jobsInDay = jobsInDay;
    }

    @Override
    public final void decorate(DayViewFacade view) {
        // With highlight false, decorate adds nothing and the day keeps its default text color.
        if (highlight) {
            ForegroundColorSpan foregroundSpan;
            // jobsInDay is read only after a null check, so a decorator built with a null
            // jobsInDay still works here.
            if (jobsInDay != null && !jobsInDay.jobs.isEmpty()) {
                foregroundSpan = new ForegroundColorSpan(Color.WHITE);
            } else {
                foregroundSpan = new ForegroundColorSpan(Color.WHITE);
            }
            view.addSpan(foregroundSpan);
        }
    }

    @Override
    public final boolean shouldDecorate(CalendarDay day) {
        // Chỉ trang trí cho đối tượng day đã truyền vào
        return Intrinsics.areEqual(day, this.day);
    }
}
