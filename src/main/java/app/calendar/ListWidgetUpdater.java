/*
 * Fills a list widget's RemoteViews and pushes them to one widget. It applies the stored
 * background, wires two tap broadcasts to ListWidgetBroadcastReceiver, and binds ListWidgetService
 * as the list's remote adapter. Each layout list holds two entries, matching the 0 or 1 index that
 * WeekWidgetUpdater.buildRemoteViews picks.
 */
package app.calendar;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.elveBex.todolist.R;
import com.elveBex.todolist.service.ListWidgetBroadcastReceiver;
import com.elveBex.todolist.utlis.MyApplication;
import com.elveBex.todolist.widgetService.ListWidgetService;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ListWidgetUpdater {
    public static final List<Integer> listLayouts = CollectionsKt.listOf(new Integer[]{R.layout.list_medium_app_widget, R.layout.list_lager_app_widget});
    public static final List<Integer> previewLayouts = CollectionsKt.listOf(new Integer[]{R.layout.list_job_widget_preview_small, R.layout.list_job_widget_preview_lager});

    public static void updateListWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, RemoteViews remoteViews, String keyWidgetColor) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        // The key holds a background resource id, or 0 when nothing is stored.
        int idBackground = new MyApplication().getPrefInt(keyWidgetColor, 0);
        remoteViews.setInt(R.id.relativeLayout_list, "setBackgroundResource", idBackground);
        Intent addIntent = new Intent(context, ListWidgetBroadcastReceiver.class);
        addIntent.setAction("com.elveBex.todolist.ACTION_ADD_WIDGET");
        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and refreshes its extras.
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        PendingIntent pendingAdd = PendingIntent.getBroadcast(context, R.id.img_add_week, addIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.img_add_week, pendingAdd);
        Intent homeIntent = new Intent(context, ListWidgetBroadcastReceiver.class);
        homeIntent.setAction("com.elveBex.todolist.ACTION_HOME");
        PendingIntent pendingHome = PendingIntent.getBroadcast(context, R.id.relativeLayout_list, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.relativeLayout_list, pendingHome);
        Intent listIntent = new Intent(context, ListWidgetService.class);
        remoteViews.setRemoteAdapter(R.id.list_job_widget, listIntent);
        // The setters above only record actions on remoteViews, and nothing reaches the widget
        // until this call.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
}
