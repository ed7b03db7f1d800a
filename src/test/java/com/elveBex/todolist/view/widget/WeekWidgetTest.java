/*
 * Places the medium week widget under id 8 with one task due today and one due tomorrow. The test
 * checks the header, the seven day cells from the grid factory, today's blue colour, and that the
 * task list factory yields only today's task. All dates come from LocalDate.now, so the test holds
 * on any day.
 */
package com.elveBex.todolist.view.widget;

import static com.elveBex.todolist.view.widget.WidgetHost.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elveBex.todolist.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeekWidgetTest {
    @After
    public void close() {
        reset();
    }

    @Test
    public void showsTodayTheWeeksDaysAndTodaysTasksOnly() throws Exception {
        LocalDate today = LocalDate.now();
        DateTimeFormatter dueDate = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        jobs().insertJob(job("Today's task", today.format(dueDate)));
        jobs().insertJob(job("Tomorrow's task", today.plusDays(1).format(dueDate)));
        View widget = view(place(WeekMediumAppWidget.class, 8, 110));
        assertEquals("Today", text(widget, R.id.tv_today));
        // The header date is zero-padded as yyyy/MM/dd, unlike the month widget's "2026/1".
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), text(widget, R.id.tv_date_week));

        // Sunday to Saturday of this week, today marked in blue
        LocalDate sunday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        List<String> expected = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        List<View> days = rows(factory(widget, R.id.grid_date_week));
        // This grid has no weekday label row, so rows 0 to 6 are the days. If today is Wednesday 9
        // December 2026, Sunday is the 6th and the expected list is 6 to 12.
        for (int i = 0; i < 7; i++) {
            expected.add(String.valueOf(sunday.plusDays(i).getDayOfMonth()));
            shown.add(text(days.get(i), R.id.tv_month_week));
        }
        assertEquals(expected, shown);
        // getValue gives Monday 1 to Sunday 7. Taking it modulo 7 maps Sunday to 0 and Wednesday
        // to 3, which matches the grid's Sunday-first order.
        TextView todayCell = days.get(today.getDayOfWeek().getValue() % 7).findViewById(R.id.tv_month_week);
        assertEquals(ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.blue), todayCell.getCurrentTextColor());

        List<View> tasks = rows(factory(widget, R.id.list_week));
        // Tomorrow's task is left out, so the list holds exactly one row.
        assertEquals(1, tasks.size());
        assertEquals("Today's task", text(tasks.get(0), R.id.tv_name));
    }
}
