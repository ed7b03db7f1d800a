/*
 * Set up one TestWork per test and close it afterwards. It makes WorkManager.getInstance return a
 * WorkManagerImpl whose executors run on the calling thread, and swaps LocalBroadcastManager's
 * singleton by reflection. Tests store a task, call openHome so the app enqueues its reminder,
 * then use waiting and runDue on the unique work named after the task id. answer plays the
 * permission screen's reply.
 */
package com.elveBex.todolist.workmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.elveBex.todolist.view.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import app.category.dao.JobRepository;
import com.elveBex.todolist.database.AppDatabase;
import todolist.model.Job;

/**
 * WorkManager for one test, as the app reaches it through WorkManager.getInstance: an in-memory database and work
 * run on the calling thread. A delayed request waits until the test starts it, as the scheduler would at its time.
 */
public final class TestWork {
    /**
     * The permission request intent carries the asked names under this key, and the result returns
     * them under the same key.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    public final WorkManagerImpl manager;
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();
    private final Field broadcasts;
    /**
     * The singleton found at construction is kept so close can put it back.
     */
    private final Object earlierBroadcasts;

    public TestWork(Context context) {
        // Executors that run tasks in place make enqueueing and bookkeeping finish before each
        // call returns.
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        manager = new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true);
        // From here on, WorkManager.getInstance in app code returns this manager.
        WorkManagerImpl.setDelegate(manager);
        // A fresh broadcast manager: receivers left by earlier tests' screens hold databases closed since
        try {
            broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            earlierBroadcasts = broadcasts.get(null);
            // With the singleton set to null, the next getInstance builds a new broadcast manager.
            broadcasts.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Closes the screens this test opened, puts back WorkManager and the broadcast manager, closes the app's
     *  database and drops the ringtone player left by a reminder. */
    public void close() throws Exception {
        for (ActivityController<MainActivity> home : opened) {
            // Screens end their lifecycle before the database under them is closed.
            home.pause().stop().destroy();
        }
        WorkManagerImpl.setDelegate(null);
        broadcasts.set(null, earlierBroadcasts);
        AppDatabase.companion.getDatabase(manager.getApplicationContext()).close();
        AppDatabase.instance = null;
        // A looping player from a test would otherwise remain in the static field for the next
        // test.
        JobWorker.player = null;
    }

    /** The reminders of this task that are still waiting. */
    public List<WorkInfo> waiting(int jobId) throws Exception {
        List<WorkInfo> waiting = new ArrayList<>();
        // For task 3 the unique name is "name_notification_job_work3". Reminders that already ran
        // or were cancelled are dropped by the state check.
        for (WorkInfo info : manager.getWorkInfosForUniqueWork("name_notification_job_work" + jobId).get()) {
            if (info.getState() == WorkInfo.State.ENQUEUED) {
                waiting.add(info);
            }
        }
        return waiting;
    }

    public WorkSpec spec(WorkInfo info) {
        return manager.getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString());
    }

    /** Runs the task's one waiting reminder now and returns its state afterwards. */
    public WorkInfo.State runDue(int jobId) throws Exception {
        List<WorkInfo> waiting = waiting(jobId);
        // Starting by id needs exactly one candidate. Zero or several fail with the list in the
        // message.
        if (waiting.size() != 1) {
            throw new AssertionError("reminders waiting for task " + jobId + ": " + waiting);
        }
        // Starting by token runs the work now, with no wait for the delay. Generation 0 is the
        // generation of work that has not been updated since it was enqueued.
        manager.startWork(new StartStopToken(new WorkGenerationalId(waiting.get(0).getId().toString(), 0)));
        // WorkManager calls the worker from the main thread
        shadowOf(Looper.getMainLooper()).idle();
        return manager.getWorkInfoById(waiting.get(0).getId()).get().getState();
    }

    /** Stores a task of the first category ("Work") due at this minute and returns its id. */
    public static int store(JobRepository jobs, String name, LocalDateTime due, String ringtone) {
        jobs.insertJob(new Job(0, name, "", 1, "doing", null, null, null, null,
                due.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), due.format(DateTimeFormatter.ofPattern("HH:mm")),
                ringtone, "false", null));
        List<Job> all = jobs.getAllJobs();
        // The last job in getAllJobs is taken as the one just inserted, so this relies on that
        // list ending with the newest task.
        return all.get(all.size() - 1).jobId;
    }

    /** Starts the app's main screen on its Home tab and answers the tab's notification request. */
    public ActivityController<MainActivity> openHome(boolean allow) {
        // setup() runs create, start and resume. The idle then lets the Home tab start its
        // notification permission request.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(home);
        shadowOf(Looper.getMainLooper()).idle();
        // The system's permission screen comes over the app while the user answers
        home.pause();
        answer(home.get(), Manifest.permission.POST_NOTIFICATIONS, allow);
        home.resume();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Answers the activity's last permission request as the system's permission screen does. */
    public static void answer(Activity activity, String permission, boolean allow) {
        // The request shows up as an activity started for result. The first name it asks for must
        // be the expected permission.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(permission, asked.getStringArrayExtra(NAMES)[0]);
        if (allow) {
            // The permission is granted only on allow, so later permission checks agree with the
            // answer.
            shadowOf(activity.getApplication()).grantPermissions(permission);
        }
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(NAMES, new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{allow ? 0 : -1}));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
