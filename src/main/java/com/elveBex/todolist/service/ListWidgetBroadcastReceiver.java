/*
 * Routes broadcasts from the home-screen widgets. A data-changed action asks the list, week and
 * month widgets, in both sizes, to reload their collection views; the home, calendar and add
 * actions each open MainActivity on a tab through openMainActivity, and the add action also stores
 * a flag in the app's preferences. Unknown actions, a null intent and a null action are ignored.
 */
package com.elveBex.todolist.service;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.elveBex.todolist.R;
import com.elveBex.todolist.utlis.MyApplication;
import com.elveBex.todolist.view.MainActivity;
import com.elveBex.todolist.view.widget.ListLagerAppWidget;
import com.elveBex.todolist.view.widget.ListMediumAppWidget;
import com.elveBex.todolist.view.widget.MonthLagerAppWidget;
import com.elveBex.todolist.view.widget.MonthMediumAppWidget;
import com.elveBex.todolist.view.widget.WeekLagerAppWidget;
import com.elveBex.todolist.view.widget.WeekMediumAppWidget;

public final class ListWidgetBroadcastReceiver extends BroadcastReceiver {
    // Opens the main screen on the given tab in a fresh task
    public static void openMainActivity(Context context, int tabId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("selectedTab", tabId);
        // NEW_TASK is needed to start an activity from a receiver's context, and CLEAR_TASK
        // removes the app's existing task so the main screen is started anew rather than stacked
        // on an old one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // With a null context the intent is built but never started.
        if (context != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            // The action's hash picks a case and equals then confirms the exact string, since
            // unrelated strings can share a hash; a hash match with a different string returns
            // without effect.
            switch (action.hashCode()) {
                case -2029998218:
                    if (action.equals("DATA_CHANGED_ACTION") && context != null) {
                        AppWidgetManager listLagerManager = AppWidgetManager.getInstance(context);
                        // Each widget class is notified by its own ids: list widgets on
                        // list_job_widget, week widgets on list_week and month widgets on
                        // list_month; a class with no placed widgets yields an empty id array.
                        listLagerManager.notifyAppWidgetViewDataChanged(listLagerManager.getAppWidgetIds(new ComponentName(context, ListLagerAppWidget.class)), R.id.list_job_widget);
                        AppWidgetManager listMediumManager = AppWidgetManager.getInstance(context);
                        listMediumManager.notifyAppWidgetViewDataChanged(listMediumManager.getAppWidgetIds(new ComponentName(context, ListMediumAppWidget.class)), R.id.list_job_widget);
                        AppWidgetManager weekLagerManager = AppWidgetManager.getInstance(context);
                        weekLagerManager.notifyAppWidgetViewDataChanged(weekLagerManager.getAppWidgetIds(new ComponentName(context, WeekLagerAppWidget.class)), R.id.list_week);
                        AppWidgetManager weekMediumManager = AppWidgetManager.getInstance(context);
                        weekMediumManager.notifyAppWidgetViewDataChanged(weekMediumManager.getAppWidgetIds(new ComponentName(context, WeekMediumAppWidget.class)), R.id.list_week);
                        AppWidgetManager monthLagerManager = AppWidgetManager.getInstance(context);
                        monthLagerManager.notifyAppWidgetViewDataChanged(monthLagerManager.getAppWidgetIds(new ComponentName(context, MonthLagerAppWidget.class)), R.id.list_month);
                        AppWidgetManager monthMediumManager = AppWidgetManager.getInstance(context);
                        monthMediumManager.notifyAppWidgetViewDataChanged(monthMediumManager.getAppWidgetIds(new ComponentName(context, MonthMediumAppWidget.class)), R.id.list_month);
                        return;
                    }
                    // A null context skips the refresh.
                    return;
                case -381295366:
                    if (!action.equals("com.elveBex.todolist.ACTION_HOME")) {
                        return;
                    }
                    openMainActivity(context, R.id.navigation_Tab);
                    return;
                case 1810456025:
                    if (!action.equals("com.elveBex.todolist.ACTION_CALENDAR")) {
                        return;
                    }
                    openMainActivity(context, R.id.navigation_Calendar);
                    return;
                case 457155485:
                    if (!action.equals("com.elveBex.todolist.ACTION_ADD_WIDGET")) {
                        return;
                    }
                    openMainActivity(context, R.id.navigation_Tab);
                    // The flag goes through the application instance registered in
                    // MyApplication.onCreate; the new object only supplies the preferences file
                    // name. It is written after the activity start is requested.
                    new MyApplication().setAddJobChecked(true);
                    return;
                default:
                    return;
            }
        }
    }
}
