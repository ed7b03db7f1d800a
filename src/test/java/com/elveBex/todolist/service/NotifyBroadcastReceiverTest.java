/*
 * Opens the home screen through TestWork and finds the single alarm its first start armed on the
 * activity's AlarmManager, checking that it targets NotifyBroadcastReceiver with the update-notify
 * action. It then fires that alarm and runs the main looper so the receiver executes. The posted
 * notification must carry the app title and open MainActivity. Exactly one alarm must remain, due
 * the next day at the time stored under the three login keys in "MyPrefs".
 */
package com.elveBex.todolist.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.elveBex.todolist.R;
import com.elveBex.todolist.view.MainActivity;
import com.elveBex.todolist.workmanager.TestWork;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;

/** The daily notification: armed on the app's first start, posted by NotifyBroadcastReceiver, armed again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotifyBroadcastReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built from the application for each test instance; close() in the teardown is its paired
     * release.
     */
    private final TestWork work = new TestWork(app);

    @After
    public void close() throws Exception {
        work.close();
    }

    @Test
    public void firstStartArmsTheDailyNotificationWhichPostsAndArmsTomorrow() {
        // The activity from openHome is what arms the alarm, so everything below depends on this
        // start having been a first start.
        MainActivity activity = work.openHome(false).get();
        // The activity works in a context of its own language, which has its own AlarmManager here; the
        // alarm's broadcast comes with that context
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));

        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm armed = alarms.getScheduledAlarms().get(0);
        // getSavedIntent gives back the Intent the alarm's PendingIntent was built from, so its
        // component and action can be checked.
        Intent target = shadowOf(armed.operation).getSavedIntent();
        assertEquals(NotifyBroadcastReceiver.class.getName(), target.getComponent().getClassName());
        assertEquals("com.elveBex.todolist.ACTION_UPDATE_NOTIFY", target.getAction());
        // Only the date of this first trigger matters: the rearmed alarm must fall on the
        // following day.
        LocalDateTime first = at(armed.getTriggerAtMs());

        alarms.fireAlarm(armed);
        // Firing only queues the broadcast; idling the main looper delivers it and runs whatever
        // the receiver posts before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The notification is read from the application's NotificationManager under id -1, not
        // from the activity's own context.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(-1);
        assertEquals(app.getString(R.string.title), String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(1, alarms.getScheduledAlarms().size());
        // Without the exact-alarm grant, which Robolectric doesn't give, the new alarm is not an exact one
        assertNull(activity.getSystemService(AlarmManager.class).getNextAlarmClock());
        LocalDateTime next = at(alarms.getScheduledAlarms().get(0).getTriggerAtMs());
        SharedPreferences prefs = app.getSharedPreferences("MyPrefs", 0);
        // The -1 defaults would make LocalTime.of throw, so this also requires that the hour,
        // minute and second were stored.
        LocalTime login = LocalTime.of(prefs.getInt("key_check_hour_login", -1),
                prefs.getInt("key_check_minute_login", -1), prefs.getInt("key_check_second_login", -1));
        // Nanos are dropped because the stored time has whole seconds: if the first alarm fires on
        // day D at any hour, the next must be D+1 at exactly hh:mm:ss from the prefs.
        assertEquals(first.toLocalDate().plusDays(1).atTime(login), next.withNano(0));
    }

    private static LocalDateTime at(long millis) {
        // Reads epoch millis as wall-clock time in the system zone, the same zone the expected
        // times are built in.
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }
}
