/*
 * Robolectric tests of a task's done state as set from list rows. The first test stores one open
 * task due today, opens MainActivity, then clicks the check box of the first Today row and
 * afterwards of the first Completed row. After each click it checks the stored status, the
 * completion time and which list is shown. The other two tests bind a done task into a JobAdapter
 * or TaskListAdapter row, rebind the same holder to an open task, and check that the
 * strike-through and icon tint are gone. The database singleton is closed and nulled after each
 * test.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elveBex.todolist.R;
import com.elveBex.todolist.database.AppDatabase;
import com.elveBex.todolist.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import app.category.dao.JobRepositoryImpl;
import todolist.model.Job;
import todolist.model.TaskItem;

/** Marking a Home task done and not done with its row's check box. */
@RunWith(RobolectricTestRunner.class)
public class TaskCheckBoxTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built over the same database singleton the activity uses, so jobs inserted here are the ones
     * the activity loads.
     */
    private final JobRepositoryImpl jobs = new JobRepositoryImpl(AppDatabase.companion.getDatabase(app).jobDao());

    @After
    public void close() {
        // Nulling the instance after closing it makes the next test open a new database instead of
        // reaching a closed one.
        AppDatabase.companion.getDatabase(app).close();
        AppDatabase.instance = null;
    }

    private static View firstRow(MainActivity activity, int recyclerId) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        // Forcing a measure and layout at 1080x2000 makes the RecyclerView create rows for its
        // current data, so getChildAt(0) is the first bound row.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, 2000);
        return recycler.getChildAt(0);
    }

    @Test
    public void checkBoxMarksDoneAndNotDoneAndMovesTheRow() {
        LocalDate today = LocalDate.now();
        // The due date is today in dd/MM/yyyy and the status is doing, so the task starts open in
        // the Today section.
        jobs.insertJob(new Job(0, "Water plants", "", 1, "doing", null, null, null, null, today.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), "08:00", "null", "false", null));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper lets the activity's posted work finish before any row is read.
        shadowOf(Looper.getMainLooper()).idle();

        firstRow(activity, R.id.recycler_job_today).findViewById(R.id.checkbox_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Job job = jobs.getAllJobs().get(0);
        assertEquals("done", job.status);
        // The completion time is the start of today in local time, in epoch millis, not the moment
        // of the click; a click at 15:20 still stores 00:00 of that day.
        assertEquals(Long.valueOf(today.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()), job.dateTimeCompleted);
        // With its only task done, the Today list is hidden and the task shows as the first
        // Completed row.
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_job_today).getVisibility());
        View doneRow = firstRow(activity, R.id.recycler_job_completed);
        assertEquals("Water plants", ((TextView) doneRow.findViewById(R.id.textviewTen)).getText().toString());

        doneRow.findViewById(R.id.checkbox_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Unchecking it in the Completed list sets the status back to doing, and the two lists
        // swap visibility.
        assertEquals("doing", jobs.getAllJobs().get(0).status);
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_job_completed).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recycler_job_today).getVisibility());
    }

    @Test
    public void aDoneTasksRowReboundToAnOpenTaskShowsItOpen() {
        ArrayList<Job> list = new ArrayList<>();
        list.add(new Job(0, "Water plants", "", 1, "done", null, null, null, null, "01/01/2030", "08:00", "null", "false", null));
        JobAdapter adapter = new JobAdapter(null, list, null, app, 0, 0, null);
        JobAdapter.JobViewHolder row = (JobAdapter.JobViewHolder) adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(row, 0);
        // Swapping the list element and binding the same holder again acts like a recycled row:
        // the done task's checked state, strike-through and tint must not carry over to the open
        // task.
        list.set(0, new Job(0, "Feed cat", "", 1, "doing", null, null, null, null, "01/01/2030", "09:00", "null", "false", null));
        adapter.onBindViewHolder(row, 0);
        assertFalse(row.checkBox.isChecked());
        // Masking with STRIKE_THRU_TEXT_FLAG tests only that bit, so other paint flags don't
        // affect the check.
        assertEquals(0, row.titleView.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertNull(row.checkImage.getColorFilter());
    }

    @Test
    public void aCompletedListRowReboundToAnOpenTaskShowsItOpen() {
        TaskListAdapter adapter = new TaskListAdapter(app, 0, 0);
        adapter.setItems(List.of(new TaskItem(1, "Water plants", "01/01/2030", "08:00", "", "done")));
        // View type 1 yields a TaskViewHolder, as the cast requires.
        TaskListAdapter.TaskViewHolder row = (TaskListAdapter.TaskViewHolder) adapter.onCreateViewHolder(new FrameLayout(app), 1);
        adapter.onBindViewHolder(row, 0);
        // setItems replaces the whole list, so position 0 now holds the open task.
        adapter.setItems(List.of(new TaskItem(2, "Feed cat", "01/01/2030", "09:00", "", "doing")));
        adapter.onBindViewHolder(row, 0);
        assertEquals(0, row.getTitleText().getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertNull(row.getCheckIcon().getColorFilter());
    }
}
