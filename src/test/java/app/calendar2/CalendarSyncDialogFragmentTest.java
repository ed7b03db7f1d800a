/*
 * Robolectric tests of the calendar sync dialog, opened from MainActivity's toolbar search icon.
 * The dialog keeps its state in MyPrefs: "boolean" holds the sync flag and "text" the last sync
 * time. A switch click stores both at once when READ_CALENDAR is already granted. Otherwise the
 * click starts a permission request, and answerCalendarPermission delivers the system's answer
 * back to the activity. The database is closed and its shared instance cleared after each test.
 */
package app.calendar2;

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
import android.os.Looper;

import com.elveBex.todolist.R;
import com.elveBex.todolist.database.AppDatabase;
import com.elveBex.todolist.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The calendar sync dialog, opened by MainActivity's toolbar search icon. */
@RunWith(RobolectricTestRunner.class)
public class CalendarSyncDialogFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE, and this is the same file the dialog writes.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("MyPrefs", 0);
    private MainActivity main;

    @Before
    public void openMain() {
        // the notification permission HomeFragment asks for at start was answered before
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeDatabase() {
        AppDatabase.companion.getDatabase(app).close();
        AppDatabase.instance = null;
    }

    private CalendarSyncDialogFragment openDialog() {
        main.findViewById(R.id.search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle commits the dialog's show transaction, so the fragment can be found by its tag.
        return (CalendarSyncDialogFragment) main.getSupportFragmentManager().findFragmentByTag("CalendarSyncDialogFragment");
    }

    @Test
    public void onWithPermissionStoresFlagAndTimeAndOffStoresOff() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        CalendarSyncDialogFragment dialog = openDialog();
        // Fresh preferences leave the switch off and the label without a time.
        assertFalse(dialog.switchPermission.isChecked());
        assertEquals("Last updated:", dialog.tvName.getText().toString());

        dialog.switchPermission.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("boolean", false));
        String time = prefs.getString("text", "");
        // The stored time starts with a space and reads dd/MM/yyyy HH:mm, so appending it to "Last
        // updated:" gives a readable label.
        assertTrue(time, time.matches(" \\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
        assertEquals("Calendar synced", ShadowToast.getTextOfLatestToast());
        assertEquals("Last updated:" + time, dialog.tvName.getText().toString());

        // done closes it; opened again, it shows the stored state and time
        dialog.tvDoneSync.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = openDialog();
        assertTrue(dialog.switchPermission.isChecked());
        assertEquals("Last updated:" + time, dialog.tvName.getText().toString());

        dialog.switchPermission.performClick();
        // Turning sync off clears the flag at once, with no idle needed, and dims the sync row to
        // half alpha.
        assertFalse(prefs.getBoolean("boolean", true));
        assertEquals(0.5f, dialog.linerSync.getAlpha(), 0f);
    }

    /** Answers the READ_CALENDAR request the switch made, as the system's permission screen does. */
    private void answerCalendarPermission(int result) {
        Intent request = shadowOf(app).getNextStartedActivity();
        // Skips any other started activities until it reaches the permission request intent.
        while (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(request.getAction())) {
            request = shadowOf(app).getNextStartedActivity();
        }
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant comes before the result is delivered, so a permission check made while
            // handling the result agrees with the answer.
            shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        }
        // The result carries the permission names and results under the extras the
        // request-permissions contract reads.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_CALENDAR})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deniedPermissionTurnsTheSwitchBackOffAndGrantedStoresTheTime() {
        CalendarSyncDialogFragment dialog = openDialog();
        dialog.switchPermission.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After a denial the switch is off, the flag is false, the row is dimmed, a toast explains
        // it and no time is stored.
        answerCalendarPermission(PackageManager.PERMISSION_DENIED);
        assertFalse(dialog.switchPermission.isChecked());
        assertFalse(prefs.getBoolean("boolean", true));
        assertEquals(0.5f, dialog.linerSync.getAlpha(), 0f);
        assertEquals("Calendar permission denied", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.getString("text", ""));

        dialog.switchPermission.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same switch can ask again, and this time the grant stores a time that the label then
        // shows.
        answerCalendarPermission(PackageManager.PERMISSION_GRANTED);
        assertTrue(dialog.switchPermission.isChecked());
        assertTrue(prefs.getBoolean("boolean", false));
        assertEquals("Last updated:" + prefs.getString("text", "-"), dialog.tvName.getText().toString());
        assertFalse(prefs.getString("text", "").isEmpty());
    }
}
