/*
 * Robolectric tests that drive the Home tab of MainActivity through its add, edit and delete
 * dialogs, then check the database, the rows shown and the local broadcasts sent. A receiver
 * registered before each test records the actions of DATA_CHANGED_ACTION and of the month-widget
 * update. After each test it is unregistered, and the database singleton is closed and nulled.
 * Helpers open the activity, idle the main looper so queued work runs, lay out the Today list to
 * reach its first row, and set the date and time through the real picker dialogs.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import app.category.dao.JobRepositoryImpl;
import todolist.model.Job;

/** Adding, editing and deleting a task through the Home tab's dialogs, as a user does. */
@RunWith(RobolectricTestRunner.class)
public class JobDialogsTest {
    /**
     * Zero-padded day/month/year, the form in which the app stores dateEnd and shows it in the
     * edit dialog.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Taken once per test instance, so every expected date within a test refers to the same day.
     */
    private final LocalDate today = LocalDate.now();
    private final JobRepositoryImpl jobs = new JobRepositoryImpl(AppDatabase.companion.getDatabase(app).jobDao());
    private final List<String> broadcasts = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only actions are kept; the tests check whether an action was sent, not the order or
            // the count.
            broadcasts.add(intent.getAction());
        }
    };
    private MainActivity activity;

    @Before
    public void listen() {
        IntentFilter filter = new IntentFilter("DATA_CHANGED_ACTION");
        filter.addAction("com.elveBex.todolist.ACTION_UPDATE_MONTH_WIDGET");
        // Registered with the local broadcast manager, so it sees only broadcasts sent through
        // that manager.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, filter);
    }

    @After
    public void close() {
        // Unregistering keeps this instance's receiver from collecting broadcasts sent by later
        // tests.
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        AppDatabase.companion.getDatabase(app).close();
        AppDatabase.instance = null;
    }

    private void openHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void store(String name, int category) {
        // Only the name and category vary. Every stored task is open, has the note text note, and
        // is due today at 10:00.
        jobs.insertJob(new Job(0, name, "note", category, "doing", null, null, null, null, today.format(DAY), "10:00", "null", "false", null));
    }

    /** The first row of the Home tab's Today section, laid out. */
    private View todayRow() {
        RecyclerView recycler = activity.findViewById(R.id.recycler_job_today);
        // Forces a layout so that the first Today row exists to click or read.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, 2000);
        return recycler.getChildAt(0);
    }

    private Dialog openAddDialog() {
        activity.findViewById(R.id.img_add_job).performClick();
        idle();
        // The add dialog is read back as the most recently shown dialog.
        return ShadowDialog.getLatestDialog();
    }

    private static void pickDateAndTime(Dialog dialog, LocalDate day, int hour, int minute) {
        dialog.findViewById(R.id.liner_day).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, hence the minus one.
        datePicker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // Pressing the positive button, not just updating the picker, makes the app's date
        // callback run as it would after a user's choice.
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        dialog.findViewById(R.id.liner_time).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(hour, minute);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void addedTaskIsStoredAndShownInItsSection() {
        openHome();
        Dialog dialog = openAddDialog();
        ((EditText) dialog.findViewById(R.id.editTextTenCV)).setText("Buy milk");
        ((EditText) dialog.findViewById(R.id.editTextNoteCV)).setText("two bottles");
        // Hour 9 and minute 5 are expected back as the zero-padded 09:05.
        pickDateAndTime(dialog, today, 9, 5);
        Spinner spinner = dialog.findViewById(R.id.spinner_category);
        // The spinner item at index 2 must be Individual, and choosing it stores category id 2, so
        // here the index and the stored id coincide.
        assertEquals("Individual", spinner.getAdapter().getItem(2));
        spinner.setSelection(2);
        idle();
        dialog.findViewById(R.id.buttonThem).performClick();
        idle();

        List<Job> stored = jobs.getAllJobs();
        assertEquals(1, stored.size());
        Job job = stored.get(0);
        assertEquals("Buy milk", job.name);
        assertEquals("two bottles", job.note);
        assertEquals(2, job.categoryId);
        assertEquals("doing", job.status);
        assertEquals(today.format(DAY), job.dateEnd);
        assertEquals("09:05", job.timeEnd);
        // A successful save closes the dialog, shows the task in Today and sends both broadcasts.
        assertFalse(dialog.isShowing());
        assertEquals("Buy milk", ((TextView) todayRow().findViewById(R.id.textviewTen)).getText().toString());
        assertTrue(broadcasts.contains("DATA_CHANGED_ACTION"));
        assertTrue(broadcasts.contains("com.elveBex.todolist.ACTION_UPDATE_MONTH_WIDGET"));
    }

    @Test
    public void emptyTitleOrDateIsRefusedAndNoCategoryStoresNone() {
        openHome();
        Dialog dialog = openAddDialog();
        // With an empty title the save is refused with the please-enter-task toast, and nothing is
        // stored.
        dialog.findViewById(R.id.buttonThem).performClick();
        assertEquals(app.getString(R.string.please_enter_task_notes), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.editTextTenCV)).setText("Call Anna");
        dialog.findViewById(R.id.buttonThem).performClick();
        // A title without a date shows the tv_empty_day hint, stores nothing and keeps the dialog
        // open.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_empty_day).getVisibility());
        assertTrue(jobs.getAllJobs().isEmpty());
        assertTrue(dialog.isShowing());

        // Tomorrow at 18:30 is accepted. No category was chosen, so the stored categoryId is -1.
        pickDateAndTime(dialog, today.plusDays(1), 18, 30);
        dialog.findViewById(R.id.buttonThem).performClick();
        idle();
        Job job = jobs.getAllJobs().get(0);
        assertEquals(-1, job.categoryId);
        assertEquals("18:30", job.timeEnd);
    }

    @Test
    public void editOpensFilledAndStoresTheChange() {
        store("Flowers", 3);
        openHome();
        // Clicking a Today row opens the edit dialog, filled from the stored task.
        todayRow().performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText title = dialog.findViewById(R.id.editTextTenCVEdit);
        assertEquals("Flowers", title.getText().toString());
        assertEquals("note", ((TextView) dialog.findViewById(R.id.editTextNoteCVEdit)).getText().toString());
        assertEquals(today.format(DAY), ((TextView) dialog.findViewById(R.id.textDateCVEdit)).getText().toString());
        assertEquals("10:00", ((TextView) dialog.findViewById(R.id.textTimeCVEdit)).getText().toString());
        Spinner spinner = dialog.findViewById(R.id.spinner_update_category);
        // Stored category 3 shows as Love in the edit spinner.
        assertEquals("Love", spinner.getSelectedItem());

        title.setText("Roses");
        // Only the title changes, so the stored category stays 3.
        dialog.findViewById(R.id.buttonXacNhan).performClick();
        idle();
        Job job = jobs.getAllJobs().get(0);
        assertEquals("Roses", job.name);
        assertEquals(3, job.categoryId);
        assertEquals("Roses", ((TextView) todayRow().findViewById(R.id.textviewTen)).getText().toString());
        assertTrue(broadcasts.contains("DATA_CHANGED_ACTION"));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheTask() {
        store("Old task", 1);
        openHome();
        todayRow().findViewById(R.id.imageviewDelete).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel in the confirmation dialog leaves the task stored.
        dialog.findViewById(R.id.btn_cancel_dialog).performClick();
        assertEquals(1, jobs.getAllJobs().size());

        todayRow().findViewById(R.id.imageviewDelete).performClick();
        idle();
        // Confirming deletes the task. With nothing left, the empty-state view shows and both
        // broadcasts are sent.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_delete_dialog).performClick();
        idle();
        assertTrue(jobs.getAllJobs().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.liner_empty).getVisibility());
        assertTrue(broadcasts.contains("DATA_CHANGED_ACTION"));
        assertTrue(broadcasts.contains("com.elveBex.todolist.ACTION_UPDATE_MONTH_WIDGET"));
    }
}
