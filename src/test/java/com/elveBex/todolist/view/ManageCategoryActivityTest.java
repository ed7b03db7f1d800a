/*
 * Drives the category management screen end to end under Robolectric. Each test starts
 * MainActivity, reaches ManageCategoryActivity through Screens.openBy and the Home tab's
 * tv_manage_category control, then acts on its views and checks both the widgets and the rows read
 * back through CategoryRepository. The @Before method seeds two categories and gives both tasks to
 * the first one, so list counts, task counts and delete behaviour all rest on that fixture. The
 * small helpers wrap steps every test repeats: draining the main looper after a click, fetching a
 * bound row, opening the bottom panel, clicking inside a grid cell and finding a category by name.
 */
package com.elveBex.todolist.view;

import static org.junit.Assert.assertEquals;
import com.elveBex.todolist.Screens;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elveBex.todolist.R;
import com.elveBex.todolist.database.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.category.dao.CategoryRepository;
import app.category.dao.CategoryRepositoryImpl;
import app.category.dao.JobRepositoryImpl;
import todolist.model.Category;
import todolist.model.Job;

/** The categories screen, opened from the Home tab's "Manage categories" link. */
@RunWith(RobolectricTestRunner.class)
public class ManageCategoryActivityTest {
    private Application app;
    private AppDatabase db;
    private CategoryRepository categories;
    /**
     * Id the database gave "Love"; the inserts pass 0, so the real id has to be read back after
     * inserting.
     */
    private int loveId;

    @Before
    public void fill() {
        app = RuntimeEnvironment.getApplication();
        // the Home tab seeds its four default categories only once
        app.getSharedPreferences("MyPrefs", 0).edit().putBoolean("key_check_category", true).commit();
        // The flag is committed synchronously before any activity starts, so the list holds only
        // the two categories below and positions 0 and 1 stay fixed.
        db = AppDatabase.companion.getDatabase(app);
        categories = new CategoryRepositoryImpl(db.categoryDao());
        categories.insert(new Category(0, "red", "ic_love", "Love"));
        categories.insert(new Category(0, "blue", "ic_book", "Books"));
        // getAll lists Love first here, as the list test also expects at row 0.
        loveId = categories.getAll().get(0).categoryId;
        JobRepositoryImpl jobs = new JobRepositoryImpl(db.jobDao());
        // Both tasks point at Love and none at Books, which gives the counts 2 and 0 the list
        // shows and lets the delete test tell a used category from an unused one.
        jobs.insertJob(new Job(0, "date", "", loveId, "doing", null, null, null, null, "16/12/2030", "09:30", null, "false", null));
        jobs.insertJob(new Job(0, "flowers", "", loveId, "doing", null, null, null, null, "17/12/2030", "09:30", null, "false", null));
    }

    @After
    public void close() {
        // Closes the handle from getDatabase and clears the static instance field, so the next
        // test does not find this closed one there.
        db.close();
        AppDatabase.instance = null;
    }

