/*
 * Covers launching and the main screen: splash to MainActivity, the bottom-navigation tabs and the
 * "selectedTab" extra, the toolbar's search and sync buttons, Back, and the first start's stored
 * defaults and daily alarm. open() builds MainActivity from an intent, idles the main looper and
 * drains the activities onCreate started, so later getNextStartedActivity checks see only what the
 * test caused. The database singleton is closed and cleared after each test, so the next test's
 * first start opens a fresh one.
 */
package com.elveBex.todolist.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.elveBex.todolist.R;
import com.elveBex.todolist.database.AppDatabase;
import com.elveBex.todolist.service.NotifyBroadcastReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;

import app.calendar2.CalendarFragment;
import app.calendar2.CalendarSyncDialogFragment;
import app.calendar2.HomeFragment;
import app.calendar2.SettingsFragment;
import app.calendar2.StatusFragment;

/**
 * The start of the app and its main screen: tabs, toolbar, Back and the first start's defaults. Native graphics, as in
 * the start command: only then does Robolectric show the splash window, so that its animation plays.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        AppDatabase.companion.getDatabase(app).close();
        // Clearing the instance after closing makes the next getDatabase build a new database
        // rather than return the closed one.
        AppDatabase.instance = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity open(Intent intent) {
        // setup drives the activity through create, start and resume; the idle then runs the work
        // those steps posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        // The body is empty: each call pops one started intent, and the loop ends when none is
        // left.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what onCreate started (the exact-alarm settings screen)
        }
        return activity;
    }

    private static Fragment shown(MainActivity activity) {
        // The current tab's fragment sits in fragment_container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void launchGoesFromSplashToTheHomeTab() throws InterruptedException {
        // The package's real launch intent, so the splash starts as a launcher would start it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashScreenActivityT splash = Robolectric.buildActivity(SplashScreenActivityT.class, launch).setup().get();
        Intent next = null;
        // At most 100 rounds, each sleeping 20 ms and advancing the main looper by 1 s, until the
        // splash has started something.
        for (int i = 0; i < 100 && next == null; i++) {
            // The animation file loads on Lottie's own thread; then the animation plays and ends
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The intent the splash started is the one used to open MainActivity.
        MainActivity activity = open(next);
        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals(R.id.navigation_Tab, activity.bottomNavigationView.getSelectedItemId());
    }

    @Test
    public void eachTabOpensItsFragmentAndTheExtraPicksTheFirst() {
        MainActivity activity = open(new Intent(app, MainActivity.class));
        // Each click is followed by an idle, so the fragment transaction has run before the check.
        activity.findViewById(R.id.navigation_Calendar).performClick();
        idle();
        assertTrue(shown(activity) instanceof CalendarFragment);
        activity.findViewById(R.id.navigation_Status).performClick();
        idle();
        assertTrue(shown(activity) instanceof StatusFragment);
        activity.findViewById(R.id.navigation_Setting).performClick();
        idle();
        assertTrue(shown(activity) instanceof SettingsFragment);
        activity.findViewById(R.id.navigation_Tab).performClick();
        idle();
        assertTrue(shown(activity) instanceof HomeFragment);

        // With the extra, the first fragment shown and the selected item are both the calendar
        // tab.
        MainActivity calendarFirst = open(new Intent(app, MainActivity.class).putExtra("selectedTab", R.id.navigation_Calendar));
        assertTrue(shown(calendarFirst) instanceof CalendarFragment);
        assertEquals(R.id.navigation_Calendar, calendarFirst.bottomNavigationView.getSelectedItemId());
    }

    @Test
    public void toolbarButtonsOpenTheirScreensAndBackCloses() {
        MainActivity activity = open(new Intent(app, MainActivity.class));
        // the magnifier opens Search, the calendar glyph the sync dialog
        assertEquals(android.R.drawable.ic_menu_search, shadowOf(((ImageView) activity.findViewById(R.id.dot)).getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.dot).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.search).performClick();
        idle();
        // The dialog is looked up by its tag after the idle commits it.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("CalendarSyncDialogFragment") instanceof CalendarSyncDialogFragment);

        activity.getOnBackPressedDispatcher().onBackPressed();
        // Back on the main screen finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstStartStoresDefaultsAndArmsTheDailyNotification() {
        MainActivity activity = open(new Intent(app, MainActivity.class));
        SharedPreferences prefs = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // First-start defaults: theme 1, the login flag, and a positive first-start timestamp.
        assertEquals(1, prefs.getInt("key_color_theme", 0));
        assertTrue(prefs.getBoolean("key_check_login", false));
        assertTrue(prefs.getLong("firstTime", 0L) > 0L);
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        // The alarm the first start armed must be addressed to NotifyBroadcastReceiver with the
        // update-notify action.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotifyBroadcastReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals("com.elveBex.todolist.ACTION_UPDATE_NOTIFY", fired.getAction());

        // A later start keeps the theme the user chose since
        prefs.edit().putInt("key_color_theme", 3).commit();
        open(new Intent(app, MainActivity.class));
        assertEquals(3, prefs.getInt("key_color_theme", 0));
    }

    @Test
    public void firstStartWithoutTheExactAlarmGrantSetsAnInexactAlarm() {
        // Robolectric gives no exact-alarm grant by default; there Android 12+ throws on an exact alarm
        AlarmManager alarmManager = open(new Intent(app, MainActivity.class)).getSystemService(AlarmManager.class);
        // No next alarm clock, so the alarm was not set as an alarm clock; some alarm must still
        // be scheduled.
        assertNull(alarmManager.getNextAlarmClock());
        assertNotNull(shadowOf(alarmManager).peekNextScheduledAlarm());
    }
}
