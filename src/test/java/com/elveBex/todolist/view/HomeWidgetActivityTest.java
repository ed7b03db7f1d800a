/*
 * Tests the widget gallery reached from MainActivity's Settings tab: previews of the list, week
 * and month widgets, the picker panel each card opens, and the create button that stores a style
 * and asks the launcher to pin. Setup registers the six providers with the AppWidgetManager
 * shadow, starts MainActivity and switches tabs. Each test inserts tasks through the repository
 * before opening the gallery, then lays views out at a fixed 1080-pixel width and reads the rows
 * that RecyclerViews produced. The picker panel is a window added to the activity's window
 * manager, so it is found as the last view there rather than inside the activity's layout.
 */
package com.elveBex.todolist.view;

import static org.junit.Assert.assertArrayEquals;
import com.elveBex.todolist.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elveBex.todolist.R;
import com.elveBex.todolist.database.AppDatabase;
import com.elveBex.todolist.view.widget.ListLagerAppWidget;
import com.elveBex.todolist.view.widget.ListMediumAppWidget;
import com.elveBex.todolist.view.widget.MonthLagerAppWidget;
import com.elveBex.todolist.view.widget.MonthMediumAppWidget;
import com.elveBex.todolist.view.widget.WeekLagerAppWidget;
import com.elveBex.todolist.view.widget.WeekMediumAppWidget;
import com.google.android.material.tabs.TabLayout;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import app.calendar2.ListJobWidgetFragment;
import app.category.dao.JobRepositoryImpl;
import todolist.model.Job;

