/*
 * Keeps the month widget's displayed month and year in preferences and renders the widget from
 * them. getStoredMonthYear and saveMonthYear use the same two keys that updateMonthWidget reads,
 * so a pair saved by saveMonthYear is what the next update shows. updateMonthWidget writes the
 * date label, background and text color. It then wires four tap broadcasts across two receivers,
 * binds the grid and list services, and pushes the result to one widget.
 */
package app.calendar;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.elveBex.todolist.R;
import com.elveBex.todolist.service.ListWidgetBroadcastReceiver;
import com.elveBex.todolist.service.MonthWidgetBroadcastReceiver;
import com.elveBex.todolist.utlis.MyApplication;
import com.elveBex.todolist.widgetService.ListWeekWidgetService;
import com.elveBex.todolist.widgetService.MonthWidgetService;

import java.util.Calendar;
import java.util.List;
import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class MonthWidgetUpdater {
    /**
     * Two entries, fitting the 0 or 1 index chosen by WeekWidgetUpdater.buildRemoteViews.
     */
    public static final List<Integer> mediumLayouts = CollectionsKt.listOf(new Integer[]{R.layout.month_medium_app_widget, R.layout.month_lager_app_widget});
    public static final List<Integer> previewLayouts = CollectionsKt.listOf(new Integer[]{R.layout.month_app_widget_preview_small, R.layout.month_app_widget_preview_lager});

    /**
     * Falls back to the current month and year when nothing is stored. Calendar.MONTH counts
     * months from 0, so in March the default is 2 + 1 = 3.
     */
    public static Pair getStoredMonthYear() {
        Calendar calendar = Calendar.getInstance();
        int storedMonth = new MyApplication().getPrefInt("key_current_month", calendar.get(Calendar.MONTH) + 1);
        int month = storedMonth;
        int year = new MyApplication().getPrefInt("key_current_year", calendar.get(Calendar.YEAR));
        // The Pair holds the month first, then the year.
        return new Pair<>(month, year);
    }

    public static void saveMonthYear(int month, int year) {
        // No range check is made, so a month of 0 or 13 is stored as given.
        new MyApplication().putPrefInt("key_current_month", month);
        new MyApplication().putPrefInt("key_current_year", year);
    }

    public static void updateMonthWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, RemoteViews remoteViews, String keyWidgetColor) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Calendar calendar = Calendar.getInstance();
        // Same keys and defaults as getStoredMonthYear, read again here.
        int storedMonth = new MyApplication().getPrefInt("key_current_month", calendar.get(Calendar.MONTH) + 1);
        int month = storedMonth;
        int year = new MyApplication().getPrefInt("key_current_year", calendar.get(Calendar.YEAR));
        // The month is not zero-padded: year Y and month 3 give "Y/3".
        String dateText = String.valueOf(year) + "/" + month;
        remoteViews.setTextViewText(R.id.tv_date, dateText);
        int idBackgroundCalendar = new MyApplication().getPrefInt(keyWidgetColor, 0);
        // The stored value is a background resource id applied as is, and it is 0 when nothing is
        // stored.
        remoteViews.setInt(R.id.background_dialog_widget, "setBackgroundResource", idBackgroundCalendar);
        // The picker list must hold at least two entries, or get(1) throws.
        int backgroundWhite = ((Number) WidgetPickerDialog.ListHolder.getList().get(0)).intValue();
        int backgroundBlack = ((Number) WidgetPickerDialog.ListHolder.getList().get(1)).intValue();
        int textColor;
        // Black text unless the stored background is one of the picker list's first two entries;
        // those two get colorText.
        if (idBackgroundCalendar != backgroundWhite && idBackgroundCalendar != backgroundBlack) {
            textColor = ContextCompat.getColor(context, R.color.black);
        } else {
            textColor = ContextCompat.getColor(context, R.color.colorText);
        }
        remoteViews.setTextColor(R.id.tv_date, textColor);
        Intent createJobIntent = new Intent(context, ListWidgetBroadcastReceiver.class);
        createJobIntent.setAction("com.elveBex.todolist.ACTION_ADD_WIDGET");
        // Same receiver, action and request code as the add button in the list and week updaters,
        // so all three widgets share one PendingIntent, which FLAG_UPDATE_CURRENT refreshes.
        PendingIntent pendingCreateJob = PendingIntent.getBroadcast(context, R.id.img_add_week, createJobIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.img_add_week, pendingCreateJob);
        Intent calendarIntent = new Intent(context, ListWidgetBroadcastReceiver.class);
        calendarIntent.setAction("com.elveBex.todolist.ACTION_CALENDAR");
        // The week widget also uses frameLayout_week as a request code, for its home action. The
        // differing actions keep the two PendingIntents apart.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, R.id.frameLayout_week, calendarIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.frameLayout_week, pendingIntent);
        Intent nextIntent = new Intent(context, MonthWidgetBroadcastReceiver.class);
        nextIntent.setAction("com.elveBex.todolist.ACTION_NEXT_CALENDAR");
        // Next and back go to MonthWidgetBroadcastReceiver, while the add and calendar taps go to
        // ListWidgetBroadcastReceiver.
        PendingIntent pendingNext = PendingIntent.getBroadcast(context, R.id.img_next, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.img_next, pendingNext);
        Intent backIntent = new Intent(context, MonthWidgetBroadcastReceiver.class);
        backIntent.setAction("com.elveBex.todolist.ACTION_BACK_CALENDAR");
        PendingIntent pendingBack = PendingIntent.getBroadcast(context, R.id.img_back, backIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.img_back, pendingBack);
        // The grid rows come from MonthWidgetService and the list rows from ListWeekWidgetService,
        // which is also started, where Android allows it, before it is bound.
        Intent gridIntent = new Intent(context, MonthWidgetService.class);
        // Each size gets its own factory, which reads this size's background key
        gridIntent.setAction(keyWidgetColor);
        remoteViews.setRemoteAdapter(R.id.gird_month, gridIntent);
        Intent listIntent = new Intent(context, ListWeekWidgetService.class);
        try {
            context.startService(listIntent);
        } catch (IllegalStateException e) {
            // Android 8+ refuses the start while the app is in the background; the host still binds it below
        }
        remoteViews.setRemoteAdapter(R.id.list_month, listIntent);
        // Only this call delivers the views to the host, because every setter above just queues
        // actions on remoteViews.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
}
