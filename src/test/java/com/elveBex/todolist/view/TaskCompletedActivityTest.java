/*
 * Checks the completed-tasks screen reached from MainActivity's Home tab. fill stores three done
 * tasks over two dates and one task still in progress; the test opens the screen and reads its
 * rows as one string, then marks the remaining task done and feeds the view model a new list to
 * see the screen redraw. rows renders a date header as its date and a task row as its name, so
 * grouping and order are checked in a single equality.
 */
package com.elveBex.todolist.view;

import static org.junit.Assert.assertEquals;
import com.elveBex.todolist.Screens;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elveBex.todolist.R;
import com.elveBex.todolist.database.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.category.dao.JobRepositoryImpl;
import todolist.model.Job;

/** The completed tasks, opened from the Home tab's link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TaskCompletedActivityTest {
    private Application app;
    private AppDatabase db;
    private JobRepositoryImpl jobs;

    private static Job job(String name, String status, String dateEnd) {
        // Every task has category 1 and the same time, so only name, status and end date differ
        // between them.
        return new Job(0, name, "", 1, status, null, null, null, null, dateEnd, "09:30", null, "false", null);
    }

    @Before
    public void fill() {
        app = RuntimeEnvironment.getApplication();
        db = AppDatabase.companion.getDatabase(app);
        jobs = new JobRepositoryImpl(db.jobDao());
        jobs.insertJob(job("bread", "done", "16/12/2030"));
        jobs.insertJob(job("run", "done", "14/12/2030"));
        jobs.insertJob(job("swim", "done", "16/12/2030"));
        jobs.insertJob(job("call", "doing", "18/12/2030"));
    }

    @After
    public void close() {
        db.close();
        AppDatabase.instance = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows as text: a header is its date, a task its name. */
    private static String rows(RecyclerView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Holders exist only for bound rows; the class-level h1200dp qualifier gives the list
            // the height to bind all of them.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView date = row.findViewById(R.id.tv_date);
            // A header row has a tv_date view and a task row does not; any row without tv_date is
            // cast as having textviewTen_complete.
            rows.append(date != null ? date.getText() : ((TextView) row.findViewById(R.id.textviewTen_complete)).getText()).append(';');
        }
        return rows.toString();
    }

    @Test
    public void doneTasksAreGroupedUnderTheirDateAndRefreshed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        TaskCompletedActivity activity = Screens.openBy(main, R.id.tv_show_task_done, TaskCompletedActivity.class);
        RecyclerView list = activity.recyclerCompleteJobs;
        // Only done tasks appear, grouped under their date in this order; "call" is absent while
        // it is still in progress.
        assertEquals("16/12/2030;bread;swim;14/12/2030;run;", rows(list));

        // The status is changed in the database, then the full job list is pushed into
        // completedJobs by hand to trigger the redraw.
        jobs.updateStatus(jobs.getJobsByDateEnd("18/12/2030").get(0).jobId, 0L, "done");
        activity.jobViewModel.completedJobs.setValue(jobs.getAllJobs());
        idle();
        // The newly done task forms its own group at the end, after the two existing groups.
        assertEquals("16/12/2030;bread;swim;14/12/2030;run;18/12/2030;call;", rows(list));

        activity.imgBack.performClick();
        assertTrue(activity.isFinishing());
    }
}
