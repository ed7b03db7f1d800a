/*
 * Draws the large week widget and keeps it current with an alarm registered under this provider's
 * class. The week helper does both jobs: it builds the RemoteViews from the week layouts and the
 * "valueWeek" key, then applies them with the "weekBackgroundLager" key. The alarm is set when the
 * widget is enabled and again after every onUpdate pass, and it is cancelled on disable. The
 * update action triggers a provider update and notifies the week list and date grid views. Unlike
 * the month widgets, no date is stored first.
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

public final class WeekLagerAppWidget extends AppWidgetProvider {
    public final WeekWidgetUpdater viewBuilder = new WeekWidgetUpdater();
    public final WidgetBroadcastUtilsKt widgetUpdater = new WidgetBroadcastUtilsKt();
    public final WidgetAlarms alarmScheduler = new WidgetAlarms();


    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // The same helper object builds the views and applies them, so no separate background
        // helper is needed.
        RemoteViews views = this.viewBuilder.buildRemoteViews(context, newOptions, WeekWidgetUpdater.weekLayouts, "valueWeek");
        this.viewBuilder.updateWeekWidget(context, appWidgetManager, appWidgetId, views, "weekBackgroundLager");
    }


    @Override
    public final void onDisabled(Context context) {
        // Cancelling by class removes the alarm that onEnabled and onUpdate set.
        this.alarmScheduler.cancelWidgetUpdates(context, WeekLagerAppWidget.class);
    }

    @Override
    public final void onEnabled(Context context) {
        // The first refresh is set for WeekWidgetUpdater.tomorrow().
        long nextMidnight = WeekWidgetUpdater.tomorrow().getTimeInMillis();
        this.alarmScheduler.scheduleWidgetUpdate(context, WeekLagerAppWidget.class, nextMidnight);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        // A null action fails the check, so only the named update action causes a refresh.
        if (action != null && action.equals("com.elveBex.todolist.ACTION_UPDATE_WIDGET")) {
            this.widgetUpdater.updateWidgetProvider(context, WeekLagerAppWidget.class);
            // Both collection views need their own notification; the provider update alone does
            // not make their adapters fetch new data.
            this.widgetUpdater.notifyWidgetDataChanged(context, WeekLagerAppWidget.class, R.id.list_week);
            this.widgetUpdater.notifyWidgetDataChanged(context, WeekLagerAppWidget.class, R.id.grid_date_week);
        }

    }


    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // The update broadcast carries only ids, so each instance's options are fetched here.
            // An empty array skips the loop but still sets the alarm below.
            Bundle newOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
            RemoteViews views = this.viewBuilder.buildRemoteViews(context, newOptions, WeekWidgetUpdater.weekLayouts, "valueWeek");
            this.viewBuilder.updateWeekWidget(context, appWidgetManager, appWidgetId, views, "weekBackgroundLager");
        }

        // Rescheduling after the loop means each update sets the next one.
        long nextMidnight = WeekWidgetUpdater.tomorrow().getTimeInMillis();
        this.alarmScheduler.scheduleWidgetUpdate(context, WeekLagerAppWidget.class, nextMidnight);

    }
}
