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

import x8.e;

/**
 * Handles month widget actions: paging to the next or previous month, and a plain data refresh.
 */
public final class MonthWidgetBroadcastReceiver extends BroadcastReceiver {
    /**
     * Notifies both month grids of new data, then reruns each provider's onUpdate on a freshly
     * built instance. Any exception, including checked reflection exceptions, reaches the caller
     * unchanged.
     */
    public static void refreshMonthWidgets(Context context) {
        try {
            AppWidgetManager instance = AppWidgetManager.getInstance(context);
            instance.notifyAppWidgetViewDataChanged(instance.getAppWidgetIds(new ComponentName(context, MonthMediumAppWidget.class)), R.id.gird_month);
            AppWidgetManager instance2 = AppWidgetManager.getInstance(context);
            instance2.notifyAppWidgetViewDataChanged(instance2.getAppWidgetIds(new ComponentName(context, MonthLagerAppWidget.class)), R.id.gird_month);
            AppWidgetManager instance3 = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = instance3.getAppWidgetIds(new ComponentName(context.getPackageName(), MonthMediumAppWidget.class.getName()));
            // Reflection requires a public-or-declared no-argument constructor on the provider.
            AppWidgetProvider appWidgetProvider = (AppWidgetProvider) MonthMediumAppWidget.class.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            appWidgetProvider.onUpdate(context, instance3, appWidgetIds);
            AppWidgetManager instance4 = AppWidgetManager.getInstance(context);
            int[] appWidgetIds2 = instance4.getAppWidgetIds(new ComponentName(context.getPackageName(), MonthLagerAppWidget.class.getName()));
            Object newInstance = MonthLagerAppWidget.class.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            ((AppWidgetProvider) newInstance).onUpdate(context, instance4, appWidgetIds2);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            int hashCode = action.hashCode();
            // The hash codes only preselect and the equals checks confirm. A confirmed back action
            // falls out of this chain into the code after it.
            if (hashCode != -365511018) {
                if (hashCode != 1129093939) {
                    if (hashCode == 1569661607 && action.equals("com.elveBex.todolist.ACTION_NEXT_CALENDAR")) {
                        // Advance to the next month, rolling over into the next year after December
                        MonthWidgetUpdater updater = MonthWidgetUpdater.INSTANCE;
                        // r holds the month (1 to 12) and s the year. Example: month 12 of year Y
                        // becomes month 1 of Y+1, and month 5 becomes month 6 of the same year.
                        e currentMonthYear = MonthWidgetUpdater.getStoredMonthYear();
                        int intValue = ((Number) currentMonthYear.r).intValue();
                        int intValue2 = ((Number) currentMonthYear.s).intValue();
                        e nextMonthYear = intValue == 12 ? new e(1, Integer.valueOf(intValue2 + 1)) : new e(Integer.valueOf(intValue + 1), Integer.valueOf(intValue2));
                        MonthWidgetUpdater updater2 = MonthWidgetUpdater.INSTANCE;
                        MonthWidgetUpdater.saveMonthYear(((Number) nextMonthYear.r).intValue(), ((Number) nextMonthYear.s).intValue());
                        // The new month is saved even with a null context. Only the redraw is
                        // skipped.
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
                AppWidgetManager instance = AppWidgetManager.getInstance(context);
                instance.notifyAppWidgetViewDataChanged(instance.getAppWidgetIds(new ComponentName(context, MonthMediumAppWidget.class)), R.id.gird_month);
                AppWidgetManager instance2 = AppWidgetManager.getInstance(context);
                instance2.notifyAppWidgetViewDataChanged(instance2.getAppWidgetIds(new ComponentName(context, MonthLagerAppWidget.class)), R.id.gird_month);
                return;
            }
            // Go back one month, rolling over into the previous year before January
            MonthWidgetUpdater updater3 = MonthWidgetUpdater.INSTANCE;
            // Example: month 1 of year Y becomes month 12 of Y-1, and month 7 becomes 6. Only 1
            // rolls over; other values are shifted by one without a range check.
            e currentMonthYear = MonthWidgetUpdater.getStoredMonthYear();
            int intValue3 = ((Number) currentMonthYear.r).intValue();
            int intValue4 = ((Number) currentMonthYear.s).intValue();
            e previousMonthYear = intValue3 == 1 ? new e(12, Integer.valueOf(intValue4 - 1)) : new e(Integer.valueOf(intValue3 - 1), Integer.valueOf(intValue4));
            MonthWidgetUpdater updater4 = MonthWidgetUpdater.INSTANCE;
            MonthWidgetUpdater.saveMonthYear(((Number) previousMonthYear.r).intValue(), ((Number) previousMonthYear.s).intValue());
            if (context == null) {
                return;
            }
            refreshMonthWidgets(context);
        }
    }

    // Rethrows any exception, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The return type only
        // lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
