package com.elveBex.todolist.utlis;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class WidgetBroadcastUtilsKt {
    /**
     * viewId is the collection view id refreshed on every widget of providerClass.
     */
    public static void notifyWidgetDataChanged(Context context, Class providerClass, int viewId) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(new ComponentName(context, providerClass)), viewId);
    }

    public static void registerLocalReceiver(BroadcastReceiver broadcastReceiver, String action) {
        IntentFilter intentFilter = new IntentFilter(action);
        // Registers against the application instance. Unregister with unregisterLocalReceiver
        // using the same receiver object.
        LocalBroadcastManager.getInstance(MyApplication.Holder.getInstance()).registerReceiver(broadcastReceiver, intentFilter);
    }

    // Creates the given widget provider reflectively and runs its update for all of its widgets
    public static void updateWidgetProvider(Context context, Class providerClass) {
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), providerClass.getName()));
            // providerClass must be an AppWidgetProvider with a no-argument constructor. Otherwise the
            // reflection exception or ClassCastException is rethrown unchanged.
            AppWidgetProvider appWidgetProvider = (AppWidgetProvider) providerClass.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            appWidgetProvider.onUpdate(context, appWidgetManager, appWidgetIds);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void unregisterLocalReceiver(BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager.getInstance(MyApplication.Holder.getInstance()).unregisterReceiver(broadcastReceiver);
    }

    // Rethrows any exception, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as is.
        throw (T) thrown;
    }
}
