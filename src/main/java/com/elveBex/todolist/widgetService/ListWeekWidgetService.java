/*
 * Widget list service that gives each bound remote adapter a new JobWidgetFactory. While the
 * service is alive, it keeps one ListWidgetBroadcastReceiver registered for two local actions.
 * onCreate registers the receiver and onDestroy unregisters it, so the registration follows the
 * service's lifetime.
 */
package com.elveBex.todolist.widgetService;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import com.elveBex.todolist.service.ListWidgetBroadcastReceiver;
import com.elveBex.todolist.utlis.WidgetBroadcastUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import app.widget.JobWidgetFactory;

public final class ListWeekWidgetService extends RemoteViewsService {
    public final ListWidgetBroadcastReceiver receiver = new ListWidgetBroadcastReceiver();
    public final WidgetBroadcastUtilsKt registry = new WidgetBroadcastUtilsKt();

    @Override
    public final void onCreate() {
        super.onCreate();
        // Calling getClass on the registry field only throws if the field is null; the
        // registration itself goes through the static helper.
        this.registry.getClass();
        ListWidgetBroadcastReceiver listWidgetBroadcastReceiver = this.receiver;
        // The same receiver instance handles both the data-changed action and the job-widget
        // update action.
        WidgetBroadcastUtilsKt.registerLocalReceiver(listWidgetBroadcastReceiver, "DATA_CHANGED_ACTION");
        WidgetBroadcastUtilsKt.registerLocalReceiver(listWidgetBroadcastReceiver, "com.elveBex.todolist.ACTION_UPDATE_JOB_WIDGET");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.registry.getClass();
        WidgetBroadcastUtilsKt.unregisterLocalReceiver(this.receiver);
    }

    @Override
    public final RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Each call builds a new factory on the application context; the binding intent is not
        // read.
        return new JobWidgetFactory(applicationContext);
    }
}
