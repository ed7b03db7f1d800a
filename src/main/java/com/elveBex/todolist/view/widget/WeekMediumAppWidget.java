/*
 * Draws the medium week widget and refreshes it through an alarm registered under this provider's
 * class. One week helper builds the RemoteViews from the week layouts with "valueWeek" and applies
 * them with the "weekBackground" key. The alarm is set on enable and after every onUpdate pass,
 * and it is cancelled on disable. On the update action, onReceive requests a provider update and
 * then notifies the week list and the date grid.
 */
package com.elveBex.todolist.view.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import app.calendar.WeekWidgetUpdater;
import app.calendar.WidgetAlarms;

import com.elveBex.todolist.R;
import com.elveBex.todolist.utlis.WidgetBroadcastUtilsKt;

public final class WeekMediumAppWidget extends AppWidgetProvider {
    public final WeekWidgetUpdater viewBuilder = new WeekWidgetUpdater();
    public final WidgetBroadcastUtilsKt widgetUpdater = new WidgetBroadcastUtilsKt();
    public final WidgetAlarms alarmScheduler = new WidgetAlarms();


    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        RemoteViews views = this.viewBuilder.buildRemoteViews(context, newOptions, WeekWidgetUpdater.weekLayouts, "valueWeek");
        // Apart from the class it names, only this background key sets this widget apart from the
        // large week widget.
        this.viewBuilder.updateWeekWidget(context, appWidgetManager, appWidgetId, views, "weekBackground");
    }


    @Override
    public final void onDisabled(Context context) {
        // Removes the alarm set under this class, so the refreshes stop after the last instance is
        // deleted.
        this.alarmScheduler.cancelWidgetUpdates(context, WeekMediumAppWidget.class);
    }


    @Override
    public final void onEnabled(Context context) {
        // The first alarm is set for the time returned by WeekWidgetUpdater.tomorrow().
        long nextMidnight = WeekWidgetUpdater.tomorrow().getTimeInMillis();
        this.alarmScheduler.scheduleWidgetUpdate(context, WeekMediumAppWidget.class, nextMidnight);
    }


    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        // Checking for null before equals keeps an intent without an action from throwing.
        if (action != null && action.equals("com.elveBex.todolist.ACTION_UPDATE_WIDGET")) {
            this.widgetUpdater.updateWidgetProvider(context, WeekMediumAppWidget.class);
            // list_week and grid_date_week are notified one after the other, so both collections
            // reload after the provider update.
            this.widgetUpdater.notifyWidgetDataChanged(context, WeekMediumAppWidget.class, R.id.list_week);
            this.widgetUpdater.notifyWidgetDataChanged(context, WeekMediumAppWidget.class, R.id.grid_date_week);
        }

    }


    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // Options are read per id from the manager; with no ids the loop does nothing, but the
            // alarm is still set.
            Bundle newOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
            RemoteViews views = this.viewBuilder.buildRemoteViews(context, newOptions, WeekWidgetUpdater.weekLayouts, "valueWeek");
            this.viewBuilder.updateWeekWidget(context, appWidgetManager, appWidgetId, views, "weekBackground");
        }

        // The next alarm is set after every update pass, so the refresh cycle continues.
        long nextMidnight = WeekWidgetUpdater.tomorrow().getTimeInMillis();
        this.alarmScheduler.scheduleWidgetUpdate(context, WeekMediumAppWidget.class, nextMidnight);
    }
}
