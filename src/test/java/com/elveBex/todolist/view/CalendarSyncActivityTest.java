/*
 * Drives CalendarSyncActivity: its switch with and without READ_CALENDAR, its cancel button, its
 * themed background and its loading of calendar events. The switch stores an on/off flag under
 * "boolean" and a last-updated time under "text" in "MyPrefs", and the label shows "Last updated:"
 * followed by that time. Without the permission, the switch starts a request that
 * answerCalendarPermission answers with the result intent a system screen would return. After each
 * test the database singleton is closed and cleared.
 */
package com.elveBex.todolist.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;

import androidx.core.content.ContextCompat;

import com.elveBex.todolist.R;
import app.calendar2.CalendarFragmentTest;
import com.elveBex.todolist.database.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;

/** The activity twin of the calendar sync dialog. */
@RunWith(RobolectricTestRunner.class)
public class CalendarSyncActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("MyPrefs", 0);

    @After
    public void closeDatabase() {
        AppDatabase.companion.getDatabase(app).close();
        // Clearing the instance after closing makes getDatabase build a fresh database in the next
        // test instead of returning the closed one.
        AppDatabase.instance = null;
    }

    @Test
    public void onWithPermissionStoresFlagAndTime() {
        // Granting before the click makes the switch take the direct path, with no permission
        // request to answer.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        CalendarSyncActivity activity = Robolectric.buildActivity(CalendarSyncActivity.class).setup().get();
        // Before any sync, the label has no time after its prefix.
        assertEquals("Last updated:", activity.tvNameSync.getText().toString());

        activity.switchPermission.performClick();
        assertTrue(prefs.getBoolean("boolean", false));
        String time = prefs.getString("text", "");
        assertFalse(time.isEmpty());
        assertEquals("Last updated:" + time, activity.tvNameSync.getText().toString());
        assertEquals("Calendar synced", ShadowToast.getTextOfLatestToast());

        activity.switchPermission.performClick();
        // The default of true proves that turning the switch off wrote false rather than leaving
        // the key absent.
        assertFalse(prefs.getBoolean("boolean", true));
        activity.tvCancelSync.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aColorThemeKeepsItsBackground() {
        // commit writes synchronously, so onCreate already reads theme 2, which the check expects
        // to map to themeBlackDart.
        prefs.edit().putInt("key_color_theme", 2).commit();
        CalendarSyncActivity activity = Robolectric.buildActivity(CalendarSyncActivity.class).setup().get();
        assertEquals(ContextCompat.getColor(app, R.color.themeBlackDart),
                ((ColorDrawable) activity.linearBackgroundCalendarSync.getBackground()).getColor());
    }

    @Test
    public void theMonthsEventsAreReadFromItsFirstSundaysMidnight() {
        // Registers the test Events provider under the "com.android.calendar" authority, so the
        // activity's calendar queries reach it.
        Robolectric.buildContentProvider(CalendarFragmentTest.Events.class).create("com.android.calendar");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        // The Sunday on or before the 1st, at local midnight in epoch millis. If the 1st is a
        // Wednesday, this is the Sunday three days earlier. If the 1st is a Sunday, it is that
        // day.
        CalendarFragmentTest.Events.begin = LocalDate.now().withDayOfMonth(1).with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        CalendarSyncActivity activity = Robolectric.buildActivity(CalendarSyncActivity.class).setup().get();
        // Called directly, with the activity as the context.
        activity.loadMonthEvents(activity);
        assertEquals(1, activity.jobViewModel.searchResults.getValue().size());
    }

    /** Answers the READ_CALENDAR request (100) the switch made, as the system's permission screen does. */
    private void answerCalendarPermission(CalendarSyncActivity activity, int result) {
        // The permission request appears as an activity started for result, and its intent is
        // needed to route the answer back.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Only a grant changes the shadow's permission state, so later permission checks by the
        // activity agree with the answer.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        }
        // RESULT_OK with the permission name and its result, the extras a system permission screen
        // returns.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_CALENDAR})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    @Test
    public void deniedTurnsTheSwitchBackOffAndGrantedStoresTheTime() {
        CalendarSyncActivity activity = Robolectric.buildActivity(CalendarSyncActivity.class).setup().get();
        activity.switchPermission.performClick();
        answerCalendarPermission(activity, PackageManager.PERMISSION_DENIED);
        // A denial must undo the click: the switch is unchecked and the flag is stored as false.
        assertFalse(activity.switchPermission.isChecked());
        assertFalse(prefs.getBoolean("boolean", true));
        assertEquals("Calendar permission denied", ShadowToast.getTextOfLatestToast());

        // A second click asks again, and this time the grant stores both the flag and the time.
        activity.switchPermission.performClick();
        answerCalendarPermission(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue(prefs.getBoolean("boolean", false));
        assertEquals("Last updated:" + prefs.getString("text", "-"), activity.tvNameSync.getText().toString());
        assertFalse(prefs.getString("text", "").isEmpty());
    }
}
