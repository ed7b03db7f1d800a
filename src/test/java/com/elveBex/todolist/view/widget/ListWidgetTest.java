/*
 * Checks the task-list home-screen widgets using the WidgetHost helpers imported statically. A
 * test stores tasks and a background colour, places a widget of one provider class under an id,
 * then inspects its rendered layout, the rows its list factory produces, or the intents its
 * controls fire. The id returned by place is the one view and deliver use later, so an options
 * broadcast for id 4 re-renders the same widget that view(4) reads again.
 */
package com.elveBex.todolist.view.widget;

import static com.elveBex.todolist.view.widget.WidgetHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elveBex.todolist.R;
import com.elveBex.todolist.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.calendar2.HomeFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListWidgetTest {
    /**
     * JUnit makes a new instance for each test, so this field picks up the application Robolectric
     * set up for that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        reset();
    }

    @Test
    public void showsEveryTaskOnTheStoredBackgroundAndGrowsTheTextWhenLarge() throws Exception {
        jobs().insertJob(job("Buy milk", "16/12/2026"));
        jobs().insertJob(job("Call Anna", "20/01/2027"));
        // The preference holds the colour resource id, not a colour value; the widget is expected
        // to show the colour themeYellowLight resolves to.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putInt("ListBackground", R.color.themeYellowLight).commit();
        View widget = view(place(ListMediumAppWidget.class, 4, 110));
        assertEquals(ContextCompat.getColor(app, R.color.themeYellowLight), ((ColorDrawable) widget.findViewById(R.id.relativeLayout_list).getBackground()).getColor());

        List<View> rows = rows(factory(widget, R.id.list_job_widget));
        assertEquals(2, rows.size());
        TextView first = rows.get(0).findViewById(R.id.tv_name);
        assertEquals("Buy milk", first.getText().toString());
        assertEquals("Call Anna", text(rows.get(1), R.id.tv_name));
        // Text size is in pixels, so dividing by scaledDensity gives sp: the first rendering shows
        // rows at 14sp.
        assertEquals(14f, first.getTextSize() / app.getResources().getDisplayMetrics().scaledDensity, 0.01);

        // Resized above 160dp: the large layout is chosen and the rows grow to 16sp
        Bundle large = new Bundle();
        large.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 250);
        // The new size travels in the options bundle of an options-changed broadcast for widget 4,
        // after which view(4) reads the re-rendered widget.
        deliver(ListMediumAppWidget.class, new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 4).putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, large));
        TextView grown = rows(factory(view(4), R.id.list_job_widget)).get(0).findViewById(R.id.tv_name);
        assertEquals(16f, grown.getTextSize() / app.getResources().getDisplayMetrics().scaledDensity, 0.01);
    }

    @Test
    public void withNoTasksTheListShowsTheEmptyView() throws Exception {
        RemoteViewsService.RemoteViewsFactory factory = factory(view(place(ListLagerAppWidget.class, 5, 250)), R.id.list_job_widget);
        List<View> rows = rows(factory);
        // With no tasks the factory still yields one row, and that row has no tv_name, so it is
        // the empty placeholder rather than a task.
        assertEquals(1, rows.size());
        assertNull(rows.get(0).findViewById(R.id.tv_name));
    }

    @Test
    public void aTapOpensHomeAndTheAddButtonOpensTheAddDialogThere() {
        View widget = view(place(ListMediumAppWidget.class, 6, 110));
        Intent home = click(widget, R.id.relativeLayout_list);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Both the body tap and the add button carry selectedTab set to navigation_Tab; reading it
        // with default 0 makes a missing extra fail.
        assertEquals(R.id.navigation_Tab, home.getIntExtra("selectedTab", 0));

        Intent add = click(widget, R.id.img_add_week);
        assertEquals(R.id.navigation_Tab, add.getIntExtra("selectedTab", 0));
        // The add intent is fed to a real MainActivity, which must open HomeFragment and show the
        // add-task dialog holding editTextTenCV.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, add).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.editTextTenCV));
        // The add path must leave key_check_add_job false; reading it with default true makes an
        // absent key fail as well.
        assertFalse(app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("key_check_add_job", true));
    }
}
