/*
 * Keeps every instance of the medium list widget drawn on the home screen. Both the resize
 * callback and onUpdate build RemoteViews from the instance's options, using the list layouts and
 * the "valueList" key. They then pass those views to the list helper with the "ListBackground"
 * key. Nothing is scheduled, so enabling and disabling have no work to do.
 */
package com.elveBex.todolist.view.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

import app.calendar.ListWidgetUpdater;
import app.calendar.WeekWidgetUpdater;

public final class ListMediumAppWidget extends AppWidgetProvider {
    public final ListWidgetUpdater backgroundHelper = new ListWidgetUpdater();
    public final WeekWidgetUpdater viewBuilder = new WeekWidgetUpdater();


    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // The bundle handed to this callback is used directly, so the build reflects the options
        // just reported.
        RemoteViews views = this.viewBuilder.buildRemoteViews(context, newOptions, ListWidgetUpdater.listLayouts, "valueList");
        // This background key is the only difference from the large list widget's calls.
        this.backgroundHelper.updateListWidget(context, appWidgetManager, appWidgetId, views, "ListBackground");
    }

    @Override
    public final void onDisabled(Context context) {
    }

    @Override
    public final void onEnabled(Context context) {
    }


    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id's options are read back from the manager, because the update broadcast carries
        // only ids. An empty array leaves every instance untouched.
        for (int appWidgetId : appWidgetIds) {
            Bundle newOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
            RemoteViews views = this.viewBuilder.buildRemoteViews(context, newOptions, ListWidgetUpdater.listLayouts, "valueList");
            this.backgroundHelper.updateListWidget(context, appWidgetManager, appWidgetId, views, "ListBackground");
        }

    }
}
