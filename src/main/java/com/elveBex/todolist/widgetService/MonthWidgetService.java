/*
 * Widget list service that builds a CalendarWidgetFactory from the binding intent's action. While
 * the service lives, it keeps a MonthWidgetBroadcastReceiver registered for the month-widget
 * update action. onCreate registers the receiver and onDestroy unregisters the same instance.
 */
package com.elveBex.todolist.widgetService;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import com.elveBex.todolist.service.MonthWidgetBroadcastReceiver;
import com.elveBex.todolist.utlis.WidgetBroadcastUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import app.widget.CalendarWidgetFactory;

public final class MonthWidgetService extends RemoteViewsService {
    public final WidgetBroadcastUtilsKt registry = new WidgetBroadcastUtilsKt();
    public final MonthWidgetBroadcastReceiver receiver = new MonthWidgetBroadcastReceiver();

    @Override
    public final void onCreate() {
        super.onCreate();
        this.registry.getClass();
        // This receiver gets only the month-widget update action; data-changed broadcasts are not
        // registered here.
        WidgetBroadcastUtilsKt.registerLocalReceiver(this.receiver, "com.elveBex.todolist.ACTION_UPDATE_MONTH_WIDGET");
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
        // The intent's action is passed on, so widgets bound with different actions get factories
        // built with different values.
        return new CalendarWidgetFactory(applicationContext, intent.getAction());
    }
}
