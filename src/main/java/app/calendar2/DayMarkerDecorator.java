package app.calendar2;

import android.util.Log;

import app.calendar.CircleDotSpan;
import app.spans.RadiusSpan;
import todolist.model.JobsInDay;

/**
 * Marks one day. Two or more jobs add a CircleDotSpan plus a RadiusSpan of 0; a single job gets a
 * RadiusSpan of 5. The caller only builds it for days with jobs.
 */
public final class DayMarkerDecorator implements j8.i_2 {

	public final j8.b_2 day;
	public final JobsInDay jobsInDay;

	public DayMarkerDecorator(j8.b_2 day, JobsInDay jobsInDay) {
		this.day = day;
		this.jobsInDay = jobsInDay;
	}

	@Override
	public final void a(j8.j_2 view) {
		Log.d("aaa", "mac dinh");
		RadiusSpan span;
		// Days with several jobs get an extra dot.
		if (this.jobsInDay.jobs.size() > 1) {
			view.a(new CircleDotSpan());
			span = new RadiusSpan(0.0F);
		} else {
			span = new RadiusSpan(5.0F);
		}
		view.a(span);
	}

	@Override
	public final boolean b(j8.b_2 day) {
		// Chỉ trang trí cho đối tượng day đã truyền vào
		return h9.i_2.a(day, this.day);
	}
}
