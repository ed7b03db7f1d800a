package app.calendar2;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import todolist.model.JobsInDay;

/**
 * Turns one day's text white when highlight is set. With highlight false, a adds no span.
 */
public final class DayColorDecorator implements j8.i_2 {
    public final j8.b_2 day;
    public final boolean highlight;
    public final JobsInDay jobsInDay;

    // Constructor nhận cả 3 tham số
    public DayColorDecorator(j8.b_2 day, boolean highlight, JobsInDay jobsInDay) {
        this.day = day;
        this.highlight = highlight;
        this.jobsInDay = jobsInDay;
    }

    @Override
    public final void a(j8.j_2 view) {
        if (highlight) {
            ForegroundColorSpan foregroundSpan;
            // jobsInDay may be null and is checked before its jobs are read.
            if (jobsInDay != null && !jobsInDay.jobs.isEmpty()) {
                foregroundSpan = new ForegroundColorSpan(Color.WHITE);
            } else {
                foregroundSpan = new ForegroundColorSpan(Color.WHITE);
            }
            view.a(foregroundSpan);
        }
    }

    @Override
    public final boolean b(j8.b_2 day) {
        // Chỉ trang trí cho đối tượng day đã truyền vào
        return h9.i_2.a(day, this.day);
    }
}
