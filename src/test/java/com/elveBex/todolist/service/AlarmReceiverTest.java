/*
 * Drives two due reminders through TestWork and fires the PAUSE action of one of them. Both tasks
 * are due in the same hour. Home is opened through work, and both due tasks are run, so each posts
 * a notification under its task id and the static JobWorker.player holds the player that is
 * ringing. Both tasks are then renamed in the database before the second notification's first
 * action is sent, which shows that the receiver uses the copy of the task carried in its intent.
 * Afterwards the test checks the player, the two notifications and the stored rows, and after each
 * test work is closed.
 */
package com.elveBex.todolist.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.media.MediaPlayer;
import android.os.Looper;

import com.elveBex.todolist.database.AppDatabase;
import com.elveBex.todolist.workmanager.JobWorker;
import com.elveBex.todolist.workmanager.TestWork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import app.category.dao.JobRepositoryImpl;
import todolist.model.Job;

/** The PAUSE action of a due reminder's notification, which reaches AlarmReceiver. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlarmReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TestWork work;
    private JobRepositoryImpl jobs;

    @Before
    public void open() {
        work = new TestWork(app);
        jobs = new JobRepositoryImpl(AppDatabase.companion.getDatabase(app).jobDao());
        // Gives every media source a default MediaInfo, so ShadowMediaPlayer accepts whatever
        // ringtone the worker sets instead of rejecting an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void close() throws Exception {
        work.close();
    }

    @Test
    public void pauseStopsTheRingingAndRemovesAndWritesBackOnlyItsOwnTask() throws Exception {
        LocalDateTime due = LocalDateTime.now().plusHours(1);
        // The two tasks share a due time and the ringtone "null". store returns each task's id,
        // which is also the id its notification is posted under.
        int first = TestWork.store(jobs, "Call", due, "null");
        int second = TestWork.store(jobs, "Shop", due, "null");
        work.openHome(true);
        work.runDue(first);
        work.runDue(second);
        // The player is captured before pausing, because afterwards the static field must be null
        // while this object must have reached END.
        MediaPlayer ringing = JobWorker.player;
        // Both tasks are renamed after they rang; the PAUSE intent still carries the second as it was.
        jobs.updateJob(first, "Call later", "", 1, null, null, "null", null);
        jobs.updateJob(second, "Shop later", "", 1, null, null, "null", null);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(manager).getNotification(second);
        // The notification's first action sends the same PendingIntent as its delete intent, so
        // dismissing it has the same effect as pressing PAUSE.
        assertEquals(shown.deleteIntent, shown.actions[0].actionIntent);

        // The PendingIntent is sent as a broadcast, and idling the main looper makes AlarmReceiver
        // run.
        shown.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(JobWorker.player);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ringing).getState());
        // Only the second task's notification is removed; the first one stays posted.
        assertNull(shadowOf(manager).getNotification(second));
        assertNotNull(shadowOf(manager).getNotification(first));
        List<Job> stored = jobs.getAllJobs();
        // The first task keeps its rename. The second is written back from the copy in the intent,
        // so its old name returns and its due day is the due date in dd/MM/yyyy form.
        assertEquals("Call later", stored.get(0).name);
        assertEquals("Shop", stored.get(1).name);
        assertEquals(due.toLocalDate().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), stored.get(1).dateEnd);
    }
}
