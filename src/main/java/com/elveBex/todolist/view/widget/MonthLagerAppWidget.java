/*
 * Draws the large month widget and refreshes it through a repeating alarm. onEnabled sets the
 * first alarm, and onDisabled cancels it once the last instance is gone. Each onUpdate pass
 * redraws every instance and then sets the alarm again. When the update action arrives, onReceive
 * stores the current month and year, asks for a provider update, and notifies the grid and list
 * collection views that their data changed. Redraws use the month layouts, the "valueMonth" key
 * and the "MonthBackgroundLager" key.
 */
package com.elveBex.todolist.view.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import app.calendar.MonthWidgetUpdater;
import app.calendar.WeekWidgetUpdater;
import app.calendar.WidgetAlarms;

import com.elveBex.todolist.R;
import com.elveBex.todolist.utlis.WidgetBroadcastUtilsKt;

import java.util.Calendar;
import java.util.Objects;

public final class MonthLagerAppWidget extends AppWidgetProvider {
    public final MonthWidgetUpdater monthHelper = new MonthWidgetUpdater();
    public final WeekWidgetUpdater viewBuilder = new WeekWidgetUpdater();
    public final WidgetBroadcastUtilsKt widgetUpdater = new WidgetBroadcastUtilsKt();
    /**
     * The alarm helper is keyed by this provider's class, so the calls in onEnabled, onUpdate and
     * onDisabled all address the same alarm.
     */
    public final WidgetAlarms alarmScheduler = new WidgetAlarms();


    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // Month widgets use the mediumLayouts table for both sizes; only the background key below
        // differs.
        RemoteViews views = this.viewBuilder.buildRemoteViews(context, newOptions, MonthWidgetUpdater.mediumLayouts, "valueMonth");
        this.monthHelper.updateMonthWidget(context, appWidgetManager, appWidgetId, views, "MonthBackgroundLager");
    }


    @Override
    public final void onDisabled(Context context) {
        // Cancelling by class stops the alarm that onEnabled and onUpdate set, once no instance of
        // this widget remains.
        this.alarmScheduler.cancelWidgetUpdates(context, MonthLagerAppWidget.class);
    }


    @Override
    public final void onEnabled(Context context) {
        // The first alarm is set for the instant that WeekWidgetUpdater.tomorrow() returns.
        long nextMidnight = WeekWidgetUpdater.tomorrow().getTimeInMillis();
        this.alarmScheduler.scheduleWidgetUpdate(context, MonthLagerAppWidget.class, nextMidnight);
    }


    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Objects.equals treats a null action as no match, so a broadcast without an action only
        // reaches the superclass handling above.
        if (Objects.equals(intent.getAction(), "com.elveBex.todolist.ACTION_UPDATE_WIDGET")) {
            Calendar currentCal = Calendar.getInstance();
            // Calendar.MONTH is zero-based. For example,
            // March is 2 and is saved as 3. The month is saved before the refresh calls below.
            MonthWidgetUpdater.saveMonthYear(currentCal.get(Calendar.MONTH) + 1, currentCal.get(Calendar.YEAR));
            // The provider update comes first, and the two collection views are notified after it,
            // so their item adapters reload as well.
            this.widgetUpdater.updateWidgetProvider(context, MonthLagerAppWidget.class);
            this.widgetUpdater.notifyWidgetDataChanged(context, MonthLagerAppWidget.class, R.id.gird_month);
            this.widgetUpdater.notifyWidgetDataChanged(context, MonthLagerAppWidget.class, R.id.list_month);
        }

    }


    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            Bundle newOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
            RemoteViews views = this.viewBuilder.buildRemoteViews(context, newOptions, MonthWidgetUpdater.mediumLayouts, "valueMonth");
            this.monthHelper.updateMonthWidget(context, appWidgetManager, appWidgetId, views, "MonthBackgroundLager");
        }

        // Setting the alarm at the end of every pass means each refresh starts the next one from
        // the current time.
        long nextMidnight = WeekWidgetUpdater.tomorrow().getTimeInMillis();
        this.alarmScheduler.scheduleWidgetUpdate(context, MonthLagerAppWidget.class, nextMidnight);
    }
}
