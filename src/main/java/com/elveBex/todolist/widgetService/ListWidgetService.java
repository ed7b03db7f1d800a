/*
 * Widget list service that hands out a ThemedWidgetFactory. It keeps a ListWidgetBroadcastReceiver
 * registered for the data-changed local action from onCreate until onDestroy.
 */
package com.elveBex.todolist.widgetService;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import com.elveBex.todolist.service.ListWidgetBroadcastReceiver;
import com.elveBex.todolist.utlis.WidgetBroadcastUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import app.widget.ThemedWidgetFactory;

public final class ListWidgetService extends RemoteViewsService {
    public final ListWidgetBroadcastReceiver receiver = new ListWidgetBroadcastReceiver();
    public final WidgetBroadcastUtilsKt registry = new WidgetBroadcastUtilsKt();

    @Override
    public final void onCreate() {
        super.onCreate();
        // getClass on the registry field only fails when the field is null; registration goes
        // through the static helper.
        this.registry.getClass();
        // Only the data-changed action is registered here, not the job-widget update action.
        WidgetBroadcastUtilsKt.registerLocalReceiver(this.receiver, "DATA_CHANGED_ACTION");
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
        // A new factory is created on the application context for each call, and the binding
        // intent is ignored.
        return new ThemedWidgetFactory(applicationContext);
    }
}
