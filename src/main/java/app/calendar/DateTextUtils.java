/*
 * Two helpers for date text in widget cells. parseDayOfMonth splits a dash-separated date string
 * and turns its third part into a plain day number. styleDayCell colors one RemoteViews text cell:
 * it marks the cell that equals today, and otherwise picks a text color to suit the stored widget
 * background. Neither keeps state, and styleDayCell reads the background id from preferences on
 * each call.
 */
package app.calendar;

import android.content.Context;
import android.widget.RemoteViews;

import com.elveBex.todolist.R;
import com.elveBex.todolist.utlis.MyApplication;

import java.util.List;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DateTextUtils {

    public static String parseDayOfMonth(String dateString) {
        Intrinsics.checkNotNullParameter(dateString, "dateString");
        List split = StringsKt.split(dateString, new String[]{"-"}, false, 0);
        String dayText = null;
        // Only strings with exactly three dash-separated parts are parsed, and any other count
        // returns null. For a day part of "07" the loop gives 7, so the result is "7" with the
        // leading zero dropped.
        if (split.size() == 3) {
            String dayPart = (String) split.get(2);
            Intrinsics.checkNotNullParameter(dayPart, "<this>");
            Integer day = null;
            int length = dayPart.length();
            // parses the day part as a decimal integer, leaving day null when it is not one
            parse: {
                if (length == 0) {
                    break parse;
                }
                // result is built as a negative number so that Integer.MIN_VALUE fits. The sign is
                // flipped at the end unless the input started with '-'.
                int result = 0;
                char firstChar = dayPart.charAt(0);
                boolean negative;
                int limit = -Integer.MAX_VALUE;
                int index;
                if (firstChar < '0') {
                    if (length == 1) {
                        break parse;
                    }
                    if (firstChar == '-') {
                        limit = Integer.MIN_VALUE;
                        negative = true;
                        index = 1;
                    } else if (firstChar == '+') {
                        negative = false;
                        index = 1;
                    } else {
                        break parse;
                    }
                } else {
                    negative = false;
                    index = 0;
                }
                int limitBeforeMultiply = -59652323;
                while (true) {
                    if (index >= length) {
                        day = negative ? result : -result;
                        break;
                    }
                    int digit = Character.digit((int) dayPart.charAt(index), 10);
                    if (digit < 0) {
                        break;
                    }
                    // The first time result drops below the starting threshold, the threshold
                    // becomes limit / 10 and is tested again. Failing that test, or any later
                    // drop, ends the loop with day still null.
                    if (result < limitBeforeMultiply) {
                        if (limitBeforeMultiply != -59652323) {
                            break;
                        }
                        limitBeforeMultiply = limit / 10;
                        if (result < limitBeforeMultiply) {
                            break;
                        }
                    }
                    int scaled = result * 10;
                    // Ends the loop when the next digit would pass limit, so an overflowing number
                    // also yields null instead of wrapping.
                    if (scaled < limit + digit) {
                        break;
                    }
                    result = scaled - digit;
                    index++;
                }
            }
            // String.valueOf on a null Integer gives the text "null", so a day part that is not a
            // number returns "null" and not null.
            dayText = String.valueOf(day);
        }
        return dayText;
    }

    public static void styleDayCell(Context context, RemoteViews remoteViews, String day, String today, int textViewId, String keyWidgetColor) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(day, "day");
        int cellBackground;
        if (Intrinsics.areEqual(day, today)) {
            remoteViews.setTextColor(textViewId, ContextCompat.getColor(context, R.color.blue));
            cellBackground = R.drawable.background_button_widget_app;
        } else {
            int backgroundWhite = ((Number) WidgetPickerDialog.ListHolder.getList().get(0)).intValue();
            int backgroundBlack = ((Number) WidgetPickerDialog.ListHolder.getList().get(1)).intValue();
            // The preference holds a background resource id, or 0 when unset. Any value other than
            // the picker list's first two entries gets black text.
            int idBackgroundCalendar = new MyApplication().getPrefInt(keyWidgetColor, 0);
            int colorId = idBackgroundCalendar != backgroundWhite && idBackgroundCalendar != backgroundBlack ? R.color.black : R.color.colorText;
            int color = ContextCompat.getColor(context, colorId);
            remoteViews.setTextColor(textViewId, color);
            cellBackground = R.drawable.background_button_widget_app_transparent;
        }
        remoteViews.setInt(textViewId, "setBackgroundResource", cellBackground);
    }
}
