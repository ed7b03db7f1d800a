/*
 * Checks that task changes reach placed home-screen widgets, using WidgetHost helpers under a
 * shadow AppWidgetManager that records each reload request as "widgetId:viewId" in
 * RecordingAppWidgetManager.notified. One test edits a task through JobViewModel and expects the
 * list, week and month widgets to be told to reload, then reloads the list factory to see the new
 * name. The other sends the local month-update broadcast and expects only the two month grids.
 */
package com.elveBex.todolist.service;

import static com.elveBex.todolist.view.widget.WidgetHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RemoteViewsService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elveBex.todolist.R;
import com.elveBex.todolist.view.widget.ListMediumAppWidget;
import com.elveBex.todolist.view.widget.MonthLagerAppWidget;
import com.elveBex.todolist.view.widget.MonthMediumAppWidget;
import com.elveBex.todolist.view.widget.WeekLagerAppWidget;
import com.elveBex.todolist.view.widget.WidgetHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;

import todolist.model.Job;
import todolist.viewmodel.JobViewModel;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHost.RecordingAppWidgetManager.class)
public class WidgetRefreshTest {
    // Receivers that earlier test classes left on the shared local broadcast manager must not meet this test's broadcasts
    @Before
    public void open() {
        reset();
    }

    @After
    public void close() {
        // Run again after each test, so the next class starts from a clear state as well.
        reset();
    }

    @Test
    public void aChangedTaskReloadsTheTaskListOfEveryWidget() throws Exception {
        // One stored task gives the list factory a row whose name can change.
        jobs().insertJob(job("Buy milk", "16/12/2026"));
        RemoteViewsService.RemoteViewsFactory list = factory(view(place(ListMediumAppWidget.class, 21, 110)), R.id.list_job_widget);
        factory(view(place(WeekLagerAppWidget.class, 22, 250)), R.id.list_week);
        place(MonthMediumAppWidget.class, 23, 110);
        // Placing and binding widgets can record entries of their own; clearing here leaves only
        // what the update caused.
        RecordingAppWidgetManager.notified.clear();

        Job milk = jobs().getAllJobs().get(0);
        // Same jobId and fields as the stored task with only the name changed, so the update
        // targets that task.
        new JobViewModel(jobs()).updateJob(new Job(milk.jobId, "Buy oat milk", milk.note, milk.categoryId, milk.status, null, null, null, null, milk.dateEnd, milk.timeEnd, milk.ringtone, milk.isChecked, null));
        shadowOf(Looper.getMainLooper()).idle();
        // containsAll rather than equality: other entries may be recorded too. Widget 23 got no
        // factory, yet it must still be told to reload its list_month.
        assertTrue(RecordingAppWidgetManager.notified.containsAll(Arrays.asList("21:" + R.id.list_job_widget, "22:" + R.id.list_week, "23:" + R.id.list_month)));
        // The factory rebuilds its rows only when onDataSetChanged is called, as a launcher does
        // after the reload request.
        list.onDataSetChanged();
        assertEquals("Buy oat milk", text(rows(list).get(0), R.id.tv_name));
    }

    @Test
    public void aTaskOnANewDayReloadsBothMonthGrids() throws Exception {
        // Only the medium month widget is bound to a factory; the large one is just placed.
        factory(view(place(MonthMediumAppWidget.class, 24, 110)), R.id.gird_month);
        place(MonthLagerAppWidget.class, 25, 250);
        RecordingAppWidgetManager.notified.clear();

        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent("com.elveBex.todolist.ACTION_UPDATE_MONTH_WIDGET"));
        shadowOf(Looper.getMainLooper()).idle();
        // Each service bound for a widget (Robolectric makes one per binding) has its receiver: the same two grids each time
        assertEquals(new HashSet<>(Arrays.asList("24:" + R.id.gird_month, "25:" + R.id.gird_month)), new HashSet<>(RecordingAppWidgetManager.notified));
    }
}