    private static void idle() {
        // Runs every task queued on the paused main looper; clicks post work there, so the checks
        // after a click come after an idle call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ManageCategoryActivity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // MainActivity is set up and drained first so its Home tab is in place before
        // Screens.openBy is handed the tv_manage_category id; its result is the screen under test.
        return Screens.openBy(main, R.id.tv_manage_category, ManageCategoryActivity.class);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Only rows the RecyclerView has bound return a holder; for a position that is not laid
        // out this is null and the caller fails with a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the bottom panel and returns it; the activity's fields point at its views. */
    private static View openPanel(ManageCategoryActivity activity) {
        activity.findViewById(R.id.img_create_new).performClick();
        idle();
        // The panel root is reached through edtNameCategory; tests check isAttachedToWindow on it
        // to tell an open panel from a dismissed one.
        return activity.edtNameCategory.getRootView();
    }

    private static void pick(RecyclerView grid, int position, int viewId) {
        // The click goes to the child view, btn_color or img_icon, inside the cell rather than to
        // the cell itself.
        row(grid, position).findViewById(viewId).performClick();
        idle();
    }

    private Category named(String name) {
        for (Category category : categories.getAll()) {
            if (category.categoryName.equals(name)) {
                return category;
            }
        }
        // null when no category has that name, which the delete test uses to show a row is gone.
        return null;
    }

    @Test
    public void listShowsEachCategoryWithItsIconColourNameAndTaskCount() {
        ManageCategoryActivity activity = openFromHome();
        RecyclerView list = activity.findViewById(R.id.recycler_categories);
        // Exactly the two seeded categories, which holds only because default-category seeding was
        // switched off in fill.
        assertEquals(2, list.getAdapter().getItemCount());
        View love = row(list, 0);
        assertEquals("Love", text(love, R.id.tv_category_name));
        assertEquals("2", text(love, R.id.tv_count_job));
        assertEquals("Books", text(row(list, 1), R.id.tv_category_name));
        assertEquals("0", text(row(list, 1), R.id.tv_count_job));
        ImageView icon = love.findViewById(R.id.img_category);
        // The row's icon must be built from R.drawable.ic_love, the resource matching the stored
        // icon name "ic_love".
        assertEquals(R.drawable.ic_love, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The stored colour "red" is expected as an SRC_ATOP filter with R.color.red; a filter
        // with another colour or mode is not equal and fails.
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(app, R.color.red), PorterDuff.Mode.SRC_ATOP),
                icon.getColorFilter());
    }

    @Test
    public void createStoresTheCategoryAndListsIt() {
        ManageCategoryActivity activity = openFromHome();
        View panel = openPanel(activity);
        assertTrue(panel.isAttachedToWindow());
        // Seven colours and sixteen icons; the positions picked below index into these fixed
        // lists.
        assertEquals(7, activity.recyclerColor.getAdapter().getItemCount());
        assertEquals(16, activity.recyclerIcon.getAdapter().getItemCount());
        activity.edtNameCategory.setText("Sport");
        // tvCount reads "5" once the five-character "Sport" is entered.
        assertEquals("5", activity.tvCount.getText().toString());
        // Colour position 2 and icon position 8 are expected to be stored as "green" and
        // "ic_dumbbell".
        pick(activity.recyclerColor, 2, R.id.btn_color);
        pick(activity.recyclerIcon, 8, R.id.img_icon);
        activity.tvCheckCategory.performClick();
        idle();

        Category sport = named("Sport");
        assertEquals("green", sport.colorName);
        assertEquals("ic_dumbbell", sport.iconName);
        // A successful save also dismisses the panel.
        assertFalse(panel.isAttachedToWindow());
        RecyclerView list = activity.findViewById(R.id.recycler_categories);
        assertEquals(3, list.getAdapter().getItemCount());
        // The new category is appended after the two seeded ones, at position 2, with no tasks.
        assertEquals("Sport", text(row(list, 2), R.id.tv_category_name));
        assertEquals("0", text(row(list, 2), R.id.tv_count_job));
    }

    @Test
    public void createRefusesAMissingNameColourOrIconAndAnExistingName() {
        ManageCategoryActivity activity = openFromHome();
        View panel = openPanel(activity);
        // The checks come in a fixed order, name, colour, icon, then duplicate name; each step
        // fills only the next missing value, so every toast is reached in turn.
        activity.tvCheckCategory.performClick();
        assertEquals(app.getString(R.string.name_category_enter), ShadowToast.getTextOfLatestToast());
        // Reusing "Love" means that once colour and icon are set, only the duplicate-name check is
        // left to fail.
        activity.edtNameCategory.setText("Love");
        activity.tvCheckCategory.performClick();
        assertEquals(app.getString(R.string.color_choice), ShadowToast.getTextOfLatestToast());
        pick(activity.recyclerColor, 0, R.id.btn_color);
        activity.tvCheckCategory.performClick();
        assertEquals(app.getString(R.string.icon_choice), ShadowToast.getTextOfLatestToast());
        pick(activity.recyclerIcon, 0, R.id.img_icon);
        activity.tvCheckCategory.performClick();
        assertEquals(app.getString(R.string.category_name_already_exists), ShadowToast.getTextOfLatestToast());
        // No rejected attempt wrote a row, and the panel stays open for correction.
        assertEquals(2, categories.getAll().size());
        assertTrue(panel.isAttachedToWindow());

        // tvClear and the back key each close the panel without saving, shown by the count staying
        // at two.
        activity.tvClear.performClick();
        idle();
        assertFalse(panel.isAttachedToWindow());
        View again = openPanel(activity);
        // Back reaches the panel root as a down then up pair, the way a real key press arrives.
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(again.isAttachedToWindow());
        assertEquals(2, categories.getAll().size());
    }

