/*
 * Handles a tap on a calendar day. It builds the day key from the string resource and the date's
 * day, month and year, then takes the first JobsInDay entry whose day equals it by linear search.
 * It then switches between the job list and the placeholder and launches JobListOtherDayUpdate on
 * the main dispatcher with the found jobs, or null.
 */
package app.listeners;

import android.view.View;

import com.elveBex.todolist.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.List;

import app.calendar2.CalendarFragment;
import app.calendar2.JobListOtherDayUpdate;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import todolist.model.Job;
import todolist.model.JobsInDay;

/**
 * Date taps on the calendar tab (kind 2): shows the tapped day's jobs from the snapshot that drew
 * the markers, or the empty-day placeholder.
 */
public final class DateChangedListener implements OnDateSelectedListener {
    public final List<JobsInDay> jobsInDay;
    public final int kind;
    public final CalendarFragment fragment;

    public DateChangedListener(List jobsInDay, int kind, CalendarFragment fragment) {
        this.jobsInDay = jobsInDay;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // The key must come out exactly like the day field of JobsInDay, or no entry matches and
        // every day shows as empty.
        String key = String.format(fragment.getString(R.string._02d_02d_04d), date.getDay(), date.getMonth(), date.getYear());
        List<Job> jobs = null;
        for (JobsInDay day : jobsInDay) {
            if (key.equals(day.day)) {
                jobs = day.jobs;
                break;
            }
        }
        // No entry and an entry with an empty list both show the placeholder; with no entry, jobs
        // stays null and is passed on as null.
        boolean empty = jobs == null || jobs.isEmpty();
        fragment.recycler_jobDay.setVisibility(empty ? View.GONE : View.VISIBLE);
        fragment.linearCalendar.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Each tap creates a new scope that is not tied to the fragment's lifecycle; the
        // visibility switch above is already done when the coroutine runs.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new JobListOtherDayUpdate(fragment, jobs, null));
    }
}
