/*
 * Drives the month widgets through WidgetHost. Each test writes the month and year into the
 * "MyPrefs" shared preferences, places a medium or large widget under its own id, then reads the
 * header text and the day grid built by the widget's RemoteViewsService factory. Tasks are
 * inserted before placing so the factory finds them. Device events come from DeviceCalendar,
 * registered on the calendar authority. After a click the test reads the widget again through
 * view(id), while a factory made earlier must be sent onDataSetChanged to read its data again.
 */
package com.elveBex.todolist.view.widget;

import static com.elveBex.todolist.view.widget.WidgetHost.*;
import com.elveBex.todolist.Screens;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elveBex.todolist.R;
import com.elveBex.todolist.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import app.calendar2.CalendarFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MonthWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        // Closes the app's database and the broadcast manager after every test, so the next test
        // opens a new database instance.
        reset();
    }

    private void showMonth(int month, int year) {
        // commit() writes synchronously, so the provider reads the month when the widget is
        // placed. Months are 1-based: 12 with 2026 shows "2026/12".
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putInt("key_current_month", month).putInt("key_current_year", year).commit();
    }

    /** The grid's day cells as "day" or "day*" for a cell with a dot, after the seven weekday labels. */
    private static List<String> days(RemoteViewsService.RemoteViewsFactory grid) {
        // For December 2026, cell 25 comes out as "24*" because a task is due on the 24th.
        List<String> days = new ArrayList<>();
        List<View> cells = rows(grid);
        // The first seven rows are the weekday header, with "Sun" at row 0, so day cells start at
        // index 7.
        for (View cell : cells.subList(7, cells.size())) {
            days.add(text(cell, R.id.tv_month_week) + (cell.findViewById(R.id.btn_dot).getVisibility() == View.VISIBLE ? "*" : ""));
        }
        return days;
    }

    @Test
    public void showsTheMonthWithADotOnDaysWithTasksAndPagesOnToJanuary() throws Exception {
        showMonth(12, 2026);
        // Both due dates use the dd/MM/yyyy form that job() stores. The January task only shows
        // once the widget pages forward.
        jobs().insertJob(job("Gifts", "24/12/2026"));
        jobs().insertJob(job("Dentist", "05/01/2027"));
        View widget = view(place(MonthMediumAppWidget.class, 9, 110));
        assertEquals("2026/12", text(widget, R.id.tv_date));
        RemoteViewsService.RemoteViewsFactory grid = factory(widget, R.id.gird_month);
        assertEquals("Sun", text(rows(grid).get(0), R.id.tv_month_week));
        // December 2026 starts on a Tuesday: Sunday 29 November to Saturday 2 January
        List<String> december = days(grid);
        // 35 cells are five week rows. Cell 25 is 29 November plus 25 days, which is 24 December,
        // and cell 34 is 2 January.
        assertEquals(35, december.size());
        assertEquals("29", december.get(0));
        assertEquals("24*", december.get(25));
        assertEquals("2", december.get(34));

        click(widget, R.id.img_next);
        // The header moves from 2026/12 to 2027/1. Unlike the week widget's date, the month is not
        // zero-padded.
        assertEquals("2027/1", text(view(9), R.id.tv_date));
        // This factory was made before the click, so it picks up the new month only when told the
        // data changed, as a host would be.
        grid.onDataSetChanged();
        List<String> january = days(grid);
        // January 2027 starts on a Friday, so the grid opens on Sunday 27 December. Cell 9 is 5
        // January, carrying the dentist's dot, and cell 28 is 24 January.
        assertEquals("27", january.get(0));
        assertEquals("5*", january.get(9));
        assertEquals("24", january.get(28));

        click(view(9), R.id.img_back);
        click(view(9), R.id.img_back);
        // Two steps back from January 2027 pass through December 2026 to November 2026.
        assertEquals("2026/11", text(view(9), R.id.tv_date));
    }

    @Test
    public void backFromJanuaryGoesToDecemberOfTheYearBefore() {
        showMonth(1, 2027);
        View widget = view(place(MonthLagerAppWidget.class, 10, 250));
        click(widget, R.id.img_back);
        // Stepping back from month 1 wraps the month to 12 and lowers the year by one.
        assertEquals("2026/12", text(view(10), R.id.tv_date));
    }

    @Test
    public void theLargeWidgetShowsTheWholeMonthAboveTheDaysTasks() throws Exception {
        showMonth(8, 2026); // August 2026 starts on a Saturday: six week rows
        View widget = view(place(MonthLagerAppWidget.class, 15, 250));
        List<View> cells = rows(factory(widget, R.id.gird_month));
        GridView grid = widget.findViewById(R.id.gird_month);
        // The grid gets a plain adapter over the factory's inflated rows, so measure and layout
        // place real cells whose size and position can be checked.
        grid.setAdapter(new BaseAdapter() {
            public int getCount() {
                return cells.size();
            }

            public Object getItem(int position) {
                return cells.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                return cells.get(position);
            }
        });
        // laid out at the size the provider asks for
        int size = Math.round(250 * app.getResources().getDisplayMetrics().density);
        widget.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, size, size);
        // 49 cells are 7 weekday labels plus six weeks of 7 days.
        assertEquals(49, cells.size());
        // The last visible position equals the last index, so no row was pushed out of the grid.
        assertEquals(cells.size() - 1, grid.getLastVisiblePosition());
        // the last row, Sunday 30 August to Saturday 5 September, lies inside the grid
        assertEquals("5", text(grid.getChildAt(grid.getChildCount() - 1), R.id.tv_month_week));
        assertTrue(grid.getChildAt(grid.getChildCount() - 1).getBottom() <= grid.getHeight());
        // Cell 3 is the fourth weekday label, counting from "Sun" at 0. The check is that "Wed"
        // fits its cell at full width.
        TextView wednesday = cells.get(3).findViewById(R.id.tv_month_week);
        assertTrue(wednesday.getPaint().measureText("Wed") <= wednesday.getWidth());
        // The task list below keeps a height above zero, so the six-row grid does not take the
        // whole widget.
        assertTrue(widget.findViewById(R.id.list_month).getHeight() > 0);
    }

    /** The device calendar: one event, "Concert", on 10 December 2026 at 20:00. */
    public static class DeviceCalendar extends Screens.QueryOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"title", "begin", "event_id"});
            // The event time is taken in the system default zone, the same zone the widget's month
            // range is built in.
            long begin = LocalDateTime.of(2026, 12, 10, 20, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            if (begin >= Long.parseLong(args[0]) && begin <= Long.parseLong(args[1])) {
                cursor.addRow(new Object[]{"Concert", begin, 7L});
            }
            return cursor;
        }
    }

    @Test
    public void deviceEventsGetADotOnlyWhileSyncIsOn() throws Exception {
        showMonth(12, 2026);
        // The provider and the READ_CALENDAR grant must both be in place before the widget is
        // placed and its factory created.
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        RemoteViewsService.RemoteViewsFactory grid = factory(view(place(MonthMediumAppWidget.class, 11, 110)), R.id.gird_month);
        // Cell 11 is 29 November plus 11 days, which is 10 December. It has no dot until the
        // "boolean" preference is set.
        assertEquals("10", days(grid).get(11));

        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("boolean", true).commit();
        // The dot appears only after the factory rereads its data with that preference true.
        grid.onDataSetChanged();
        assertEquals("10*", days(grid).get(11));
    }

    @Test
    public void eachSizeColoursItsDaysByItsOwnBackground() throws Exception {
        showMonth(12, 2026);
        // The medium widget keeps a theme background (colorText), the large one a custom one (black)
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putInt("MonthBackground", R.color.white).putInt("MonthBackgroundLager", R.color.themeYellowLight).commit();
        // Row 10 is the fourth day cell, 2 December, after the seven weekday labels. The large
        // widget is built the same way in the next line.
        TextView medium = rows(factory(view(place(MonthMediumAppWidget.class, 12, 110)), R.id.gird_month)).get(10).findViewById(R.id.tv_month_week);
        TextView large = rows(factory(view(place(MonthLagerAppWidget.class, 13, 250)), R.id.gird_month)).get(10).findViewById(R.id.tv_month_week);
        assertEquals(ContextCompat.getColor(app, R.color.colorText), medium.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(app, R.color.black), large.getCurrentTextColor());
    }

    @Test
    public void aTapOnTheCalendarOpensTheCalendarTab() {
        // The tap's pending intent starts MainActivity with a "selectedTab" extra, and click
        // returns that started intent.
        Intent opened = click(view(place(MonthMediumAppWidget.class, 14, 110)), R.id.frameLayout_week);
        assertEquals(R.id.navigation_Calendar, opened.getIntExtra("selectedTab", 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        // Idling runs the fragment transaction the activity posts, so the fragment container is
        // filled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CalendarFragment);
    }
}