/** The widget gallery, opened from the Settings tab's Widget row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeWidgetActivityTest {
    /**
     * Matches the dateEnd text the stored tasks carry.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /**
     * Fixed once per test, so every date below is relative to the same day even across midnight.
     */
    private final LocalDate today = LocalDate.now();
    private Application app;
    private SharedPreferences prefs;
    private MainActivity main;

    @Before
    public void openSettingsTab() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("MyPrefs", 0);
        // What the launcher knows from the manifest: this app's six widget providers.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        for (Class<?> provider : new Class<?>[]{ListMediumAppWidget.class, ListLagerAppWidget.class, WeekMediumAppWidget.class,
                WeekLagerAppWidget.class, MonthMediumAppWidget.class, MonthLagerAppWidget.class}) {
            AppWidgetProviderInfo info = new AppWidgetProviderInfo();
            info.provider = new ComponentName(app, provider);
            // Registering the providers lets the shadow answer installed-provider queries with
            // this app's six.
            widgets.addInstalledProvidersForProfile(null, info);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets MainActivity's posted start-up work finish before the tab switch.
        idle();
        Screens.openSettingsTab(main);
    }

    @After
    public void closeDatabase() {
        AppDatabase.companion.getDatabase(app).close();
        AppDatabase.instance = null;
    }

    @Test
    public void previewsShowAllTasksOrTheTappedDaysTasksAndBackCloses() {
        // Another day of this week and another day of this month (they may be the same day).
        LocalDate weekDay = today.getDayOfWeek().getValue() == 7 ? today.plusDays(1) : today.minusDays(1);
        // Wednesday gives Tuesday, and Sunday gives Monday, which keeps the day in the calendar's
        // week. On the 1st, yesterday would be in the previous month, so the 2nd is used.
        LocalDate monthDay = today.getDayOfMonth() == 1 ? today.plusDays(1) : today.minusDays(1);
        store("Today", today);
        store("This week", weekDay);
        // When both days coincide, one task already covers that day, so only two tasks are stored.
        if (!monthDay.equals(weekDay)) {
            store("This month", monthDay);
        }
        HomeWidgetActivity screen = openGallery();
        // Both list previews show every task whatever its date, in insertion order.
        String all = monthDay.equals(weekDay) ? "[Today, This week]" : "[Today, This week, This month]";
        assertEquals(all, names(screen, R.id.recycler_job_widget_1));
        assertEquals(all, names(screen, R.id.recycler_job_widget_2));
        // Before any tap, the week and month day lists show only today's task.
        assertEquals("[Today]", names(screen, R.id.recycler_job_week_1));
        // the week cards show one-week strips
        assertEquals(CalendarMode.WEEKS, ((MaterialCalendarView) screen.findViewById(R.id.calendarView_week_1)).getCalendarMode());
        assertEquals(CalendarMode.WEEKS, ((MaterialCalendarView) screen.findViewById(R.id.calendarView_week_2)).getCalendarMode());
        assertEquals("[Today]", names(screen, R.id.recycler_job_month_2));

        // A tap in the second week calendar must update both week lists, so the two week previews
        // share one selected day.
        day(screen.findViewById(R.id.calendarView_week_2), weekDay).performClick();
        idle();
        assertEquals("[This week]", names(screen, R.id.recycler_job_week_1));
        assertEquals("[This week]", names(screen, R.id.recycler_job_week_2));
        day(screen.findViewById(R.id.calendarView_month_1), monthDay).performClick();
        idle();
        // If the days coincide, the tapped month day holds the "This week" task.
        String month = monthDay.equals(weekDay) ? "[This week]" : "[This month]";
        assertEquals(month, names(screen, R.id.recycler_job_month_1));
        assertEquals(month, names(screen, R.id.recycler_job_month_2));

        screen.findViewById(R.id.img_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cardOpensThePickerWithItsSizePreviewsAndClearClosesIt() {
        store("Today", today);
        HomeWidgetActivity screen = openGallery();
        // Counted before opening, so the panel's removal can be checked by window count.
        int windows = windows(screen).getViews().size();
        screen.findViewById(R.id.cv_week_1).performClick();
        View panel = panel(screen);
        ViewPager2 pager = panel.findViewById(R.id.viewPager_week);
        // One page per widget size, each with its own tab.
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(2, ((TabLayout) panel.findViewById(R.id.tab_widget)).getTabCount());
        assertEquals("[Today]", names(panel, R.id.recycler_job));

        panel.findViewById(R.id.img_clear_dialog).performClick();
        assertEquals(windows, windows(screen).getViews().size());
    }

    @Test
    public void createOnTheLargeMonthPageStoresItsStyleAndAsksToPinMonthLager() {
        // Without this the shadow reports pinning as unsupported, as the small-list test relies
        // on.
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
        HomeWidgetActivity screen = openGallery();
        screen.findViewById(R.id.cv_month_1).performClick();
        View panel = panel(screen);
        ((ViewGroup) ((TabLayout) panel.findViewById(R.id.tab_widget)).getChildAt(0)).getChildAt(1).performClick();
        idle();
        panel.findViewById(R.id.btn_create).performClick();
        idle();

        // The second page is stored as 1, and its background as the resource id of the white
        // color.
        assertEquals(1, prefs.getInt("valueMonth", -1));
        assertEquals(R.color.white, prefs.getInt("MonthBackgroundLager", -1));
        int[] pinned = AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, MonthLagerAppWidget.class));
        // Exactly one large month widget is pinned, and none of the medium kind.
        assertEquals(1, pinned.length);
        assertEquals(0, AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, MonthMediumAppWidget.class)).length);
        // Once pinned, the launcher sends the callback the code gave: a broadcast to the pinned provider.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast sent is the callback addressed to the pinned provider.
        assertEquals(new ComponentName(app, MonthLagerAppWidget.class), sent.get(sent.size() - 1).getComponent());
    }

    @Test
    public void createOnTheSmallListPageStoresItsStyleEvenWhenTheLauncherCannotPin() {
        HomeWidgetActivity screen = openGallery();
        int windows = windows(screen).getViews().size();
        screen.findViewById(R.id.cv_task_2).performClick();
        View panel = panel(screen);
        panel.findViewById(R.id.btn_create).performClick();
        idle();

        // The first page stores 0 and writes only the medium list background key.
        assertEquals(0, prefs.getInt("valueList", -1));
        assertEquals(R.drawable.background_all_task2, prefs.getInt("ListBackground", -1));
        assertTrue(!prefs.contains("ListBackgroundLager"));
        assertArrayEquals(new int[0], AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, ListMediumAppWidget.class)));
        // With pinning unsupported the panel stays open, one window more than before.
        assertEquals(windows + 1, windows(screen).getViews().size());
    }

    @Test
    public void listPreviewLetsGoOfTheTasksWhenItsViewGoes() {
        HomeWidgetActivity screen = openGallery();
        ListJobWidgetFragment list = (ListJobWidgetFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container_list);
        // commitNow detaches at once, destroying the fragment's view.
        screen.getSupportFragmentManager().beginTransaction().detach(list).commitNow();

        // No observers may remain once the view is gone, so the preview observed its tasks through
        // the view's lifecycle.
        assertFalse(list.jobViewModel.jobs.hasObservers());
    }

    private HomeWidgetActivity openGallery() {
        HomeWidgetActivity screen = Screens.openBy(main, R.id.liner_widget, HomeWidgetActivity.class);
        // One layout pass lets the RecyclerViews create rows before any of them is read.
        layout(screen.getWindow().getDecorView());
        return screen;
    }

    /** The picker panel, the last window added to the activity's window manager. */
    private View panel(HomeWidgetActivity screen) {
        // Idling first lets the panel window be added before it is looked up.
        idle();
        List<View> views = windows(screen).getViews();
        View panel = views.get(views.size() - 1);
        assertEquals(R.id.linear_background_preview, panel.getId());
        // Layout, idle, layout again: the first pass lets the pager and lists post their work, and
        // the second lays out the rows that work created.
        layout(panel);
        idle();
        layout(panel);
        return panel;
    }

    private static ShadowWindowManagerImpl windows(HomeWidgetActivity screen) {
        // The shadow of the activity's window manager lists every view added as a window, the
        // panel included.
        return Shadow.extract(screen.getSystemService(Context.WINDOW_SERVICE));
    }

    private void store(String name, LocalDate day) {
        // Only the name and end date vary between stored tasks, so the previews tell them apart by
        // name.
        new JobRepositoryImpl(AppDatabase.companion.getDatabase(app).jobDao())
                .insertJob(new Job(0, name, "", -1, "doing", null, null, null, null, day.format(DAY), "09:30", "null", "false", null));
    }

    /** The names a task list shows, read from its laid-out rows. */
    private static String names(HomeWidgetActivity screen, int listId) {
        return names(screen.getWindow().getDecorView(), listId);
    }

    private static String names(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        // Rows exist only after a layout, and only those fitting the 1920-pixel cap, which is
        // enough for these few tasks.
        layout(root);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        // List.toString gives the "[a, b]" form the checks compare against.
        return names.toString();
    }

    /** The calendar's cell for a day it shows. */
    private static View day(ViewGroup calendar, LocalDate date) {
        // The calendar's third child is walked as rows of day cells.
        ViewGroup grid = (ViewGroup) calendar.getChildAt(2);
        for (int w = 0; w < grid.getChildCount(); w++) {
            ViewGroup week = (ViewGroup) grid.getChildAt(w);
            for (int d = 0; d < week.getChildCount(); d++) {
                TextView cell = (TextView) week.getChildAt(d);
                // isShown skips hidden cells, and cells match on their day-of-month text, so the
                // first visible cell with that number wins.
                if (cell.isShown() && cell.getText().toString().equals(String.valueOf(date.getDayOfMonth()))) {
                    return cell;
                }
            }
        }
        throw new AssertionError("no cell for " + date);
    }

    private static void layout(View root) {
        // Exactly 1080 wide and at most 1920 tall, then laid out at the measured height.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
