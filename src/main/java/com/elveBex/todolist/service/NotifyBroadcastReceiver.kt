/*
 * Handles the daily reminder broadcast. On the update action it posts a high-priority notification
 * that opens MainActivity. It then sets a new alarm that sends the same action back to this
 * receiver at the saved time tomorrow. Each delivery schedules the next, so the reminder repeats
 * for as long as the chain is not broken. The time comes from hour, minute and second keys in
 * "MyPrefs".
 */
package com.elveBex.todolist.service

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import androidx.core.app.NotificationCompat
import com.elveBex.todolist.R
import com.elveBex.todolist.view.MainActivity
import java.util.Calendar

class NotifyBroadcastReceiver : BroadcastReceiver() {
    /**
     * Both arguments may be null. Without a context, title and content stay null, and any action
     * other than the update action does nothing.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        val title = context?.getString(R.string.title)
        val content = context?.getString(R.string.context)

        when(intent?.action){
            "com.elveBex.todolist.ACTION_UPDATE_NOTIFY" -> {
                val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(
                    "MyPrefs",
                    Context.MODE_PRIVATE
                )

                val calendar = Calendar.getInstance()
                // A missing key defaults to the current field, so it keeps today's value. Example:
                // with hour 8 and minute 30 saved, no second key, and the receiver running at
                // 14:05:12, the alarm becomes 08:30:12 tomorrow.
                val hour =
                    sharedPreferences?.getInt("key_check_hour_login", calendar.get(Calendar.HOUR_OF_DAY))
                val minute = sharedPreferences?.getInt("key_check_minute_login", calendar.get(Calendar.MINUTE))
                val second = sharedPreferences?.getInt("key_check_second_login", calendar.get(Calendar.SECOND))
                // The calendar is reset to now before the saved fields overwrite it, so
                // milliseconds stay at the current value.
                calendar.timeInMillis = System.currentTimeMillis()
                // The hour is null only when there is no context, and then the whole notification
                // block below is skipped too.
                if (hour != null) {
                    calendar.set(Calendar.HOUR_OF_DAY, hour)
                }
                if (minute != null) {
                    calendar.set(Calendar.MINUTE, minute)
                }
                if (second != null) {
                    calendar.set(Calendar.SECOND, second)
                }
                // 設置鬧鐘時間為明天的指定時間
                calendar.add(Calendar.DAY_OF_YEAR, 1)

                // 创建通知
                val channelId = "daily_notification_channel"
                if (context != null) {
                    // Notification channels exist only from API 26. Creating a channel whose id
                    // already exists does not make a duplicate.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val name = "name_to_do_list"
                        val importance = NotificationManager.IMPORTANCE_HIGH
                        val channel = NotificationChannel(channelId, name, importance)
                        val notificationManager = context.getSystemService(
                            NotificationManager::class.java
                        )
                        notificationManager.createNotificationChannel(channel)
                    }

                    // Intent to trigger when notification is tapped
                    val notificationIntent = Intent(context, MainActivity::class.java)
                    // Tapping the notification starts MainActivity in a fresh task and discards
                    // the existing one.
                    notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        0,
                        notificationIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    val notificationBuilder = NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.drawable.ic_private_policy_icon)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                    val notification = notificationBuilder.build()
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
                        TODO("VERSION.SDK_INT < M")
                    }
                    val notificationManager = context.getSystemService(
                        NotificationManager::class.java
                    )
                    // The fixed id -1 means each reminder replaces the previous one instead of
                    // stacking.
                    notificationManager?.notify(-1, notification)
                    // This is always one day after today's saved time, even when today's saved
                    // time has not yet passed.
                    val triggerTime: Long = calendar.timeInMillis
                    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    // An explicit intent with the same action makes the next alarm run this branch
                    // again.
                    val alarmIntent = Intent(context, NotifyBroadcastReceiver::class.java).apply {
                        action = "com.elveBex.todolist.ACTION_UPDATE_NOTIFY"
                    }
                    // Request code 0 and the same intent match any pending alarm, so
                    // FLAG_UPDATE_CURRENT lets the new alarm replace the old one.
                    val pendingAlarmIntent =
                        PendingIntent.getBroadcast(
                            context,
                            0,
                            alarmIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    // canScheduleExactAlarms exists only from API 31, which is why the S check
                    // comes first. The fallback set is inexact, so the reminder may arrive later
                    // than triggerTime.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                        // Without the exact-alarm grant an exact alarm throws SecurityException
                        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingAlarmIntent)
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // The same broadcast serves as the alarm clock's show intent and as the
                        // operation fired at triggerTime.
                        alarmManager.setAlarmClock(AlarmManager.AlarmClockInfo(triggerTime, pendingAlarmIntent), pendingAlarmIntent)
                    } else {
                        // Below API 29, a plain exact RTC_WAKEUP alarm wakes the device at
                        // triggerTime.
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingAlarmIntent)
                    }
                }
            }
        }
    }
}
