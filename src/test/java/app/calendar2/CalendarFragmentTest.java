/*
 * Robolectric tests of the Calendar tab, reached through MainActivity's bottom navigation or a
 * widget intent. Tasks are written to the Room database before the activity starts.
 * waitForCalendar then polls until the fragment has grouped every pending task and device event
 * into listJobsInDay. Assertions read the marker spans on the MaterialCalendarView day cells, the
 * day list's adapter and the placeholder's visibility. Device events come from Events, registered
 * under the com.android.calendar authority, and are read only when the sync flag in MyPrefs is set
 * and READ_CALENDAR is granted.
 */
package app.calendar2;

import static org.junit.Assert.assertEquals;
import com.elveBex.todolist.Screens;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elveBex.todolist.R;
import com.elveBex.todolist.database.AppDatabase;
import com.elveBex.todolist.view.MainActivity;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.calendar.CircleDotSpan;
import app.category.dao.JobRepositoryImpl;
import todolist.model.Job;
import todolist.model.JobsInDay;

/** The Calendar tab, opened through MainActivity's bottom navigation as a user does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalendarFragmentTest {
    /**
     * Matches the dd/MM/yyyy strings stored in Job rows and typed into the add dialog's date
     * field.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Fixed once per test, so stored dates and cell lookups agree even if the test runs across
     * midnight.
     */
    private final LocalDate today = LocalDate.now();
    private JobRepositoryImpl jobs;
    private MainActivity activity;

    @Before
    public void open() {
        jobs = new JobRepositoryImpl(AppDatabase.companion.getDatabase(app).jobDao());
    }

    @After
    public void close() {
        AppDatabase.companion.getDatabase(app).close();
        // Clearing the shared instance after closing keeps later tests from reaching the closed
        // database through that field.
        AppDatabase.instance = null;
    }

    @Test
    public void oneTaskGivesOneDotAndSeveralGiveTwo() {
        // Days 10 and 20 always exist in the current month, which is the grid shown when the tab
        // opens.
        store("Alone", today.withDayOfMonth(10));
        store("First", today.withDayOfMonth(20));
        store("Second", today.withDayOfMonth(20));
        CalendarFragment fragment = openCalendarTab();

        // One task gives a plain DotSpan. Two tasks on a day add a CircleDotSpan before it. A day
        // with no tasks carries no markers.
        assertEquals("[DotSpan]", spans(cell(fragment, 10)));
        assertEquals("[CircleDotSpan, DotSpan]", spans(cell(fragment, 20)));
        assertEquals("[]", spans(cell(fragment, 15)));
        // The two dots are drawn in the app's dark blue, not in the number of a colour resource.
        assertTrue(pixelsOf(cell(fragment, 20), ContextCompat.getColor(app, R.color.colorPrimaryDarkBlue)) > 0);
    }

    @Test
    public void widgetTapOpensTheTabOnToday() {
        store("Today", today);
        // The selectedTab extra opens the Calendar tab at launch without a navigation click.
        Intent fromWidget = new Intent(app, MainActivity.class).putExtra("selectedTab", R.id.navigation_Calendar);
        activity = Robolectric.buildActivity(MainActivity.class, fromWidget).setup().get();
        CalendarFragment fragment = waitForCalendar();

        assertEquals("[DotSpan]", spans(cell(fragment, today.getDayOfMonth())));
        // shown() also checks that the list is visible, so today's tasks appear with no tap,
        // meaning today starts selected.
        assertEquals("[Today]", shown(fragment));
    }

    @Test
    public void tapOnDayShowsItsTasksOrThePlaceholder() {
        store("First", today.withDayOfMonth(20));
        store("Second", today.withDayOfMonth(20));
        CalendarFragment fragment = openCalendarTab();

        cell(fragment, 20).performClick();
        idle();
        assertEquals("[First, Second]", shown(fragment));

        // Day 5 has no tasks, so the list hides and the placeholder shows. Tapping 20 again checks
        // that the list comes back after the placeholder.
        cell(fragment, 5).performClick();
        idle();
        assertEquals(View.GONE, fragment.recycler_jobDay.getVisibility());
        assertEquals(View.VISIBLE, fragment.linearCalendar.getVisibility());

        cell(fragment, 20).performClick();
        idle();
        assertEquals("[First, Second]", shown(fragment));
    }

    @Test
    public void arrowsSwitchBetweenWeekStripAndMonthGrid() {
        CalendarFragment fragment = openCalendarTab();
        MaterialCalendarView calendar = fragment.calendarView;
        // Heights are fractions of the display height, truncated by the int cast. On a 1920-pixel
        // screen that is 768 for the month grid, 249 for the week strip (249.6 truncated) and 672
        // when the grid is reopened.
        int screen = app.getResources().getDisplayMetrics().heightPixels;
        assertEquals(CalendarMode.MONTHS, calendar.getCalendarMode());
        assertEquals((int) (screen * 0.4), calendar.getLayoutParams().height);

        fragment.imgUpCalendarView.performClick();
        assertEquals(CalendarMode.WEEKS, calendar.getCalendarMode());
        assertEquals((int) (screen * 0.13), calendar.getLayoutParams().height);
        assertEquals(View.GONE, fragment.imgUpCalendarView.getVisibility());
        assertEquals(View.VISIBLE, fragment.imgDownCalendarView.getVisibility());

        fragment.imgDownCalendarView.performClick();
        assertEquals(CalendarMode.MONTHS, calendar.getCalendarMode());
        assertEquals((int) (screen * 0.35), calendar.getLayoutParams().height);
        assertEquals(View.VISIBLE, fragment.imgUpCalendarView.getVisibility());
    }

    @Test
    public void pagingToNextMonthKeepsMarkersAndListInStep() {
        // The tab selects today's day number in the month paged to (rolling over as a lenient date does).
        LocalDate next = today.withDayOfMonth(1).plusMonths(1);
        // For example, on 15 March this is 15 April. On 31 January it is 1 February plus 30 days,
        // so 3 March.
        LocalDate selected = next.plusDays(today.getDayOfMonth() - 1);
        store("Next month", selected);
        CalendarFragment fragment = openCalendarTab();

        // Child 2 of the calendar's top bar pages one month forward.
        header(fragment.calendarView, 2).performClick();
        idleUntil(() -> fragment.recycler_jobDay.getVisibility() == View.VISIBLE);

        assertEquals(selected, fragment.calendarView.getSelectedDate().getDate());
        assertEquals("[Next month]", shown(fragment));
        // When the date has rolled into the month after next it is not one of the paged month's
        // days, so the marker check is made only when it stays inside that month.
        if (selected.getMonth() == next.getMonth()) {
            assertEquals("[DotSpan]", spans(cell(fragment, selected.getDayOfMonth())));
        }
    }

    @Test
    public void addedAndDeletedTasksMoveMarkersAndList() {
        CalendarFragment fragment = openCalendarTab();
        assertEquals(View.VISIBLE, fragment.linearCalendar.getVisibility());

        // The add dialog's fields are filled directly: name, date in DAY format and time.
        // buttonThem saves the task.
        activity.findViewById(R.id.ic_add_calendar).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.editTextTenCV)).setText("Added");
        ((TextView) add.findViewById(R.id.textDateCV)).setText(today.format(DAY));
        ((TextView) add.findViewById(R.id.textTimeCV)).setText("10:00");
        add.findViewById(R.id.buttonThem).performClick();
        // The new task is on today, the selected day, so the list becomes visible once the save
        // and regrouping finish.
        idleUntil(() -> fragment.recycler_jobDay.getVisibility() == View.VISIBLE);

        assertEquals("[DotSpan]", spans(cell(fragment, today.getDayOfMonth())));
        assertEquals("[Added]", shown(fragment));

        RecyclerView list = fragment.recycler_jobDay;
        // The list needs a layout pass before it has a view holder at position 0.
        layout(activity.getWindow().getDecorView());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageviewDelete).performClick();
        // Confirming in the delete dialog removes the task. Today then has no tasks, so the test
        // waits for the placeholder to return.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_dialog).performClick();
        idleUntil(() -> fragment.linearCalendar.getVisibility() == View.VISIBLE);

        assertEquals("[]", spans(cell(fragment, today.getDayOfMonth())));
        assertEquals(View.GONE, fragment.recycler_jobDay.getVisibility());
    }

    @Test
    public void deviceEventsShowOnlyWithSyncAndPermission() {
        LocalDate eventDay = today.withDayOfMonth(12);
        Robolectric.buildContentProvider(Events.class).create("com.android.calendar");
        // An event at 14:05 local time on day 12; that time reappears in the listed row's timeEnd.
        Events.begin = eventDay.atTime(14, 5).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // This is the same MyPrefs "boolean" flag the sync dialog writes when sync is switched on.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("boolean", true).apply();

        // Without READ_CALENDAR nothing is read.
        CalendarFragment fragment = openCalendarTab();
        assertEquals("[]", spans(cell(fragment, 12)));

        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        // Leaving for another tab and coming back recreates the calendar, which then reads device
        // events now that the permission is granted.
        activity.findViewById(R.id.navigation_Tab).performClick();
        idle();
        activity.findViewById(R.id.navigation_Calendar).performClick();
        CalendarFragment again = waitForCalendar();
        assertEquals("[DotSpan]", spans(cell(again, 12)));
        cell(again, 12).performClick();
        idle();
        assertEquals("[Dentist]", shown(again));
        assertEquals("14:05", again.adapter.jobs.get(0).timeEnd);
    }

    @Test
    public void deviceEventsAreReadFromTheGridsFirstMidnightToItsLastEvening() {
        Robolectric.buildContentProvider(Events.class).create("com.android.calendar");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        CalendarFragment fragment = openCalendarTab();
        // June 2025 begins on a Sunday; its six-week grid ends on Saturday 12 July.
        Events.begin = LocalDate.of(2025, 6, 1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The load for June 2025 must include an event at the grid's first midnight and one at
        // 23:59 on its last day. Events returns a row only when begin lies inside the queried
        // range, so a count of 1 proves both ends are covered.
        fragment.loadJobsForMonth(2025, 6);
        assertEquals(1, fragment.listCalendar.size());

        Events.begin = LocalDate.of(2025, 7, 12).atTime(23, 59).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        fragment.loadJobsForMonth(2025, 6);
        assertEquals(1, fragment.listCalendar.size());
    }

    /** The device calendar: one instance, "Dentist", at the time the test sets. */
    public static class Events extends Screens.QueryOnlyProvider {
        public static long begin;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns are fixed, whatever the projection. args[0] and args[1] are the range's
            // start and end in epoch millis as strings, and both ends are inclusive.
            MatrixCursor cursor = new MatrixCursor(new String[]{"title", "begin", "event_id"});
            if (uri.getPath().startsWith("/instances/when/")
                    && Long.parseLong(args[0]) <= begin && begin <= Long.parseLong(args[1])) {
                cursor.addRow(new Object[]{"Dentist", begin, 7L});
            }
            return cursor;
        }
    }

    private void store(String name, LocalDate day) {
        // Every task gets category -1 and status "doing", and is due at 09:30 on the given day,
        // written in DAY format.
        jobs.insertJob(new Job(0, name, "", -1, "doing", null, null, null, null, day.format(DAY), "09:30", "null", "false", null));
    }

    private CalendarFragment openCalendarTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the activity's startup posts run before the navigation click.
        idle();
        activity.findViewById(R.id.navigation_Calendar).performClick();
        return waitForCalendar();
    }

    /** The grouping runs on the IO dispatcher; the tab is ready when the marker task has put its date listener on. */
    private CalendarFragment waitForCalendar() {
        idle();
        CalendarFragment fragment = (CalendarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertNotNull(fragment);
        // The tab is ready when the grouped counts match the inputs. For example, 3 stored tasks
        // and no device events means waiting until the days hold 3 jobs in all.
        idleUntil(() -> grouped(fragment) == fragment.pendingJobs.size() + fragment.listCalendar.size());
        return fragment;
    }

    private static int grouped(CalendarFragment fragment) {
        // The grouping fills this list on another thread, so it is read under the list's monitor.
        synchronized (fragment.listJobsInDay) {
            int count = 0;
            for (JobsInDay day : fragment.listJobsInDay) {
                count += day.jobs.size();
            }
            return count;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleepAndIdle() {
        // Ten rounds of 20 ms sleep plus a main-looper idle, about 200 ms, give background work
        // and its posts to the main thread time to finish.
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    private static void idleUntil(BooleanSupplier done) {
        // At most 200 rounds (about 40 s). One more round always follows, so work that finishes
        // just after the condition turns true, such as marker redraws, also settles.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            sleepAndIdle();
        }
        sleepAndIdle();
    }

    /** The shown day cell with this day number. */
    private static TextView cell(CalendarFragment fragment, int day) {
        // Child 2 of the calendar view holds the day grid as rows of TextView cells. Hidden cells
        // are skipped, so only a visible day with that number matches.
        ViewGroup grid = (ViewGroup) fragment.calendarView.getChildAt(2);
        for (int r = 0; r < grid.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView cell = (TextView) row.getChildAt(c);
                if (cell.getVisibility() == View.VISIBLE && cell.getText().toString().equals(String.valueOf(day))) {
                    return cell;
                }
            }
        }
        throw new AssertionError("no day " + day);
    }

    private static View header(MaterialCalendarView calendar, int index) {
        // Child 0 of the calendar view is its top bar, whose children include the paging arrows.
        return ((ViewGroup) calendar.getChildAt(0)).getChildAt(index);
    }

    private static String spans(TextView cell) {
        List<String> names = new ArrayList<>();
        // Plain text has no spans, which gives "[]".
        if (cell.getText() instanceof Spanned) {
            Spanned text = (Spanned) cell.getText();
            for (Object span : text.getSpans(0, text.length(), Object.class)) {
                // Other spans are ignored. Names keep the order getSpans returns, which the
                // assertions rely on.
                if (span instanceof DotSpan || span instanceof CircleDotSpan) {
                    names.add(span.getClass().getSimpleName());
                }
            }
        }
        return names.toString();
    }

    private static String shown(CalendarFragment fragment) {
        // Fails unless the list is showing and the placeholder is hidden.
        assertEquals(View.VISIBLE, fragment.recycler_jobDay.getVisibility());
        assertEquals(View.GONE, fragment.linearCalendar.getVisibility());
        List<String> names = new ArrayList<>();
        for (Job job : fragment.adapter.jobs) {
            names.add(job.name);
        }
        return names.toString();
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static int pixelsOf(View view, int color) {
        // Draws the view at 120×120 into an ARGB bitmap and counts the pixels exactly equal to
        // color, so blended edge pixels do not count and a positive count needs solid dot pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 120, 120);
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int count = 0;
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 120; x++) {
                if (bitmap.getPixel(x, y) == color) count++;
            }
        }
        return count;
    }
}
