/*
 * Exercises the task search screen reached from MainActivity. fill stores three tasks in category
 * 1, one due yesterday, one done today and one due tomorrow, with dates built from LocalDate.now()
 * so the past, today and future sections stay right on whatever day the tests run. Each test types
 * into edtSearch, drains the main looper, then checks which section layouts are visible and which
 * names each result RecyclerView holds, or acts on a row and reads the task back from
 * JobRepositoryImpl. The database is closed and its static instance cleared after every test.
 */
package com.elveBex.todolist.view;

import static org.junit.Assert.assertEquals;
import com.elveBex.todolist.Screens;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import app.category.dao.JobRepositoryImpl;
import todolist.model.Job;

/** Searching tasks, opened from MainActivity's toolbar. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private Application app;
    private AppDatabase db;
    private JobRepositoryImpl jobs;

    private static String day(int offset) {
        // Offsets -1, 0 and 1 give yesterday, today and tomorrow; the same call builds the keys
        // later passed to getJobsByDateEnd, so inserts and lookups always use one format.
        return LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    @Before
    public void fill() {
        app = RuntimeEnvironment.getApplication();
        db = AppDatabase.companion.getDatabase(app);
        jobs = new JobRepositoryImpl(db.jobDao());
        jobs.insertJob(new Job(0, "buy milk", "", 1, "doing", null, null, null, null, day(-1), "09:30", "null", "false", null));
        jobs.insertJob(new Job(0, "buy bread", "", 1, "done", null, null, null, null, day(0), "10:00", "null", "false", null));
        jobs.insertJob(new Job(0, "call", "", 1, "doing", null, null, null, null, day(1), "11:00", "null", "false", null));
    }

    @After
    public void close() {
        db.close();
        AppDatabase.instance = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SearchActivity openFromToolbar() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // R.id.dot is the MainActivity control Screens.openBy is handed to reach SearchActivity.
        return Screens.openBy(main, R.id.dot, SearchActivity.class);
    }

    private static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Each row's textviewTen text is followed by ';', so two rows read "a;b;" and an empty
            // list reads "".
            names.append(((TextView) row.findViewById(R.id.textviewTen)).getText()).append(';');
        }
        return names.toString();
    }

    private static void type(SearchActivity activity, String text) {
        activity.edtSearch.setText(text);
        // Idles after setting the text so any work the change queued on the main looper has run
        // before the checks.
        idle();
    }

    @Test
    public void typingListsTheMatchingTasksInTheirSections() {
        SearchActivity activity = openFromToolbar();
        type(activity, "buy");
        assertEquals(View.VISIBLE, activity.scrollSearch.getVisibility());
        assertEquals(View.GONE, activity.linearNotFound.getVisibility());
        assertEquals(View.VISIBLE, activity.linearSearchPrevious.getVisibility());
        // "buy" matches milk and bread; only milk is due yesterday, so it alone fills the previous
        // list.
        assertEquals("buy milk;", names(activity.recyclerPreviousJobs));
        // a done task shows under its day and under done
        assertEquals("buy bread;", names(activity.recyclerTodayJobs));
        // The future section stays hidden because the only future task, "call", does not match.
        assertEquals(View.GONE, activity.linearSearchFuture.getVisibility());
        assertEquals(View.VISIBLE, activity.linearSearchComplete.getVisibility());
        assertEquals("buy bread;", names(activity.recyclerCompleteJobs));
    }

    @Test
    public void clearingAMatchingQueryHidesTheResults() {
        SearchActivity activity = openFromToolbar();
        type(activity, "buy");
        // An empty query after a match falls back to linearEmpty instead of keeping the old
        // results.
        type(activity, "");
        assertEquals(View.VISIBLE, activity.linearEmpty.getVisibility());
        assertEquals(View.GONE, activity.scrollSearch.getVisibility());
    }

    @Test
    public void noMatchShowsNotFoundAndTheClearTouchBringsBackTheIdleView() {
        SearchActivity activity = openFromToolbar();
        assertEquals(View.VISIBLE, activity.linearEmpty.getVisibility());
        type(activity, "zzz");
        assertEquals(View.VISIBLE, activity.linearNotFound.getVisibility());
        assertEquals(View.GONE, activity.linearEmpty.getVisibility());
        assertEquals(View.GONE, activity.scrollSearch.getVisibility());

        // The touch lands one pixel inside edtSearch's end padding, at y 5, and is sent as a down
        // then up pair.
        int x = activity.edtSearch.getWidth() - activity.edtSearch.getPaddingEnd() - 1;
        long now = SystemClock.uptimeMillis();
        activity.edtSearch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        activity.edtSearch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        idle();
        // The touch empties the query and the screen returns to its first state, with every result
        // section hidden.
        assertEquals("", activity.edtSearch.getText().toString());
        assertEquals(View.VISIBLE, activity.linearEmpty.getVisibility());
        assertEquals(View.GONE, activity.linearNotFound.getVisibility());
        assertEquals(View.GONE, activity.linearSearchPrevious.getVisibility());

        activity.btnBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowsCheckTheTaskAndOpenItsEditorAndRingtones() {
        SearchActivity activity = openFromToolbar();
        type(activity, "milk");
        View row = activity.recyclerPreviousJobs.findViewHolderForAdapterPosition(0).itemView;
        // Ticking the checkbox marks "buy milk" done; it is read back by its end date because it
        // is the only task on that day.
        row.findViewById(R.id.checkbox_id).performClick();
        idle();
        assertEquals("done", jobs.getJobsByDateEnd(day(-1)).get(0).status);
        // A row click opens an edit dialog, and the ringtone icon adds a fragment tagged
        // BottomRingtoneFragment.
        row.performClick();
        idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        row.findViewById(R.id.img_ringtone).performClick();
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("BottomRingtoneFragment"));
    }

    @Test
    public void editingFromAResultKeepsTheTaskCategory() {
        SearchActivity activity = openFromToolbar();
        type(activity, "call");
        // "call" is tomorrow's task, so its row is position 0 of recyclerFutureJobs.
        activity.recyclerFutureJobs.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextTenCVEdit)).setText("call mum");
        // Confirming the dialog saves the new name, while categoryId must stay 1, the value every
        // task was inserted with.
        dialog.findViewById(R.id.buttonXacNhan).performClick();
        idle();
        Job job = jobs.getJobsByDateEnd(day(1)).get(0);
        assertEquals("call mum", job.name);
        assertEquals(1, job.categoryId);
    }
}
