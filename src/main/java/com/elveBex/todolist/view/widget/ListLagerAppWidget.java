/*
 * Keeps every instance of the large list widget drawn on the home screen. A resize and a periodic
 * update go through the same two steps: build RemoteViews from that instance's options with the
 * list layouts and the "valueList" key, then hand them to the list helper with the
 * "ListBackgroundLager" key. No alarm is set here, and the enable and disable callbacks do
 * nothing.
 */
package com.elveBex.todolist.view.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

import app.calendar.ListWidgetUpdater;
import app.calendar.WeekWidgetUpdater;

public final class ListLagerAppWidget extends AppWidgetProvider {
    public final ListWidgetUpdater backgroundHelper = new ListWidgetUpdater();
    public final WeekWidgetUpdater viewBuilder = new WeekWidgetUpdater();


    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // newOptions is used as received, so the views match the options of this change and not an
        // earlier reading.
        RemoteViews views = this.viewBuilder.buildRemoteViews(context, newOptions, ListWidgetUpdater.listLayouts, "valueList");
        // The background key is the one thing that sets this large widget apart from the medium
        // list widget.
        this.backgroundHelper.updateListWidget(context, appWidgetManager, appWidgetId, views, "ListBackgroundLager");
    }

    @Override
    public final void onDisabled(Context context) {
    }

    @Override
    public final void onEnabled(Context context) {
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // An empty id array redraws nothing. onUpdate gets no options, so each id's current
        // options are fetched from the manager.
        for (int appWidgetId : appWidgetIds) {
            Bundle newOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
            RemoteViews views = this.viewBuilder.buildRemoteViews(context, newOptions, ListWidgetUpdater.listLayouts, "valueList");
            this.backgroundHelper.updateListWidget(context, appWidgetManager, appWidgetId, views, "ListBackgroundLager");
        }

    }
}
