/*
 * Robolectric tests of the reminder work that the Home tab enqueues for its tasks, read back
 * through the TestWork helper. The first test stores three tasks: one due in two hours, one two
 * minutes past due and one with no time. It opens Home with the flag true and checks that only the
 * future task gets a JobWorker reminder, with the right delay and payload. After that task is
 * edited and Home resumes, the reminder must be replaced by a new one. The second test opens Home
 * with the flag false and expects no reminder.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;

import com.elveBex.todolist.database.AppDatabase;
import com.elveBex.todolist.util.JsonConverter;
import com.elveBex.todolist.view.MainActivity;
import com.elveBex.todolist.workmanager.JobWorker;
import com.elveBex.todolist.workmanager.TestWork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import app.category.dao.JobRepositoryImpl;
import todolist.model.Job;

/** The Home tab's reminder scheduling (SwitchCallback's default case) as the tab runs it on its task list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SwitchCallbackTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Seconds and nanos are zeroed so that due matches an HH:mm time exactly; the delay bound
     * below relies on this.
     */
    private final LocalDateTime due = LocalDateTime.now().plusHours(2).withSecond(0).withNano(0);
    private TestWork work;
    private JobRepositoryImpl jobs;

    @Before
    public void open() {
        work = new TestWork(app);
        jobs = new JobRepositoryImpl(AppDatabase.companion.getDatabase(app).jobDao());
    }

    @After
    public void close() throws Exception {
        work.close();
    }

    @Test
    public void futureTaskGetsOneReminderAndAChangeReplacesIt() throws Exception {
        int future = TestWork.store(jobs, "Call", due, "null");
        int past = TestWork.store(jobs, "Late", LocalDateTime.now().minusMinutes(2), "null");
        jobs.insertJob(new Job(0, "No time", "", 1, "doing", null, null, null, null, dueDay(), null, "null", "false", null));
        ActivityController<MainActivity> home = work.openHome(true);

        WorkInfo reminder = work.waiting(future).get(0);
        assertEquals(1, work.waiting(future).size());
        WorkSpec spec = work.spec(reminder);
        assertEquals(JobWorker.class.getName(), spec.workerClassName);
        // left is computed after the enqueue, so the stored delay can't be smaller than it. The
        // 30-second margin absorbs the time in between: with left at 7,200,000 ms, the accepted
        // delays run from 7,200,000 to 7,229,999.
        long left = due.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() - System.currentTimeMillis();
        assertTrue(spec.initialDelay + " for " + left, spec.initialDelay >= left && spec.initialDelay < left + 30_000);
        Job sent = new JsonConverter().fromJson(spec.input.getString("send_job_json"));
        assertEquals("Call", sent.name);
        // Besides the name, the job sent in the work input carries typeUrl Work.
        assertEquals("Work", sent.typeUrl);
        assertTrue(work.waiting(past).isEmpty());
        // future + 2 is taken as the id of the third stored task, the one with no time, which must
        // get no reminder.
        assertTrue(work.waiting(future + 2).isEmpty());

        // Renaming the task, then pausing and resuming Home, makes the tab schedule its tasks
        // again.
        jobs.updateJob(future, "Call back", "", 1, sent.dateEnd, sent.timeEnd, "null", null);
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        WorkInfo replaced = work.waiting(future).get(0);
        assertEquals(1, work.waiting(future).size());
        // The new request has a new id and the old one is gone from WorkManager entirely, so an
        // edit replaces the reminder rather than adding a second one.
        assertNotEquals(reminder.getId(), replaced.getId());
        assertNull(work.manager.getWorkInfoById(reminder.getId()).get());
        assertEquals("Call back", new JsonConverter().fromJson(work.spec(replaced).input.getString("send_job_json")).name);
    }

    private String dueDay() {
        return due.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    @Test
    public void deniedNotificationsGiveNoReminder() throws Exception {
        int future = TestWork.store(jobs, "Call", due, "null");
        work.openHome(false);

        assertTrue(work.waiting(future).isEmpty());
    }
}
