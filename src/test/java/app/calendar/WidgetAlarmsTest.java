/*
 * Robolectric test of the month widget's midnight refresh alarm. It uses a recording
 * AppWidgetManager shadow and WidgetHost helpers that place a widget, deliver intents to its
 * provider and read its views. The widget is first set to a past month; placing it must arm one
 * inexact alarm for the next midnight. Delivering that alarm's intent must bring the title back to
 * the current month, notify both of the widget's collections and rearm a single alarm. Disabling
 * the last widget must remove the alarm.
 */
package app.calendar;

import static com.elveBex.todolist.view.widget.WidgetHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.elveBex.todolist.R;
import com.elveBex.todolist.view.widget.MonthMediumAppWidget;
import com.elveBex.todolist.view.widget.WidgetHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHost.RecordingAppWidgetManager.class)
public class WidgetAlarmsTest {
    @After
    public void close() {
        reset();
    }

    /** The alarms armed for the month widget. */
    private static List<ShadowAlarmManager.ScheduledAlarm> monthAlarms() {
        Context app = RuntimeEnvironment.getApplication();
        List<ShadowAlarmManager.ScheduledAlarm> alarms = new ArrayList<>();
        // Alarms of other providers are skipped by matching each alarm's saved intent against the
        // month widget's class.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(MonthMediumAppWidget.class.getName())) {
                alarms.add(alarm);
            }
        }
        return alarms;
    }

    @Test
    public void theMonthWidgetIsRefreshedAtEveryMidnightAndBackOnTheCurrentMonth() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putInt("key_current_month", 3).putInt("key_current_year", 2020).commit();
        place(MonthMediumAppWidget.class, 31, 110);
        // The start of tomorrow in local time; at 23:59 that is one minute away.
        long nextMidnight = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(1, monthAlarms().size());
        // Without the exact-alarm grant, which Robolectric doesn't give, the alarm is not an exact one
        assertNull(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class).getNextAlarmClock());
        ShadowAlarmManager.ScheduledAlarm alarm = monthAlarms().get(0);
        // The clock's milliseconds are kept, so it goes off within the first second of the day
        assertEquals(nextMidnight, alarm.getTriggerAtMs() / 1000 * 1000);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.elveBex.todolist.ACTION_UPDATE_WIDGET", fired.getAction());

        RecordingAppWidgetManager.notified.clear();
        deliver(MonthMediumAppWidget.class, fired);
        // yyyy/M gives the year, then the month without zero padding.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/M")), text(view(31), R.id.tv_date));
        // Both collections of widget 31 are notified, the grid first and then the list.
        assertEquals(Arrays.asList("31:" + R.id.gird_month, "31:" + R.id.list_month), RecordingAppWidgetManager.notified);
        // Handling the alarm rearms exactly one alarm, again for the next midnight, rather than
        // adding a second.
        assertEquals(1, monthAlarms().size());
        assertEquals(nextMidnight, monthAlarms().get(0).getTriggerAtMs() / 1000 * 1000);

        // The last month widget removed: its alarm goes too
        deliver(MonthMediumAppWidget.class, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        assertTrue(monthAlarms().isEmpty());
    }
}
