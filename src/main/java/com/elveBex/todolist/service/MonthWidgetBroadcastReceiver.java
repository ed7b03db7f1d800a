/*
 * Drives the month widgets. The next and back actions move the month/year pair kept by
 * MonthWidgetUpdater one step and then call refreshMonthWidgets, which notifies the grid data
 * change and reruns each provider's update; the update action only notifies the data change. The
 * saved month changes even when context is null, in which case the widgets are not redrawn.
 */
package com.elveBex.todolist.service;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.elveBex.todolist.R;
import com.elveBex.todolist.view.widget.MonthLagerAppWidget;
import com.elveBex.todolist.view.widget.MonthMediumAppWidget;

import app.calendar.MonthWidgetUpdater;

import kotlin.Pair;

public final class MonthWidgetBroadcastReceiver extends BroadcastReceiver {
    /**
     * Refreshes both widget sizes in two passes: first it marks the gird_month collection of every
     * medium and large widget as changed, then it builds each provider reflectively and calls
     * onUpdate with that provider's widget ids.
     */
    public static void refreshMonthWidgets(Context context) {
        try {
            AppWidgetManager mediumManager = AppWidgetManager.getInstance(context);
            mediumManager.notifyAppWidgetViewDataChanged(mediumManager.getAppWidgetIds(new ComponentName(context, MonthMediumAppWidget.class)), R.id.gird_month);
            AppWidgetManager lagerManager = AppWidgetManager.getInstance(context);
            lagerManager.notifyAppWidgetViewDataChanged(lagerManager.getAppWidgetIds(new ComponentName(context, MonthLagerAppWidget.class)), R.id.gird_month);
            AppWidgetManager mediumUpdateManager = AppWidgetManager.getInstance(context);
            int[] mediumWidgetIds = mediumUpdateManager.getAppWidgetIds(new ComponentName(context.getPackageName(), MonthMediumAppWidget.class.getName()));
            // The provider needs an accessible no-argument constructor; a missing one or a failing
            // constructor throws, and the catch below passes that exception on.
            AppWidgetProvider mediumProvider = (AppWidgetProvider) MonthMediumAppWidget.class.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            mediumProvider.onUpdate(context, mediumUpdateManager, mediumWidgetIds);
            AppWidgetManager lagerUpdateManager = AppWidgetManager.getInstance(context);
            int[] lagerWidgetIds = lagerUpdateManager.getAppWidgetIds(new ComponentName(context.getPackageName(), MonthLagerAppWidget.class.getName()));
            AppWidgetProvider lagerProvider = (AppWidgetProvider) MonthLagerAppWidget.class.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            lagerProvider.onUpdate(context, lagerUpdateManager, lagerWidgetIds);
        } catch (Throwable thrown) {
            // Checked reflection exceptions leave this method unwrapped, thrown as if unchecked,
            // so callers see the original exception type.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            int hashCode = action.hashCode();
            // Nested hash checks choose the branch, with equals confirming the string; the back
            // action matches none of the early returns and falls through to the shared code after
            // the else chain.
            if (hashCode != 2025598782) {
                if (hashCode != -1136809509) {
                    if (hashCode == -696241841 && action.equals("com.elveBex.todolist.ACTION_NEXT_CALENDAR")) {
                        // Advance to the next month, rolling over into the next year after December
                        // month runs from 1 to 12. Example: month 12 of year Y
                        // becomes month 1 of Y+1, and month 5 becomes month 6 of the same year.
                        Pair currentMonthYear = MonthWidgetUpdater.getStoredMonthYear();
                        int month = ((Number) currentMonthYear.getFirst()).intValue();
                        int year = ((Number) currentMonthYear.getSecond()).intValue();
                        Pair nextMonthYear = month == 12 ? new Pair(1, Integer.valueOf(year + 1)) : new Pair(Integer.valueOf(month + 1), Integer.valueOf(year));
                        MonthWidgetUpdater.saveMonthYear(((Number) nextMonthYear.getFirst()).intValue(), ((Number) nextMonthYear.getSecond()).intValue());
                        // By this point the new month is already saved, so a null context only
                        // skips redrawing.
                        if (context == null) {
                            return;
                        }
                        refreshMonthWidgets(context);
                        return;
                    }
                    return;
                } else if (!action.equals("com.elveBex.todolist.ACTION_BACK_CALENDAR")) {
                    return;
                }
            } else if (!action.equals("com.elveBex.todolist.ACTION_UPDATE_MONTH_WIDGET") || context == null) {
                return;
            } else {
                AppWidgetManager mediumManager = AppWidgetManager.getInstance(context);
                mediumManager.notifyAppWidgetViewDataChanged(mediumManager.getAppWidgetIds(new ComponentName(context, MonthMediumAppWidget.class)), R.id.gird_month);
                AppWidgetManager lagerManager = AppWidgetManager.getInstance(context);
                lagerManager.notifyAppWidgetViewDataChanged(lagerManager.getAppWidgetIds(new ComponentName(context, MonthLagerAppWidget.class)), R.id.gird_month);
                return;
            }
            // Go back one month, rolling over into the previous year before January
            // Example: month 1 of year Y becomes month 12 of Y-1, and month 7 becomes 6. Only 1
            // rolls over; other values are shifted by one without a range check.
            Pair currentMonthYear = MonthWidgetUpdater.getStoredMonthYear();
            int month = ((Number) currentMonthYear.getFirst()).intValue();
            int year = ((Number) currentMonthYear.getSecond()).intValue();
            Pair previousMonthYear = month == 1 ? new Pair(12, Integer.valueOf(year - 1)) : new Pair(Integer.valueOf(month - 1), Integer.valueOf(year));
            MonthWidgetUpdater.saveMonthYear(((Number) previousMonthYear.getFirst()).intValue(), ((Number) previousMonthYear.getSecond()).intValue());
            // As with the next action, the earlier month is saved before the null-context check.
            if (context == null) {
                return;
            }
            refreshMonthWidgets(context);
        }
    }

    // Rethrows any exception, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler treat any Throwable as unchecked here; the
        // method never returns, and its RuntimeException return type lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
