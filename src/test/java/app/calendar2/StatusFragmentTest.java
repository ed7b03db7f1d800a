/*
 * Exercises the Statistics tab against stored tasks. Tasks are written through JobRepositoryImpl,
 * the tab is opened from the bottom navigation, and the fragment's public views are read: the done
 * and pending counters, the week label with its back and next buttons, the bar chart, and the pie
 * chart with its day filter spinner. Expected values are all computed from today, taken once per
 * test, so they use the same day the fragment sees. bars and slices turn chart data into strings
 * so a whole chart can be compared in one assertion. Native graphics mode lets the chart views
 * render.
 */
package app.calendar2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.elveBex.todolist.R;
import com.elveBex.todolist.database.AppDatabase;
import com.elveBex.todolist.view.MainActivity;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import app.category.dao.CategoryRepositoryImpl;
import app.category.dao.JobRepositoryImpl;
import todolist.model.Category;
import todolist.model.Job;

/** The Statistics tab, opened through MainActivity's bottom navigation as a user does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatusFragmentTest {
    /**
     * dueDay values are stored in the DAY format, and the week label is built from LABEL.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter LABEL = DateTimeFormatter.ofPattern("dd/MM");
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalDate today = LocalDate.now();
    private JobRepositoryImpl jobs;
    private CategoryRepositoryImpl categories;
    private MainActivity activity;

    @Before
    public void open() {
        // The repositories use the same shared database instance that MainActivity will open, so
        // tasks written here are the ones the tab reads.
        AppDatabase db = AppDatabase.companion.getDatabase(app);
        jobs = new JobRepositoryImpl(db.jobDao());
        categories = new CategoryRepositoryImpl(db.categoryDao());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void close() {
        AppDatabase.companion.getDatabase(app).close();
        AppDatabase.instance = null;
    }

    @Test
    public void barsCountDoneTasksPerWeekdayAndFollowTheWeek() {
        // Stored after the Home tab loaded its list, so the tab must read the tasks itself.
        store("A", -1, "done", today);
        // The test stores four done tasks (two today, one two days back, one ten days back) and
        // one task still in progress. Category -1 means no category.
        store("B", -1, "done", today);
        store("C", -1, "done", today.minusDays(2));
        store("D", -1, "done", today.minusDays(10));
        store("E", -1, "doing", today);
        StatusFragment fragment = openStatusTab();

        // The done counter counts all four done tasks, not only those in the shown week. The
        // pending counter counts the single task in progress.
        assertEquals("4", fragment.tvNumberJobCompleted.getText().toString());
        assertEquals("1", fragment.tvNumberJobPending.getText().toString());
        // The first week shown ends today. The next button stays hidden there because there is no
        // later week to move to.
        assertEquals(week(0), fragment.tvTimeCompletion.getText().toString());
        assertEquals(View.INVISIBLE, fragment.btnNextDate.getVisibility());
        float[] thisWeek = new float[7];
        // Bars are indexed by weekday, Sunday first. For example, if today is a Tuesday, index 2
        // gets 2 and index 0 (Sunday) gets 1 for the task from two days back. Both days fall
        // inside the seven-day window that ends today.
        thisWeek[weekday(today)] += 2;
        thisWeek[weekday(today.minusDays(2))] += 1;
        assertEquals(str(thisWeek), str(bars(fragment)));

        // Going one week back moves the window to the days from thirteen back to seven back, so
        // only the task from ten days back shows. The next button becomes visible.
        fragment.btnBackDate.performClick();
        idle();
        assertEquals(week(1), fragment.tvTimeCompletion.getText().toString());
        assertEquals(View.VISIBLE, fragment.btnNextDate.getVisibility());
        float[] weekBefore = new float[7];
        weekBefore[weekday(today.minusDays(10))] = 1;
        assertEquals(str(weekBefore), str(bars(fragment)));

        // Moving forward returns to the current window and hides the next button again, with the
        // same bars as before.
        fragment.btnNextDate.performClick();
        idle();
        assertEquals(week(0), fragment.tvTimeCompletion.getText().toString());
        assertEquals(View.INVISIBLE, fragment.btnNextDate.getVisibility());
        assertEquals(str(thisWeek), str(bars(fragment)));
    }

    @Test
    public void pieCountsTasksInProgressByCategoryWithinTheChosenDays() {
        categories.insert(new Category(0, "blue", "icon", "Work"));
        categories.insert(new Category(0, "red", "icon", "Home"));
        // The database assigns category ids, so they are looked up by name after inserting.
        int work = idOf("Work");
        int home = idOf("Home");
        // The test stores tasks in progress with no category (today), in Work (today and three
        // days ahead) and in Home (twenty days back). The done task in Home is left out of every
        // pie.
        store("Loose", -1, "doing", today);
        store("Report", work, "doing", today);
        store("Slides", work, "doing", today.plusDays(3));
        store("Paint", home, "doing", today.minusDays(20));
        store("Finished", home, "done", today);
        StatusFragment fragment = openStatusTab();

        // By default every task in progress counts; each slice is labelled with its name and
        // count, and a task without a category goes under "No category".
        assertEquals("[No category 1, Work 2, Home 1]", slices(fragment));
        assertEquals(View.VISIBLE, fragment.pieChartCategory.getVisibility());

        // Filter option 1 keeps only today's tasks, so both the task three days ahead and the one
        // twenty days back drop out.
        fragment.spinnerDayPending.setSelection(1);
        idle();
        assertEquals("[No category 1, Work 1]", slices(fragment));

        // Option 2 takes back the task twenty days back but still drops the one three days ahead,
        // so Work counts 1.
        fragment.spinnerDayPending.setSelection(2);
        idle();
        assertEquals("[No category 1, Work 1, Home 1]", slices(fragment));

        // Returning to option 0 must restore the full pie, so the filters do not add up.
        fragment.spinnerDayPending.setSelection(0);
        idle();
        assertEquals("[No category 1, Work 2, Home 1]", slices(fragment));
    }

    @Test
    public void noTasksShowsTheNoDataText() {
        // With no tasks at all, the pie is hidden, the no-data text shows, and all seven bars are
        // zero.
        StatusFragment fragment = openStatusTab();

        assertEquals(View.INVISIBLE, fragment.pieChartCategory.getVisibility());
        assertEquals(View.VISIBLE, fragment.tvNoDataPieChart.getVisibility());
        assertEquals("0", fragment.tvNumberJobCompleted.getText().toString());
        assertEquals(str(new float[7]), str(bars(fragment)));

        // A filter that finds nothing in its days shows the text too.
        store("Later", -1, "doing", today.plusDays(3));
        // The only task is three days ahead, outside option 1's days, so the filtered pie is empty
        // and the no-data text shows again.
        fragment.spinnerDayPending.setSelection(1);
        idle();
        assertEquals(View.INVISIBLE, fragment.pieChartCategory.getVisibility());
        assertEquals(View.VISIBLE, fragment.tvNoDataPieChart.getVisibility());
    }

    @Test
    public void viewMadeAgainListsEachFilterOnce() {
        StatusFragment fragment = openStatusTab();
        makeViewAgain(fragment);

        // The first view and the remade one share one fragment, so the spinner must still hold
        // three options and not have them added a second time.
        assertEquals(3, fragment.spinnerDayPending.getAdapter().getCount());
    }

    @Test
    public void viewMadeAgainShowsEachSliceOnce() {
        store("Loose", -1, "doing", today);
        StatusFragment fragment = openStatusTab();
        // Here the view is remade and the pie is checked without idling, before the spinner
        // reports a selection.
        makeViewAgain(fragment);

        // What the first frame draws, before the spinner reports its first selection.
        assertEquals("[No category 1]", slices(fragment));
    }

    private void store(String name, int category, String status, LocalDate day) {
        // Only the name, category, status and due day change between tasks. The rest is fixed,
        // with time "09:30", and id 0 lets the database assign one.
        jobs.insertJob(new Job(0, name, "", category, status, null, null, null, null, day.format(DAY), "09:30", "null", "false", null));
    }

    private int idOf(String name) {
        for (Category category : categories.getAll()) {
            // A linear scan by name. If the name is missing, an AssertionError carrying that name
            // fails the test.
            if (category.categoryName.equals(name)) return category.categoryId;
        }
        throw new AssertionError(name);
    }

    private StatusFragment openStatusTab() {
        activity.findViewById(R.id.navigation_Status).performClick();
        idle();
        // After the transaction has run, the fragment in the container is the Statistics tab, so
        // the cast holds.
        return (StatusFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The view is destroyed and made again while the fragment lives on, as on return from the back stack. */
    private void makeViewAgain(StatusFragment fragment) {
        // commitNow runs each transaction at once. Detaching destroys the view but keeps the
        // fragment, and attaching builds a new view on the same instance.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The label of the week that ends weeksBack weeks before today. */
    private String week(int weeksBack) {
        LocalDate end = today.minusWeeks(weeksBack);
        // The label covers seven days: from six days before the end day up to the end day,
        // inclusive.
        return end.minusDays(6).format(LABEL) + "-" + end.format(LABEL);
    }

    /** 0 for Sunday, as the bars are ordered. */
    private static int weekday(LocalDate day) {
        // getValue runs from 1 for Monday to 7 for Sunday. Taking it modulo 7 turns Sunday into 0
        // and keeps Monday to Saturday at 1 to 6.
        return day.getDayOfWeek().getValue() % 7;
    }

    private static float[] bars(StatusFragment fragment) {
        // Each entry's x is a weekday index and its y is that bar's height. Weekdays with no entry
        // keep a height of 0, so the result always has seven slots.
        BarDataSet set = (BarDataSet) fragment.barChartCompletion.getData().getDataSets().get(0);
        float[] heights = new float[7];
        for (int i = 0; i < set.getEntryCount(); i++) {
            heights[(int) set.getEntryForIndex(i).getX()] = set.getEntryForIndex(i).getY();
        }
        return heights;
    }

    private static String str(float[] values) {
        return java.util.Arrays.toString(values);
    }

    private static String slices(StatusFragment fragment) {
        // Chart data stays null until the fragment sets some. In that case the result is "[]", so
        // a chart that was never filled compares as empty.
        PieData data = fragment.pieChartCategory.getData();
        List<String> labels = new ArrayList<>();
        if (data != null) {
            PieDataSet set = data.getDataSet();
            for (int i = 0; i < set.getEntryCount(); i++) {
                labels.add(set.getEntryForIndex(i).getLabel());
            }
        }
        return labels.toString();
    }
}
