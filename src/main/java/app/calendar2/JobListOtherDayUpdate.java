package app.calendar2;

import app.adapters.JobAdapter2;
import todolist.model.Job;

import java.util.List;

@b9.e(
		c = "com.elveBex.todolist.view.fragment.CalendarFragment$setJobListOtherDay$1",
		f = "CalendarFragment.kt",
		l = {},
		m = "invokeSuspend"
)
public final class JobListOtherDayUpdate extends b9.h_2 implements g9.p_2 {
	public final CalendarFragment fragment;
	public final List<Job> jobs;

	public JobListOtherDayUpdate(CalendarFragment fragment, List<Job> jobs, z8.d_2<? super JobListOtherDayUpdate> continuation) {
		super(2, (z8.d_2) continuation);
		this.fragment = fragment;
		this.jobs = jobs;
	}

	@Override
	public final Object i(Object scope, Object continuation) {
		return ((JobListOtherDayUpdate) (Object) l(scope, (z8.d_2) continuation)).q(x8.i_2.a);
	}

	@Override
	public final z8.d_2<x8.i_2> l(Object value, z8.d_2<?> continuation) {
		return (z8.d_2<x8.i_2>) (z8.d_2) new JobListOtherDayUpdate(fragment, jobs, (z8.d_2) continuation);
	}

	@Override
	public final Object q(Object result) {
		x8.g_2.b(result);
		JobAdapter2 adapter = fragment.adapter;
		List<Job> jobs = this.jobs;
		// A null job list is replaced by y8.m_2.r, so updateJobs never receives null.
		adapter.updateJobs(jobs == null ? y8.m_2.r : jobs);
		return x8.i_2.a;
	}
}
