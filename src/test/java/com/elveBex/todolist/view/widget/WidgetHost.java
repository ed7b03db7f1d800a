/*
 * Helpers used in order by the widget tests. place binds an id and delivers APPWIDGET_UPDATE. view
 * returns what the shadow AppWidgetManager renders for that id. click fires a view's action and
 * reports the activity it started. factory and rows turn a collection view into inflated rows.
 * jobs and job feed tasks into the database the widgets read. The database, the
 * LocalBroadcastManager instance and the recorded notifications all live in statics, so reset must
 * run after each test.
 */
package com.elveBex.todolist.view.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsAdapter;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.elveBex.todolist.database.AppDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.category.dao.JobRepositoryImpl;
import todolist.model.Job;

/**
 * Plays the launcher's part for the widget tests: binds widget ids to a provider, hands the provider its
 * broadcasts, binds the RemoteViewsService that a collection view names and renders the rows.
 */
public final class WidgetHost {
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Records the collection views the app asks the host to reload, as "widgetId:viewId". */
    @Implements(AppWidgetManager.class)
    public static class RecordingAppWidgetManager extends ShadowAppWidgetManager {
        /**
         * The list is static, so entries build up across tests until reset clears them.
         */
        public static final List<String> notified = new ArrayList<>();

        @Implementation
        protected void notifyAppWidgetViewDataChanged(int[] appWidgetIds, int viewId) {
            // Each id gets its own entry: ids {9, 10} with one view id give two strings.
            for (int id : appWidgetIds) {
                notified.add(id + ":" + viewId);
            }
        }
    }

    public static JobRepositoryImpl jobs() {
        // Each call makes a new repository, over the database that getDatabase returns, which
        // reset later closes.
        return new JobRepositoryImpl(AppDatabase.companion.getDatabase(app()).jobDao());
    }

    public static Job job(String name, String dateEnd) {
        // Category 1, status "doing", due at 09:30, with the ringtone as the string "null" and the
        // checked flag "false". dateEnd must be in dd/MM/yyyy form.
        return new Job(0, name, "note", 1, "doing", null, null, null, null, dateEnd, "09:30", "null", "false", null);
    }

    /** Closes what the app keeps in statics: the database and the local broadcast manager. */
    public static void reset() {
        AppDatabase.companion.getDatabase(app()).close();
        // Clearing the instance makes the next getDatabase open the database again rather than
        // return the closed one.
        AppDatabase.instance = null;
        // Dropping the singleton keeps receivers registered in this test from getting broadcasts
        // in the next one.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        RecordingAppWidgetManager.notified.clear();
    }

    /** Places widget id on the home screen at the given height (dp) and sends the provider APPWIDGET_UPDATE. */
    public static int place(Class<? extends AppWidgetProvider> provider, int id, int minHeight) {
        AppWidgetManager manager = AppWidgetManager.getInstance(app());
        // Without this permission, bindAppWidgetIdIfAllowed returns false and place fails with
        // "not bound".
        shadowOf(manager).setAllowedToBindAppWidgets(true);
        Bundle options = new Bundle();
        // The minimum height goes in with the bind options, so the provider can read the widget's
        // size when it builds its layout.
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, minHeight);
        if (!manager.bindAppWidgetIdIfAllowed(id, new ComponentName(app(), provider), options)) {
            throw new AssertionError("not bound");
        }
        deliver(provider, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        // Returning the id lets callers write view(place(...)).
        return id;
    }

    /** Hands an explicit broadcast to the provider alone, as Android does (Robolectric would also give it to
     *  every other receiver whose filter names the action). */
    public static void deliver(Class<? extends AppWidgetProvider> provider, Intent intent) {
        try {
            // Each delivery gets a new provider instance. A provider with no no-arg constructor
            // ends in an AssertionError.
            provider.getDeclaredConstructor().newInstance().onReceive(app(), intent.setComponent(new ComponentName(app(), provider)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Idling runs work the provider posted to the main thread, so the widget is updated before
        // deliver returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View view(int widgetId) {
        return shadowOf(AppWidgetManager.getInstance(app())).getViewFor(widgetId);
    }

    public static String text(View view, int id) {
        // String.valueOf turns a null text into "null" instead of throwing. The id must name a
        // TextView, or the cast fails.
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    /** Clicks a view of the widget and returns the activity that it started. */
    public static Intent click(View widget, int id) {
        widget.findViewById(id).performClick();
        // The click's action runs on the main looper. The idle lets the started activity be
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Binds the service that the widget's collection view names, with that view's intent, and creates its factory. */
    public static RemoteViewsService.RemoteViewsFactory factory(View widget, int collectionId) throws Exception {
        // The collection view keeps its RemoteViewsAdapter in a private field. That adapter's
        // intent names the service class and carries the widget's extras.
        RemoteViewsAdapter adapter = ReflectionHelpers.getField(widget.findViewById(collectionId), "mRemoteAdapter");
        Intent intent = adapter.getRemoteViewsServiceIntent();
        Class<? extends RemoteViewsService> service = Class.forName(intent.getComponent().getClassName()).asSubclass(RemoteViewsService.class);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(service, intent).create().get().onGetViewFactory(intent);
        // onCreate is called here, as a host would, before count or rows are read.
        factory.onCreate();
        return factory;
    }

    public static List<View> rows(RemoteViewsService.RemoteViewsFactory factory) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            // Each row is applied into a new FrameLayout parent, so every call inflates new views.
            // Views from an earlier call do not change when the data changes.
            rows.add(factory.getViewAt(i).apply(app(), new FrameLayout(app())));
        }
        return rows;
    }
}
