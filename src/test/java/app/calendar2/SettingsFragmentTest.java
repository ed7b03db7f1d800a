/*
 * Checks each Settings row by clicking it and reading the intent Robolectric recorded, instead of
 * launching anything. Before each test MainActivity is built and the tab is opened through
 * Screens, which drains the activity's own start-up intents, so each click sees only its row's
 * intent. After each test the shared database is closed and AppDatabase.instance is cleared. The
 * second test turns on activity checking and registers a single browser, which sends the rate row
 * to its web fallback and leaves the feedback row with no mail handler.
 */
package app.calendar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.elveBex.todolist.R;
import com.elveBex.todolist.Screens;
import com.elveBex.todolist.database.AppDatabase;
import com.elveBex.todolist.view.HomeWidgetActivity;
import com.elveBex.todolist.view.MainActivity;
import com.elveBex.todolist.view.ThemeActivity;
import com.elveBex.todolist.view.WebView.HelpActivity;
import com.elveBex.todolist.view.WebView.PrivatePolicyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Settings tab, opened through MainActivity's bottom navigation; each row starts what it should. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private Application app;
    private MainActivity activity;

    @Before
    public void openSettingsTab() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.openSettingsTab(activity);
    }

    @After
    public void closeDatabase() {
        AppDatabase.companion.getDatabase(app).close();
        AppDatabase.instance = null;
    }

    /**
     * Idles the main looper so the click's handler runs. Returns the intent the row started, or
     * null if the row started nothing.
     */
    private Intent click(int rowId) {
        activity.findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreensAndVersionShows() {
        // The version row's text ends in the same "1.0" that the feedback mail below must carry.
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        assertEquals(HelpActivity.class.getName(), click(R.id.HelpLayout).getComponent().getClassName());
        assertEquals(PrivatePolicyActivity.class.getName(), click(R.id.PolicyLayout).getComponent().getClassName());
        assertEquals(ThemeActivity.class.getName(), click(R.id.liner_theme_layout).getComponent().getClassName());
        assertEquals(HomeWidgetActivity.class.getName(), click(R.id.liner_widget).getComponent().getClassName());

        // Sharing opens a chooser; the send intent that is actually shared sits inside it under
        // EXTRA_INTENT.
        Intent chooser = click(R.id.liner_share_layout);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must contain the app's store listing path.
        assertEquals("message/rfc822", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details"));

        Intent mail = click(R.id.FeedbackLayout);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Feedback goes through a mailto URI, so a mail app handles it.
        assertEquals("mailto", mail.getData().getScheme());
        // The mail fields are percent-encoded in the URI, so it is decoded before searching for
        // the version line.
        assertTrue(Uri.decode(mail.getData().toString()).contains("Version: 1.0"));

        Intent store = click(R.id.RateLayout);
        // Without activity checking, the first intent the rate row builds is the one recorded, and
        // that intent uses the market scheme.
        assertEquals("market", store.getData().getScheme());

        // The language row opens a dialog fragment, not an activity, so it is checked through the
        // settings fragment's child manager.
        activity.findViewById(R.id.linear_language).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertNotNull(settings.getChildFragmentManager().findFragmentByTag("DialogLanguageFragment"));
    }

    @Test
    public void rateFallsBackToTheWebStoreAndFeedbackToastsWithoutMailApp() {
        // With checkActivities on, Robolectric will not start an intent that no known activity
        // resolves. Only intents with a registered handler get through.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.todolist"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // The browser is registered for exactly this web intent. The URI must equal the one the
        // fragment builds, or the fallback would not resolve either.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);

        Intent started = click(R.id.RateLayout);
        // The market intent has no handler, so the rate row falls back to the web listing, and
        // that is the one started.
        assertEquals(web.getData(), started.getData());

        click(R.id.FeedbackLayout);
        // The mailto intent has no handler either, so the feedback row shows this toast instead of
        // starting anything.
        assertEquals("Gmail app not found", ShadowToast.getTextOfLatestToast());
    }
}