    private static void chooseFromRowMenu(RecyclerView list, int position, int itemId) {
        row(list, position).findViewById(R.id.img_dot).performClick();
        // The chosen menu item is passed straight to the latest popup's listener instead of being
        // clicked in a menu view.
        ShadowPopupMenu popup = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        popup.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(itemId));
        idle();
    }

    @Test
    public void editFillsThePanelAndStoresTheChanges() {
        ManageCategoryActivity activity = openFromHome();
        RecyclerView list = activity.findViewById(R.id.recycler_categories);
        chooseFromRowMenu(list, 0, R.id.item_update);
        View panel = activity.edtNameCategory.getRootView();
        assertTrue(panel.isAttachedToWindow());
        assertEquals("Love", activity.edtNameCategory.getText().toString());
        // Love was stored with "red" and "ic_love", which the panel selects as colour position 0
        // and icon position 1.
        assertEquals(0, activity.colorAdapter.selectedPosition);
        assertEquals(1, activity.iconAdapter.selectedPosition);

        activity.edtNameCategory.setText("Romance");
        // Colour 4 and icon 10 are expected to save as "purple" and "ic_flower".
        pick(activity.recyclerColor, 4, R.id.btn_color);
        pick(activity.recyclerIcon, 10, R.id.img_icon);
        // the picked icon shows in the picked colour
        ImageView flower = row(activity.recyclerIcon, 10).findViewById(R.id.img_icon);
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(app, R.color.purple), PorterDuff.Mode.SRC_ATOP),
                flower.getColorFilter());
        activity.tvCheckCategory.performClick();
        idle();

        assertEquals(app.getString(R.string.update_category_success), ShadowToast.getTextOfLatestToast());
        assertFalse(panel.isAttachedToWindow());
        Category changed = named("Romance");
        // Same id as before: the edit changes the existing row rather than adding a new one.
        assertEquals(loveId, changed.categoryId);
        assertEquals("purple", changed.colorName);
        assertEquals("ic_flower", changed.iconName);
        assertEquals("Romance", text(row(list, 0), R.id.tv_category_name));
    }

    @Test
    public void deleteAfterConfirmationRemovesAnUnusedCategoryAndKeepsAUsedOne() {
        ManageCategoryActivity activity = openFromHome();
        RecyclerView list = activity.findViewById(R.id.recycler_categories);
        // Books at position 1 has no tasks, so confirming the dialog removes it and the list
        // shrinks to one row.
        chooseFromRowMenu(list, 1, R.id.item_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_category_dialog).performClick();
        idle();
        assertEquals(null, named("Books"));
        assertEquals(1, list.getAdapter().getItemCount());

        // Love still has two tasks; confirming its delete keeps the row with the same id and the
        // dialog ends up hidden.
        chooseFromRowMenu(list, 0, R.id.item_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_category_dialog).performClick();
        idle();
        assertEquals(loveId, named("Love").categoryId);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void menuSearchOpensSearchAndBackClosesTheScreen() {
        ManageCategoryActivity activity = openFromHome();
        // clickMenuItem returns true when the options item was handled; the started intent is then
        // read from the application's shadow.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.search));
        assertEquals(SearchActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
