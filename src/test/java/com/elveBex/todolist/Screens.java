/*
 * Helpers shared by the screen tests for moving between screens under Robolectric, where a click
 * only records an intent. openBy and openSettingsTab click a view, idle the main looper so the
 * click's handler runs, and then read or drain the recorded intents. openBy builds the next screen
 * from the recorded intent, the same way a test launches an activity.
 */
package com.elveBex.todolist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;

/** What the screen tests share: going from one screen to the next, and a read-only content provider. */
public final class Screens {
    /**
     * The class holds only static helpers, so it is never instantiated.
     */
    private Screens() {
    }

    /** Taps view id on from, checks that it started type, and starts that screen as Android would. */
    public static <T extends Activity> T openBy(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from.getApplication()).getNextStartedActivity();
        // The recorded intent must name the expected activity, or the test fails before anything
        // is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent passes its extras to the new screen. The second idle
        // then runs the new screen's queued start-up work.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Taps main's Settings tab and drops what MainActivity started on its own (the exact-alarm settings page). */
    public static void openSettingsTab(Activity main) {
        main.findViewById(R.id.navigation_Setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each call removes the intent it returns, so the loop ends once the queue is empty and
        // getNextStartedActivity returns null.
        while (shadowOf(main.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** A device store the app only queries: each test gives its own query. */
    public abstract static class QueryOnlyProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded. Query stays abstract, so each
            // subclass supplies its own query.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes do nothing: insert returns no URI, and delete and update report that no rows
            // were affected.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
