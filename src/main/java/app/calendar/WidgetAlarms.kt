/*
 * Schedules and cancels one broadcast to a widget provider at a wall-clock time. Both methods
 * build the same intent, action and request code 0, so they yield matching PendingIntents.
 * cancelWidgetUpdates therefore removes what scheduleWidgetUpdate set, and scheduling again
 * replaces the earlier alarm rather than adding a second one.
 */
package app.calendar

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

class WidgetAlarms {
    companion object {
        @JvmStatic
        fun scheduleWidgetUpdate(context: Context, widgetProvider: Class<*>, timeInMillis: Long) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context, widgetProvider).apply {
                action = "com.elveBex.todolist.ACTION_UPDATE_WIDGET"
            }
            // FLAG_UPDATE_CURRENT refreshes an existing matching PendingIntent. Android 12
            // requires an explicit mutability flag, which FLAG_IMMUTABLE supplies.
            val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            // From Android Q on an alarm clock is set; older versions get an exact RTC_WAKEUP
            // alarm. Both take wall-clock milliseconds. Without the exact-alarm grant (Android 12+)
            // an exact alarm throws SecurityException, so an inexact RTC_WAKEUP alarm is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The same PendingIntent is also passed as the show intent, so tapping the
                // alarm-clock entry in the system UI sends the same update broadcast.
                alarmManager.setAlarmClock(AlarmManager.AlarmClockInfo(timeInMillis, pendingIntent), pendingIntent)
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent)
            }
        }

        @JvmStatic
        fun cancelWidgetUpdates(context: Context, widgetProvider: Class<*>) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context, widgetProvider).apply {
                action = "com.elveBex.todolist.ACTION_UPDATE_WIDGET"
            }
            val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            // Nothing happens if no matching alarm is pending.
            alarmManager.cancel(pendingIntent)
        }
    }
}
