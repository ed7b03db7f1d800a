package app.calendar2;

import android.util.Log;

import app.listeners.DateChangedListener;
import todolist.model.Job;
import todolist.model.JobsInDay;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Redraws the day markers; launched on the main dispatcher.
public final class UpdateCalendarViewTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
	public final CalendarFragment fragment;

	public UpdateCalendarViewTask(CalendarFragment fragment, Continuation<? super Unit> continuation) {
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
		// Remove all existing decorators.
		MaterialCalendarView calendarView = fragment.calendarView;
		// The cleared list is handed back to the adapter and invalidateDecorators() is called, so old markers go
		// before new ones are added.
		calendarView.removeDecorators();
		Log.d("key12", "updateCalendarView: " + fragment.listJobsInDay);
		List<JobsInDay> listJobsInDay = fragment.listJobsInDay;
		List jobsInDaySnapshot;
		// The list is read while holding its monitor. The loop and the listener then use
		// jobsInDaySnapshot instead of the live list.
		synchronized (listJobsInDay) {
			jobsInDaySnapshot = CollectionsKt.toList((Iterable) fragment.listJobsInDay);
		}

		// Mark every day that has jobs.
		for (JobsInDay jobsInDay : (Iterable<JobsInDay>) jobsInDaySnapshot) {
			if (!jobsInDay.jobs.isEmpty()) {
				List jobs = jobsInDay.jobs;
				// The marked day comes from the first job's dateEnd; if that is null, the
				// decorator gets a null day.
				Job firstJob = (Job) (jobs.isEmpty() ? null : jobs.get(0));
				CalendarDay day;
				String dateEnd;
				if (firstJob != null && (dateEnd = firstJob.dateEnd) != null) {
					day = CalendarFragment.parseCalendarDay(dateEnd);
				} else {
					day = null;
				}
				MaterialCalendarView dayCalendarView = fragment.calendarView;
				List newDecorators = Arrays.asList(new DayViewDecorator[]{new DayMarkerDecorator(day, jobsInDay)});
				if (newDecorators == null) {
					continue;
				}
				// The adapter is refreshed after each marked day, not once at the end.
				dayCalendarView.addDecorators(newDecorators);
			}
		}

		MaterialCalendarView listenerCalendarView = fragment.calendarView;
		// The listener receives the same snapshot that drew the markers, so date taps see the same
		// days.
		listenerCalendarView.setOnDateChangedListener(new DateChangedListener(jobsInDaySnapshot, 2, fragment));
		// The selected day's list follows the new grouping too (after an add, a delete or the first load).
		CalendarDay selected = listenerCalendarView.getSelectedDate();
		if (selected != null && fragment.isAdded()) fragment.onDateSelected(selected.getDay(), selected.getMonth(), selected.getYear());
		return Unit.INSTANCE;
	}
}
