package app.calendar2;

import app.adapters.JobAdapter2;
import todolist.model.Job;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Puts another day's jobs into the calendar tab's adapter; launched on the main dispatcher.
public final class JobListOtherDayUpdate implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
	public final CalendarFragment fragment;
	public final List<Job> jobs;

	public JobListOtherDayUpdate(CalendarFragment fragment, List<Job> jobs, Continuation<? super Unit> continuation) {
		this.fragment = fragment;
		this.jobs = jobs;
	}

	@Override
	public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
		JobAdapter2 adapter = fragment.adapter;
		List<Job> jobs = this.jobs;
		// A null job list is replaced by an empty list, so updateJobs never receives null.
		adapter.updateJobs(jobs == null ? Collections.emptyList() : jobs);
		return Unit.INSTANCE;
	}
}
