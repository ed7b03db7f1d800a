/*
 * Runs the language dialog end to end under Robolectric. Each test builds MainActivity, goes
 * through chooseLanguage to pick and confirm a row, and then checks three effects together: the
 * "selected_language" entry in the "MyPrefs" preferences, the category names read back through
 * categoryNames, and the restart intent that a fresh MainActivity is then built from. The app
 * database is one shared instance reached through AppDatabase.companion, so it is closed and
 * cleared after every test. texts walks the visible view tree so a restarted screen can be
 * searched for translated strings.
 */
package app.calendar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elveBex.todolist.R;
import com.elveBex.todolist.Screens;
import com.elveBex.todolist.database.AppDatabase;
import com.elveBex.todolist.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import todolist.model.Category;

/** Settings -> Language: the confirm button stores the language, renames the default categories and restarts MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LanguageDialogFragmentTest {
    /**
     * JUnit makes a new instance for each test method, so this field always refers to the
     * application of the test that is running.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        // Closing alone would leave the closed object in AppDatabase.instance, where the next
        // test's getDatabase call would find it, so the field is also cleared.
        AppDatabase.companion.getDatabase(app).close();
        AppDatabase.instance = null;
    }

    /** Opens the Settings tab of main, the language dialog, picks the row at index and confirms; returns the started intent. */
    private Intent chooseLanguage(MainActivity main, int index) {
        // openSettingsTab also drains the intents MainActivity started on its own. Because of
        // that, the getNextStartedActivity call at the end returns the restart from the confirm
        // button and not an older intent.
        Screens.openSettingsTab(main);
        main.findViewById(R.id.linear_language).performClick();
        // The click only posts the dialog transaction. Idling the main looper runs it, and without
        // this the tag lookup below would return null.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment settings = (SettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The dialog is shown through SettingsFragment's child fragment manager, not the
        // activity's, so it can only be found by going through the settings fragment.
        LanguageDialogFragment dialog = (LanguageDialogFragment) settings.getChildFragmentManager().findFragmentByTag("DialogLanguageFragment");
        // Row 0 leads back to "en" and row 1 leads to "vi", as the assertions in the tests show,
        // so the index passed in chooses the language.
        assertEquals(2, dialog.radioGroupLanguage.getChildCount());
        RadioButton current = dialog.radioGroupLanguage.findViewById(dialog.radioGroupLanguage.getCheckedRadioButtonId());
        // The checked row's tag must equal the stored language, or "en" when nothing is stored
        // yet, so the dialog opens on the current language.
        assertEquals(app.getSharedPreferences("MyPrefs", 0).getString("selected_language", "en"), current.getTag());
        dialog.radioGroupLanguage.getChildAt(index).performClick();
        dialog.requireView().findViewById(R.id.btn_selected_language).performClick();
        // Runs the confirm handler's queued work: storing the language, renaming the categories,
        // and finishing and restarting the activity.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started activities instead of launching them. This takes the oldest
        // recorded intent off the queue and returns null if nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Reads every category in storage order. getAll is iterated as plain Objects, so each item is
     * cast to Category before its name is read.
     */
    private List<String> categoryNames() {
        List<String> names = new ArrayList<>();
        for (Object category : AppDatabase.companion.getDatabase(app).categoryDao().getAll()) {
            names.add(((Category) category).categoryName);
        }
        return names;
    }

    /** The texts that the shown views under root show. */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // isShown is true only when the view and all its ancestors are visible. Text in a hidden
        // tab is therefore skipped, while its children are still visited and rejected by the same
        // check.
        if (root.isShown() && root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        }
        // Recursion goes depth first in child order, so the texts come out in layout order. A leaf
        // view ends the loop at once because it is not a ViewGroup.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void confirmingALanguageRenamesTheDefaultCategoriesAndRestartsInIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh database that MainActivity has started with holds these four default categories,
        // in this order and in English.
        assertEquals(Arrays.asList("Work", "Individual", "Love", "Birthday"), categoryNames());

        // Row 1 is Vietnamese, so the four defaults must be renamed and the stored language must
        // become "vi".
        Intent restart = chooseLanguage(main, 1);
        assertEquals("vi", app.getSharedPreferences("MyPrefs", 0).getString("selected_language", null));
        assertEquals(Arrays.asList("Công việc", "Cá nhân", "Tình yêu", "Sinh nhật"), categoryNames());
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Confirming both starts a new MainActivity and finishes the current one, so the app
        // restarts rather than keeping two copies.
        assertTrue(main.isFinishing());

        // Building an activity from the recorded intent stands in for Android launching it, so the
        // new screen starts under the newly stored language.
        MainActivity vietnamese = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first locale in the resources' configuration shows which language the restarted
        // activity actually applied.
        assertEquals("vi", vietnamese.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // the Home tab's empty state and the bottom tabs now speak Vietnamese
        assertTrue(texts(vietnamese.getWindow().getDecorView()).contains("Chưa có công việc nào"));
        assertEquals("Công việc", vietnamese.bottomNavigationView.getMenu().findItem(R.id.navigation_Tab).getTitle().toString());

        // back to English through the other callback
        restart = chooseLanguage(vietnamese, 0);
        // Switching back renames the same rows to their English names, which shows the renaming
        // works in both directions.
        assertEquals("en", app.getSharedPreferences("MyPrefs", 0).getString("selected_language", null));
        assertEquals(Arrays.asList("Work", "Individual", "Love", "Birthday"), categoryNames());
        MainActivity english = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Checked on the English restart as well, so the locale follows the stored value and does
        // not stay on the previous one.
        assertEquals("en", english.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(texts(english.getWindow().getDecorView()).contains("No tasks yet"));
        assertEquals("Tasks", english.bottomNavigationView.getMenu().findItem(R.id.navigation_Tab).getTitle().toString());
    }

    @Test
    public void aCategoryOfTheUsersOwnKeepsItsNameWhenADefaultOneWasDeleted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Id 1 is the first seeded default ("Work" in the list above); deleting it leaves three
        // defaults. "Gym" is inserted with id 0 and no colour or icon, as a user's own category.
        AppDatabase.companion.getDatabase(app).categoryDao().deleteById(1);
        AppDatabase.companion.getDatabase(app).categoryDao().insert(new Category(0, null, null, "Gym"));

        Intent restart = chooseLanguage(main, 1);
        // The remaining defaults are translated, the deleted one does not come back, and "Gym"
        // keeps its name because it is not a default.
        assertEquals(Arrays.asList("Cá nhân", "Tình yêu", "Sinh nhật", "Gym"), categoryNames());
        // The second call runs on the restarted activity, as a user would after the first switch;
        // its intent is not needed.
        chooseLanguage(Robolectric.buildActivity(MainActivity.class, restart).setup().get(), 0);
        assertEquals(Arrays.asList("Individual", "Love", "Birthday", "Gym"), categoryNames());
    }
}
