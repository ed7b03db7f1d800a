/*
 * Covers the theme screen opened from MainActivity's Settings tab, which keeps its choice in the
 * MyPrefs preferences under key_color_theme, key_image_theme and check_state. Each test writes
 * those keys, opens the screen through openThemeScreen and reads the ticks on the colour and image
 * lists. Applying a choice finishes the screen and starts MainActivity again, which restartedMain
 * builds from the recorded intent so the new colour or background can be checked. Native graphics
 * mode is on so decoded bitmaps hold real pixels for the background comparison.
 */
package com.elveBex.todolist.view;

import static org.junit.Assert.assertEquals;
import com.elveBex.todolist.Screens;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The theme screen, opened from the Settings tab's Theme row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeActivityTest {
    private Application app;
    private SharedPreferences prefs;
    private MainActivity main;

    @Before
    public void openSettingsTab() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("MyPrefs", 0);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Every test starts on the Settings tab, where openThemeScreen finds liner_theme_layout.
        Screens.openSettingsTab(main);
    }

    @After
    public void closeDatabase() {
        // This class keeps no database handle of its own, so the one getDatabase returns is closed
        // here before the static instance is cleared.
        AppDatabase.companion.getDatabase(app).close();
        AppDatabase.instance = null;
    }

    @Test
    public void ticksFollowTheStoredThemesAndBackCloses() {
        prefs.edit().putInt("key_color_theme", 3).putInt("key_image_theme", R.drawable.ic_backgroud_h11).apply();
        ThemeActivity screen = openThemeScreen();
        // Stored colour 3 ticks swatch position 2: the stored number is one more than the
        // position.
        assertEquals("[2]", ticks(screen.pureColorRecycler, R.id.img_done_color_theme).toString());
        assertEquals("[3]", ticks(screen.sceneryRecycler, R.id.img_done_image_theme).toString());
        screen.btnBack.performClick();
        assertTrue(screen.isFinishing());

        // 10 means an image theme is in use: no swatch is ticked.
        prefs.edit().putInt("key_color_theme", 10).apply();
        screen = openThemeScreen();
        assertEquals("[]", ticks(screen.pureColorRecycler, R.id.img_done_color_theme).toString());
        // The image tick does not depend on the colour key: ic_backgroud_h11 is still ticked at
        // position 3.
        assertEquals("[3]", ticks(screen.sceneryRecycler, R.id.img_done_image_theme).toString());
    }

    @Test
    public void yellowSwatchIsPreviewedThenSelectedAndMainActivityRestartsInYellow() {
        prefs.edit().putInt("key_image_theme", R.drawable.ic_backgroud_h5).apply();
        ThemeActivity screen = openThemeScreen();

        // Position 5 opens a preview; cancelling it closes the dialog, leaves key_color_theme at 1
        // and starts no activity.
        Dialog preview = clickItem(screen.pureColorRecycler, 5);
        preview.findViewById(R.id.btn_cancel).performClick();
        assertFalse(preview.isShowing());
        assertEquals(1, prefs.getInt("key_color_theme", 0));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Position 3 is the yellow swatch; applying it stores 4, position plus one, removes any
        // stored image and finishes the screen.
        preview = clickItem(screen.pureColorRecycler, 3);
        assertTrue(preview.isShowing());
        preview.findViewById(R.id.btn_apply).performClick();
        idle();
        assertEquals(4, prefs.getInt("key_color_theme", 0));
        assertFalse(prefs.contains("key_image_theme"));
        assertTrue(screen.isFinishing());

        // The restarted MainActivity must resolve colorPrimary to themeYellow and paint the bottom
        // navigation with it.
        MainActivity restarted = restartedMain();
        TypedValue primary = new TypedValue();
        restarted.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        int yellow = ContextCompat.getColor(app, R.color.themeYellow);
        assertEquals(yellow, primary.data);
        assertEquals(yellow, ((ColorDrawable) restarted.findViewById(R.id.bottom_navigation).getBackground()).getColor());
    }

    @Test
    public void appliedImageIsStoredWithTenAndBecomesMainActivitysBackground() {
        ThemeActivity screen = openThemeScreen();
        // Scenery position 2 stores R.drawable.ic_background_h8 and sets key_color_theme to 10,
        // the value the first test shows leaves every swatch unticked.
        Dialog preview = clickItem(screen.sceneryRecycler, 2);
        preview.findViewById(R.id.btn_apply).performClick();
        idle();
        assertEquals(R.drawable.ic_background_h8, prefs.getInt("key_image_theme", 0));
        assertEquals(10, prefs.getInt("key_color_theme", 0));
        assertTrue(screen.isFinishing());

        MainActivity restarted = restartedMain();
        BitmapDrawable background = (BitmapDrawable) restarted.findViewById(R.id.relativeLayout_main).getBackground();
        // One pixel of the decoded resource is compared with the background bitmap; with an image
        // theme the toolbar title is expected in white.
        int expected = BitmapFactory.decodeResource(app.getResources(), R.drawable.ic_background_h8).getPixel(0, 0);
        assertEquals(expected, background.getBitmap().getPixel(0, 0));
        assertEquals(ContextCompat.getColor(app, R.color.white), ((TextView) restarted.findViewById(R.id.toolbar_title)).getCurrentTextColor());
    }

    @Test
    public void switchStoresItsState() {
        ThemeActivity screen = openThemeScreen();
        // The switch starts off, one click writes true to check_state, and a newly opened screen
        // reads it back as checked.
        assertFalse(screen.customSwitch.isChecked());
        screen.customSwitch.performClick();
        assertTrue(prefs.getBoolean("check_state", false));
        screen.finish();
        assertTrue(openThemeScreen().customSwitch.isChecked());
    }

    private ThemeActivity openThemeScreen() {
        ThemeActivity screen = Screens.openBy(main, R.id.liner_theme_layout, ThemeActivity.class);
        // The image themes arrive from AddImageThemeJob on the IO dispatcher.
        long end = System.currentTimeMillis() + 10_000;
        // Polls with a ten-second limit because idle only runs main-looper work, so it is repeated
        // until all six image themes have arrived or time runs out.
        while (screen.imageColorAdapter.getItemCount() < 6 && System.currentTimeMillis() < end) {
            idle();
        }
        assertEquals(6, screen.imageColorAdapter.getItemCount());
        // Lays the window out at 1080 by 2400 px so both RecyclerViews bind their rows before
        // ticks and clickItem read holders by position.
        layout(screen.getWindow().getDecorView());
        return screen;
    }

    private MainActivity restartedMain() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        int restart = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Both NEW_TASK and CLEAR_TASK must be set; any other flags are masked off and may be
        // present.
        assertEquals(restart, intent.getFlags() & restart);
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return restarted;
    }

    private static Dialog clickItem(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        // The latest dialog shown is the preview opened by the click.
        return ShadowDialog.getLatestDialog();
    }

    private static List<Integer> ticks(RecyclerView list, int tickId) {
        List<Integer> ticked = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.findViewHolderForAdapterPosition(i).itemView.findViewById(tickId).getVisibility() == View.VISIBLE) {
                // A position counts as ticked when its tick view is VISIBLE; the list prints as
                // "[2]" or "[]" in the assertions.
                ticked.add(i);
            }
        }
        return ticked;
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
