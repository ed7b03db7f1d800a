package app.calendar2;

import android.util.Log;

import app.listeners.DateChangedListener;
import todolist.model.Job;
import todolist.model.JobsInDay;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@b9.e(
		c = "com.elveBex.todolist.view.fragment.CalendarFragment$updateCalendarView$2",
		f = "CalendarFragment.kt",
		l = {},
		m = "invokeSuspend"
)
public final class UpdateCalendarViewTask extends b9.h_2 implements g9.p_2 {
	public final CalendarFragment fragment;

	public UpdateCalendarViewTask(CalendarFragment fragment, z8.d_2<? super UpdateCalendarViewTask> continuation) {
		super(2, (z8.d_2) continuation);
		this.fragment = fragment;
	}

	@Override
	public final Object i(Object scope, Object continuation) {
		return ((UpdateCalendarViewTask) (Object) l(scope, (z8.d_2) continuation)).q(x8.i_2.a);
	}

	@Override
	public final z8.d_2<x8.i_2> l(Object value, z8.d_2<?> continuation) {
		return (z8.d_2<x8.i_2>) (z8.d_2) new UpdateCalendarViewTask(fragment, (z8.d_2) continuation);
	}

	@Override
	public final Object q(Object result) {
		x8.g_2.b(result);
		// Remove all existing decorators.
		MaterialCalendarView calendarView = fragment.calendarView;
		ArrayList<j8.i_2> decorators = calendarView.B;
		// The cleared list is handed back to the adapter and h() is called, so old markers go
		// before new ones are added.
		decorators.clear();
		j8.e calendarAdapter = calendarView.w;
		calendarAdapter.r = decorators;
		calendarAdapter.h();
		Log.d("key12", "updateCalendarView: " + fragment.listJobsInDay);
		List<JobsInDay> listJobsInDay = fragment.listJobsInDay;
		List jobsInDaySnapshot;
		// The list is read while holding its monitor. The loop and the listener then use
		// jobsInDaySnapshot instead of the live list.
		synchronized (listJobsInDay) {
			jobsInDaySnapshot = y8.k_2.i0((Iterable) fragment.listJobsInDay);
		}

		// Mark every day that has jobs.
		for (JobsInDay jobsInDay : (Iterable<JobsInDay>) jobsInDaySnapshot) {
			if (!jobsInDay.jobs.isEmpty()) {
				List jobs = jobsInDay.jobs;
				// The marked day comes from the first job's dateEnd; if that is null, the
				// decorator gets a null day.
				Job firstJob = (Job) (jobs.isEmpty() ? null : jobs.get(0));
				j8.b_2 day;
				String dateEnd;
				if (firstJob != null && (dateEnd = firstJob.dateEnd) != null) {
					day = CalendarFragment.parseCalendarDay(dateEnd);
				} else {
					day = null;
				}
				MaterialCalendarView dayCalendarView = fragment.calendarView;
				List newDecorators = Arrays.asList(new j8.i_2[]{new DayMarkerDecorator(day, jobsInDay)});
				if (newDecorators == null) {
					continue;
				}
				ArrayList dayDecorators = dayCalendarView.B;
				dayDecorators.addAll(newDecorators);
				j8.e dayAdapter = dayCalendarView.w;
				// The adapter is refreshed after each marked day, not once at the end.
				dayAdapter.r = dayDecorators;
				dayAdapter.h();
			}
		}

		MaterialCalendarView listenerCalendarView = fragment.calendarView;
		// The listener receives the same snapshot that drew the markers, so date taps see the same
		// days.
		listenerCalendarView.setOnDateChangedListener(new DateChangedListener(jobsInDaySnapshot, 2, fragment));
		return x8.i_2.a;
	}
}
