/*
 * Reads the device calendar's event instances in a time window and turns each one that has a title
 * into a Job. The query goes through the Calendar provider's Instances table. Each row's start
 * time is formatted twice, as a time and as a date, in the system time zone. Without read
 * permission the result is an empty list.
 */
package app.calendar;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import todolist.model.Job;
import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EventReader {
    public static List readEvents(Context context, long startMillis, long endMillis) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList jobList = new ArrayList();
        // 0 is PERMISSION_GRANTED, so any other result skips the query.
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CALENDAR") != 0) {
            return CollectionsKt.emptyList();
        }
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        Intrinsics.checkNotNullExpressionValue(builder, "buildUpon(...)");
        // The Instances URI needs the window start and end appended as path segments, in that
        // order.
        ContentUris.appendId(builder, startMillis);
        ContentUris.appendId(builder, endMillis);
        // The selection keeps only instances whose begin lies inside the window, with both ends
        // inclusive.
        Cursor cursor = context.getContentResolver().query(builder.build(), new String[]{"title", "begin", "event_id"}, "begin >= ? AND begin <= ?", new String[]{String.valueOf(startMillis), String.valueOf(endMillis)}, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // event_id is read as a long and cut to an int for the Job id.
                    int id = (int) cursor.getLong(cursor.getColumnIndexOrThrow("event_id"));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    long startTimeMillis = cursor.getLong(cursor.getColumnIndexOrThrow("begin"));
                    // Rows with a null title are skipped. For a begin at 14:05 local time,
                    // timeText is "14:05" and startDate follows the dd/MM/yyyy pattern.
                    if (title != null) {
                        String timeText = LocalDateTime.ofInstant(Instant.ofEpochMilli(startTimeMillis), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault()));
                        Intrinsics.checkNotNull(timeText);
                        String startDate = LocalDateTime.ofInstant(Instant.ofEpochMilli(startTimeMillis), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.getDefault()));
                        Intrinsics.checkNotNull(startDate);
                        jobList.add(new Job(id, title, null, -1, "doing", startDate, timeText, "null", "false", 8672));
                    }
                }
            } catch (Throwable error) {
                // Both the failing and the normal path close the cursor. The failing path
                // rethrows the error.
                try {
                    throw error;
                } finally {
                    cursor.close();
                }
            }
            cursor.close();
        }
        Log.d("key12", "readAllCalendarEvents:" + jobList);
        return jobList;
    }
}
