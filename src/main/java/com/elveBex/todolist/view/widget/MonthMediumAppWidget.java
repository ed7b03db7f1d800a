/*
 * Draws the medium month widget and refreshes it through a repeating alarm tied to this provider's
 * class. The alarm is set in onEnabled, set again after each onUpdate pass, and cancelled in
 * onDisabled. On the update action, onReceive saves the current month and year before it requests
 * a provider update and notifies the month grid and list views. Drawing uses the month layouts
 * with the "valueMonth" key and the "MonthBackground" key.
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

public final class MonthMediumAppWidget extends AppWidgetProvider {
    public final MonthWidgetUpdater monthHelper = new MonthWidgetUpdater();
    public final WeekWidgetUpdater viewBuilder = new WeekWidgetUpdater();
    public final WidgetBroadcastUtilsKt widgetUpdater = new WidgetBroadcastUtilsKt();
    public final WidgetAlarms alarmScheduler = new WidgetAlarms();


    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        RemoteViews views = this.viewBuilder.buildRemoteViews(context, newOptions, MonthWidgetUpdater.mediumLayouts, "valueMonth");
        // This is the same as the large month widget except for this background key.
        this.monthHelper.updateMonthWidget(context, appWidgetManager, appWidgetId, views, "MonthBackground");
    }


    @Override
    public final void onDisabled(Context context) {
        // This stops the alarm set under this class, so the refresh ends when the last instance is
        // removed.
        this.alarmScheduler.cancelWidgetUpdates(context, MonthMediumAppWidget.class);
    }

    @Override
    public final void onEnabled(Context context) {
        // The first alarm is set for the instant returned by WeekWidgetUpdater.tomorrow().
        long nextMidnight = WeekWidgetUpdater.tomorrow().getTimeInMillis();
        this.alarmScheduler.scheduleWidgetUpdate(context, MonthMediumAppWidget.class, nextMidnight);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        // The null check comes first because getAction() can return null, and calling equals on
        // null would throw.
        if (action != null && action.equals("com.elveBex.todolist.ACTION_UPDATE_WIDGET")) {
            Calendar currentCal = Calendar.getInstance();
            // Calendar.MONTH counts from zero, so December (11) is saved as 12. The value is
            // stored before the refresh calls that follow.
            MonthWidgetUpdater.saveMonthYear(currentCal.get(Calendar.MONTH) + 1, currentCal.get(Calendar.YEAR));
            this.widgetUpdater.updateWidgetProvider(context, MonthMediumAppWidget.class);
            // gird_month and list_month are notified separately, and each one reloads its own
            // collection data.
            this.widgetUpdater.notifyWidgetDataChanged(context, MonthMediumAppWidget.class, R.id.gird_month);
            this.widgetUpdater.notifyWidgetDataChanged(context, MonthMediumAppWidget.class, R.id.list_month);
        }

    }


    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            Bundle newOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
            RemoteViews views = this.viewBuilder.buildRemoteViews(context, newOptions, MonthWidgetUpdater.mediumLayouts, "valueMonth");
            this.monthHelper.updateMonthWidget(context, appWidgetManager, appWidgetId, views, "MonthBackground");
        }

        // The alarm is set again after each batch, so any update, not only enabling, arranges the
        // next refresh.
        long nextMidnight = WeekWidgetUpdater.tomorrow().getTimeInMillis();
        this.alarmScheduler.scheduleWidgetUpdate(context, MonthMediumAppWidget.class, nextMidnight);
    }
}
