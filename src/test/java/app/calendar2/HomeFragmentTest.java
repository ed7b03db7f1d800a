/*
 * Robolectric tests of the Home tab as MainActivity opens it. Tasks are inserted into the Room
 * database before the activity is built. The tests then read each section's RecyclerView after
 * forcing a layout, so every bound row's title can be collected. They cover the sorting of tasks
 * into previous, today, future and completed sections, category chip filtering, folding headers,
 * the empty state's links, and the static HomeFragment.parseDateTimeMillis. The database is closed
 * and its shared instance cleared after each test.
 */
package app.calendar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elveBex.todolist.R;
import com.elveBex.todolist.database.AppDatabase;
import com.elveBex.todolist.view.MainActivity;
import com.elveBex.todolist.view.ManageCategoryActivity;
import com.elveBex.todolist.view.TaskCompletedActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import app.category.dao.JobRepositoryImpl;
import todolist.model.Job;

/** The Home tab as MainActivity opens it: task sections, category chips, folding headers. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalDate today = LocalDate.now();
    /**
     * Built when the test instance is created, so each test opens the database before MainActivity
     * does, and close() releases it.
     */
    private final JobRepositoryImpl jobs = new JobRepositoryImpl(AppDatabase.companion.getDatabase(app).jobDao());

    @After
    public void close() {
        AppDatabase.companion.getDatabase(app).close();
        AppDatabase.instance = null;
    }

    private void store(String name, int category, LocalDate day, String status, Long completed) {
        // category is the chip's category number. completed is a completion time in epoch millis,
        // or null while the task is open. Every task is due at 10:00.
        jobs.insertJob(new Job(0, name, "", category, status, null, null, null, completed, day.format(DAY), "10:00", "null", "false", null));
    }

    private MainActivity openHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The titles a section's list shows, read from its rows. */
    private static List<String> titles(MainActivity activity, int recyclerId) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        // An AT_MOST height of 4000 lets every row of a short list be bound, not just the ones
        // that fit a screen.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            titles.add(((TextView) recycler.getChildAt(i).findViewById(R.id.textviewTen)).getText().toString());
        }
        return titles;
    }

    private static TextView chip(MainActivity activity, int position) {
        RecyclerView chips = activity.findViewById(R.id.recycler_category);
        // Wide and short bounds so the chip row lays out all its chips.
        chips.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        chips.layout(0, 0, 4000, 200);
        return chips.getChildAt(position).findViewById(R.id.btn_category_name);
    }

    @Test
    public void tasksGoToTheirSections() {
        // Local midnight today in epoch millis, used as a completion time that counts as today.
        long midnight = today.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        store("Yesterday", 1, today.minusDays(1), "doing", null);
        store("Today", 1, today, "doing", null);
        store("Tomorrow", 1, today.plusDays(1), "doing", null);
        // Dated three days ago but completed today, so it belongs to the completed section: the
        // completion time decides, not the due date.
        store("Done today", 1, today.minusDays(3), "done", midnight);
        // 86,400,000 ms is one day, so this was completed yesterday. Though dated today, it
        // appears in neither the today nor the completed list.
        store("Done earlier", 1, today, "done", midnight - 86_400_000L);
        MainActivity activity = openHome();

        assertEquals(List.of("Yesterday"), titles(activity, R.id.recycler_job_previous));
        assertEquals(List.of("Today"), titles(activity, R.id.recycler_job_today));
        assertEquals(List.of("Tomorrow"), titles(activity, R.id.recycler_job_future));
        assertEquals(List.of("Done today"), titles(activity, R.id.recycler_job_completed));
        // Any stored task hides the empty-state block.
        assertEquals(View.GONE, activity.findViewById(R.id.liner_empty).getVisibility());
    }

    @Test
    public void aCategoryChipFiltersTheLists() {
        store("Report", 1, today, "doing", null);
        store("Flowers", 3, today, "doing", null);
        store("Slides", 1, today.plusDays(2), "doing", null);
        MainActivity activity = openHome();
        // Chip 1 is labelled "Work" and keeps only category 1 tasks. Chip 3 keeps category 3. Chip
        // 0 shows every category again.
        TextView work = chip(activity, 1);
        assertEquals("Work", work.getText().toString());

        work.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Report"), titles(activity, R.id.recycler_job_today));
        assertEquals(List.of("Slides"), titles(activity, R.id.recycler_job_future));

        chip(activity, 3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Flowers"), titles(activity, R.id.recycler_job_today));
        // A section left empty by the filter is hidden rather than shown empty.
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_job_future).getVisibility());

        chip(activity, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both tasks are due at the same time, and the list keeps them in the order they were
        // stored.
        assertEquals(List.of("Report", "Flowers"), titles(activity, R.id.recycler_job_today));
    }

    @Test
    public void eachHeaderFoldsItsOwnSection() {
        store("Yesterday", 1, today.minusDays(1), "doing", null);
        store("Today", 1, today, "doing", null);
        MainActivity activity = openHome();
        View previous = activity.findViewById(R.id.recycler_job_previous);
        View todayList = activity.findViewById(R.id.recycler_job_today);

        // Each header toggles only its own list: folding today leaves previous folded, and
        // unfolding previous leaves today folded.
        activity.findViewById(R.id.liner_previous).performClick();
        assertEquals(View.GONE, previous.getVisibility());
        activity.findViewById(R.id.liner_today).performClick();
        assertEquals(View.GONE, todayList.getVisibility());
        assertEquals(View.GONE, previous.getVisibility());
        activity.findViewById(R.id.liner_previous).performClick();
        assertEquals(View.VISIBLE, previous.getVisibility());
        assertEquals(View.GONE, todayList.getVisibility());
    }

    @Test
    public void emptyStateAndLinks() {
        MainActivity activity = openHome();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.liner_empty).getVisibility());
        // With no tasks the empty block shows and the today header is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.liner_today).getVisibility());
        // Drains the intents started during launch, so the next read returns the activity opened
        // by the link tap.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what MainActivity started on its own
        }
        activity.findViewById(R.id.tv_manage_category).performClick();
        assertEquals(ManageCategoryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_show_task_done).performClick();
        assertEquals(TaskCompletedActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void parseDateTimeMillisReadsDayAndTimeAndRefusesABadDate() {
        long expected = LocalDate.of(2026, 1, 7).atTime(9, 5).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Reads a dd/MM/yyyy date and an HH:mm time in the system zone. It returns null, rather
        // than throwing, for a date in another format or an empty time.
        assertEquals(Long.valueOf(expected), HomeFragment.parseDateTimeMillis("07/01/2026", "09:05"));
        assertNull(HomeFragment.parseDateTimeMillis("7 january 2026", "09:05"));
        assertNull(HomeFragment.parseDateTimeMillis("07/01/2026", ""));
    }
}
