/*
 * Marks one calendar day that has jobs with dot spans. shouldDecorate matches only the stored day,
 * and decorate chooses the spans by how many jobs jobsInDay holds.
 */
package app.calendar2;

import android.util.Log;

import app.calendar.CircleDotSpan;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import todolist.model.JobsInDay;
import kotlin.jvm.internal.Intrinsics;

public final class DayMarkerDecorator implements DayViewDecorator {

	public final CalendarDay day;
	public final JobsInDay jobsInDay;

	public DayMarkerDecorator(CalendarDay day, JobsInDay jobsInDay) {
		this.day = day;
		this.jobsInDay = jobsInDay;
	}

	@Override
	public final void decorate(DayViewFacade view) {
		Log.d("aaa", "mac dinh");
		DotSpan span;
		// Days with several jobs get an extra dot.
		if (this.jobsInDay.jobs.size() > 1) {
			view.addSpan(new CircleDotSpan());
			// With two or more jobs, a CircleDotSpan is added together with a DotSpan of radius 0.
			// With one job or none, only a DotSpan of radius 5 is added.
			span = new DotSpan(0.0F);
		} else {
			span = new DotSpan(5.0F);
		}
		view.addSpan(span);
	}

	@Override
	public final boolean shouldDecorate(CalendarDay day) {
		// Chỉ trang trí cho đối tượng day đã truyền vào
		return Intrinsics.areEqual(day, this.day);
	}
}
