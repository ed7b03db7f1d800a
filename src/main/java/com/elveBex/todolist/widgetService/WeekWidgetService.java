/*
 * Widget list service that creates a WeekViewFactory from the application context and the binding
 * intent's action; it registers no broadcast receiver of its own.
 */
package com.elveBex.todolist.widgetService;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import kotlin.jvm.internal.Intrinsics;

import app.widget.WeekViewFactory;

public final class WeekWidgetService extends RemoteViewsService {
    @Override
    public final RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        // A null intent fails here before any factory is built.
        Intrinsics.checkNotNullParameter(intent, "intent");
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        return new WeekViewFactory(applicationContext, intent.getAction());
    }
}
