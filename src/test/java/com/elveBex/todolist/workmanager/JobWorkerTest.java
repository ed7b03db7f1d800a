/*
 * Each test stores a task due in an hour, opens the Home tab with notifications allowed, then
 * starts the task's single waiting reminder at once through TestWork.runDue. It then checks what
 * the worker left behind: the notification, the local broadcast, and the MediaPlayer instances.
 * The ShadowMediaPlayer hooks set in @Before record every player the app creates, in order, and
 * accept any data source. close undoes TestWork's process-wide changes.
 */
package com.elveBex.todolist.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.WorkInfo;

import com.elveBex.todolist.database.AppDatabase;
import com.elveBex.todolist.util.JsonConverter;
import com.elveBex.todolist.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import app.category.dao.JobRepositoryImpl;

/** A reminder scheduled by the Home tab, run by WorkManager at its due time. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobWorkerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Due an hour ahead, so the reminder waits as enqueued work until runDue starts it.
     */
    private final LocalDateTime due = LocalDateTime.now().plusHours(1);
    private final List<MediaPlayer> players = new ArrayList<>();
    private TestWork work;
    private JobRepositoryImpl jobs;

    @Before
    public void open() {
        work = new TestWork(app);
        jobs = new JobRepositoryImpl(AppDatabase.companion.getDatabase(app).jobDao());
        // Every data source gets empty media info, so the player accepts whatever ringtone the
        // task names.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void close() throws Exception {
        work.close();
    }

    @Test
    public void dueReminderNotifiesSendsTheCheckedTaskAndRingsItsRingtoneForTenSeconds() throws Exception {
        int id = TestWork.store(jobs, "Call", due, "content://media/internal/audio/media/7");
        work.openHome(true);
        List<String> sent = new ArrayList<>();
        // This receiver registers on the fresh broadcast manager TestWork set up. The "key_job"
        // extra holds the task as JSON.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getStringExtra("key_job"));
            }
        }, new IntentFilter("send_job_fragment"));

        assertEquals(WorkInfo.State.SUCCEEDED, work.runDue(id));
        // Idling delivers the local broadcast the worker sent, so sent has its entry before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // The task was stored with "false", so the broadcast carries it with its checked flag now
        // set to "true".
        assertEquals("true", new JsonConverter().fromJson(sent.get(0)).isChecked);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The notification is posted under the task's id.
        Notification shown = shadowOf(manager).getNotification(id);
        assertEquals("Work", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Call", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel(shown.getChannelId()).getImportance());
        assertEquals("PAUSE", String.valueOf(shown.actions[0].title));
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // The default sound made first is let go; the task's own ringtone rings.
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertSame(players.get(1), JobWorker.player);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(1)).getState());

        // Ten seconds of looper time run the delayed stop. The ringtone player is released and the
        // static player field is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(JobWorker.player);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
    }

    @Test
    public void taskWithoutRingtoneRingsTheDefaultSoundInALoop() throws Exception {
        // The ringtone is the string "null", so no task sound is set. Only the default player is
        // made, and it loops.
        int id = TestWork.store(jobs, "Call", due, "null");
        work.openHome(true);

        assertEquals(WorkInfo.State.SUCCEEDED, work.runDue(id));

        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        assertTrue(players.get(0).isLooping());
    }
}
