/*
 * Coroutine body object that never suspends: invoke leaves scope and the continuation aside, calls
 * CalendarFragment.updateJobsInDay with the captured fragment and jobs, and returns Unit, so the
 * launched coroutine completes as soon as that call returns.
 */
package app.calendar2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Regroups the calendar tab's jobs by day off the main thread; launched on the IO dispatcher with
 * the list the view model emitted.
 */
public final class CheckJobDateCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CalendarFragment fragment;
    public final List jobs;

    public CheckJobDateCoroutine(CalendarFragment fragment, List jobs, Continuation<? super Unit> continuation) {
        this.fragment = fragment;
        this.jobs = jobs;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Runs on whichever dispatcher launched the coroutine, with the same fragment and list
        // objects given at construction.
        CalendarFragment.updateJobsInDay(fragment, jobs);
        return Unit.INSTANCE;
    }
}
