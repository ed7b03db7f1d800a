/*
 * Builds and refreshes the week widget. tomorrow gives the next local midnight, and
 * buildRemoteViews picks one of two layouts from the widget's reported size and records that
 * choice in preferences. updateWeekWidget fills the chosen views with today's date, the stored
 * background and a matching text color, two bound list services and two tap broadcasts. It then
 * pushes them to one widget.
 */
package app.calendar;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import com.elveBex.todolist.R;
import com.elveBex.todolist.service.ListWidgetBroadcastReceiver;
import com.elveBex.todolist.utlis.MyApplication;
import com.elveBex.todolist.widgetService.ListWeekWidgetService;
import com.elveBex.todolist.widgetService.WeekWidgetService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WeekWidgetUpdater {
    /**
     * Two entries, indexed by the 0 or 1 that buildRemoteViews computes.
     */
    public static final List<Integer> weekLayouts = CollectionsKt.listOf(new Integer[]{R.layout.week_medium_app_widget, R.layout.week_lager_app_widget});
    public static final List<Integer> previewLayouts = CollectionsKt.listOf(new Integer[]{R.layout.week_app_widget_preview_small, R.layout.week_app_widget_preview_lager});
    /**
     * Holds midnight at the start of tomorrow in local time. Hour of day, minute and
     * second are zeroed, then the day of year is moved forward by one. This runs
     * on every call, so an alarm re-armed after midnight is set for the next one.
     */

    public static Calendar tomorrow() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        return calendar;
    }

    public static RemoteViews buildRemoteViews(Context context, Bundle newOptions, List listLayout, String keyLayoutIndex) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listLayout, "listLayout");
        // With no options bundle, or a missing key, both sizes are 0, which selects the small
        // layout.
        int minWidth = newOptions != null ? newOptions.getInt("appWidgetMinWidth") : 0;
        int minHeight = newOptions != null ? newOptions.getInt("appWidgetMinHeight") : 0;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(displayMetrics, "getDisplayMetrics(...)");
        // densityDpi over 160 gives the scale factor: 480 dpi gives 3.0, so a reported height of
        // 540 becomes 180 and picks layout 1.
        float density = displayMetrics.densityDpi / 160.0f;
        float width = minWidth / density;
        float height = minHeight / density;
        // small layout up to 160dp of height, large layout above
        int layoutIndex = height <= 160.0f ? 0 : 1;
        // The chosen index is saved under keyLayoutIndex on every call, even when the options were
        // null.
        new MyApplication().putPrefInt(keyLayoutIndex, layoutIndex);
        // listLayout needs at least two entries, since index 1 is possible.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), ((Number) listLayout.get(layoutIndex)).intValue());
        return remoteViews;
    }

    public static void updateWeekWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, RemoteViews remoteViews, String keyWidgetColor) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Calendar calendar = Calendar.getInstance();
        // The yyyy/MM/dd pattern always pads the month and day to two digits, unlike the month
        // widget's label.
        String todayText = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(calendar.getTime());
        // The label text is a fixed string, not a string resource.
        remoteViews.setTextViewText(R.id.tv_today, "Today");
        remoteViews.setTextViewText(R.id.tv_date_week, todayText);
        int idBackgroundCalendar = new MyApplication().getPrefInt(keyWidgetColor, 0);
        // A stored value of 0 means nothing was saved, and it is applied as the background
        // resource as is.
        remoteViews.setInt(R.id.background_dialog_widget, "setBackgroundResource", idBackgroundCalendar);
        int backgroundWhite = ((Number) WidgetPickerDialog.ListHolder.getList().get(0)).intValue();
        int backgroundBlack = ((Number) WidgetPickerDialog.ListHolder.getList().get(1)).intValue();
        // Black text unless the background matches one of the picker list's first two entries. The
        // same color goes to both labels.
        int colorId = idBackgroundCalendar != backgroundWhite && idBackgroundCalendar != backgroundBlack ? R.color.black : R.color.colorText;
        int colorAppWidget = ContextCompat.getColor(context, colorId);
        remoteViews.setTextColor(R.id.tv_today, colorAppWidget);
        remoteViews.setTextColor(R.id.tv_date_week, colorAppWidget);
        // Both services are started, where Android allows it, before being bound as remote adapters.
        Intent gridWeekIntent = new Intent(context, WeekWidgetService.class);
        // The action is set to the background key, which also makes this Intent differ from one
        // built with another key.
        gridWeekIntent.setAction(keyWidgetColor);
        try {
            context.startService(gridWeekIntent);
        } catch (IllegalStateException e) {
            // Android 8+ refuses the start while the app is in the background; the host still binds it below
        }
        remoteViews.setRemoteAdapter(R.id.grid_date_week, gridWeekIntent);
        Intent listWeekIntent = new Intent(context, ListWeekWidgetService.class);
        try {
            context.startService(listWeekIntent);
        } catch (IllegalStateException e) {
            // Android 8+ refuses the start while the app is in the background; the host still binds it below
        }
        remoteViews.setRemoteAdapter(R.id.list_week, listWeekIntent);
        Intent intent = new Intent(context, ListWidgetBroadcastReceiver.class);
        intent.setAction("com.elveBex.todolist.ACTION_HOME");
        // frameLayout_week triggers the home action here but the calendar action in the month
        // widget. The request code is the same there, but the actions differ.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, R.id.frameLayout_week, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.frameLayout_week, pendingIntent);
        Intent createJobIntent = new Intent(context, ListWidgetBroadcastReceiver.class);
        createJobIntent.setAction("com.elveBex.todolist.ACTION_ADD_WIDGET");
        PendingIntent pendingCreateJob = PendingIntent.getBroadcast(context, R.id.img_add_week, createJobIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.img_add_week, pendingCreateJob);
        // Sends the views to the host, and nothing set above is shown before this call.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
}
