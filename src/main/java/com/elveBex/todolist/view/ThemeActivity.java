/*
 * Theme-picking screen that restores three saved settings from the "MyPrefs" preferences: a color
 * theme index, a scenery background stored as a drawable resource id, and a switch state. onCreate
 * applies them in a fixed order: it chooses a style before the layout is inflated, then applies
 * per-background and per-color view tweaks, and then builds two pickers (colors and scenery). It
 * starts a background job tied to the activity lifecycle and hands this activity to the click
 * callbacks and switch listener. applyRoundedBackgrounds is a helper that gives two text views
 * pill-shaped color backgrounds.
 */
package com.elveBex.todolist.view;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elveBex.todolist.R;

import app.adapters.ColorThemeAdapter;
import app.adapters.ThemeAdapter;

import app.calendar.ResultHandler;
import app.calendar.UiActionCallback;

import app.themeimage.AddImageThemeJob;

import listeners.ThemeSwitchListener;

import todolist.model.Theme;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The fields are public, and onCreate passes this activity to the callback, listener and job
 * objects, so those objects can reach these views, the preferences and the adapters through it.
 */
public final class ThemeActivity extends AppCompatActivity {
    /**
     * Fallback for both the color and image preference keys. As a color index, 0 matches no case,
     * so the manifest style and the layout colors stay. As an image id, 0 matches no drawable
     * case, and setBackgroundResource(0) clears the container background.
     */
    public static final int DEFAULT_THEME = 0;
    
    public RecyclerView pureColorRecycler;
    public RecyclerView sceneryRecycler;
    public LinearLayout linearTheme;
    public ImageView btnBack;
    public Toolbar toolbarTheme;
    public SwitchCompat customSwitch;
    public TextView tvDarkMode;
    public TextView tvPureColor;
    public TextView tvScenery;
    public TextView tvTitleTheme;

    /**
     * Assigned at the start of onCreate and null until then.
     */
    public SharedPreferences prefs;
    public ColorThemeAdapter colorThemeAdapter;
    /**
     * The scenery picker, built from the saved background id.
     */
    public ThemeAdapter imageColorAdapter;

    /**
     * The order of steps matters. setTheme runs before setContentView so that inflation uses the
     * chosen style. The color switch runs after the image switch, so its settings win where both
     * touch the toolbar or back icon. setChecked runs before the listener is attached, so
     * restoring the saved state does not notify the listener.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化SharedPreferences
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // The saved switch state defaults to false when the key was never written.
        boolean isChecked = prefs.getBoolean("check_state", false);
        int colorTheme = prefs.getInt("key_color_theme", DEFAULT_THEME);
        int imageTheme = prefs.getInt("key_image_theme", DEFAULT_THEME);

        // Set the app theme based on the saved color theme
        switch (colorTheme) {
            // Indices 1 to 6 each pick a style. Any other stored value leaves the theme declared
            // for the activity.
            case 1:
                setTheme(R.style.AppTheme);
                break;
            case 2:
                setTheme(R.style.ThemeBlack);
                break;
            case 3:
                setTheme(R.style.ThemeBlue);
                break;
            case 4:
                setTheme(R.style.ThemeYellow);
                break;
            case 5:
                setTheme(R.style.ThemeRed);
                break;
            case 6:
                setTheme(R.style.ThemePink);
                break;
        }
        // 设置Activity布局
        setContentView(R.layout.activity_theme);

        // 初始化所有视图控件（使用标准findViewById方法）
        pureColorRecycler = findViewById(R.id.recycler_pure_color);
        sceneryRecycler = findViewById(R.id.recycler_scenery);
        linearTheme = findViewById(R.id.linear_theme);
        btnBack = findViewById(R.id.btn_back);
        toolbarTheme = findViewById(R.id.toolbar_theme);
        customSwitch = findViewById(R.id.customSwitch);
        tvDarkMode = findViewById(R.id.tv_dark_mode);
        tvPureColor = findViewById(R.id.tv_pure_color);
        tvScenery = findViewById(R.id.tv_scenery);
        tvTitleTheme = findViewById(R.id.tv_title_theme);

        // Scenery backgrounds get a transparent toolbar; the darker ones also get white text and icon
        switch (imageTheme) {
            // This and the h9, h3 and h5 cases make the toolbar transparent and turn the labels,
            // the title and the back icon white.
            case R.drawable.ic_background_h8:
                toolbarTheme.setBackgroundResource(R.color.colorTransparent);
                tvDarkMode.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvScenery.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvPureColor.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvTitleTheme.setTextColor(ContextCompat.getColor(this, R.color.white));
                btnBack.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                break;
            case R.drawable.ic_backgroud_h9:
                toolbarTheme.setBackgroundResource(R.color.colorTransparent);
                tvDarkMode.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvScenery.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvPureColor.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvTitleTheme.setTextColor(ContextCompat.getColor(this, R.color.white));
                btnBack.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                break;
            // These backgrounds only make the toolbar transparent, so the text and icon keep their
            // theme colors.
            case R.drawable.ic_backgroud_h1:
            case R.drawable.ic_backgroud_h2:
            case R.drawable.ic_new_background_1:
            case R.drawable.ic_backgroud_h11:
            case R.drawable.ic_backgroud_h17:
                toolbarTheme.setBackgroundResource(R.color.colorTransparent);
                break;
            case R.drawable.ic_backgroud_h3:
                toolbarTheme.setBackgroundResource(R.color.colorTransparent);
                tvDarkMode.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvScenery.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvPureColor.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvTitleTheme.setTextColor(ContextCompat.getColor(this, R.color.white));
                btnBack.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                break;
            case R.drawable.ic_backgroud_h5:
                toolbarTheme.setBackgroundResource(R.color.colorTransparent);
                tvDarkMode.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvScenery.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvPureColor.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvTitleTheme.setTextColor(ContextCompat.getColor(this, R.color.white));
                btnBack.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                break;
        }
        // Toolbar, back icon and switch track colors for the selected color theme
        switch (colorTheme) {
            // Example with color 4 saved and background h8: the image switch turned the back icon
            // white and the toolbar transparent, then case 4 turns the icon black and the toolbar
            // yellow, while the labels stay white.
            case 1:
                toolbarTheme.setBackgroundResource(R.color.colorPrimaryDarkBlue);
                break;
            case 2:
                btnBack.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                toolbarTheme.setBackgroundResource(R.color.colorPrimaryDarkBlue);

                break;
            // Case 3 sets no toolbar background, so a transparent toolbar chosen by a scenery case
            // survives.
            case 3:
                btnBack.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
                break;

            case 4:
                btnBack.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
                toolbarTheme.setBackgroundResource(R.color.themeYellow);
                // ColorStateList uses the first state set that matches. The negative attribute
                // means "not checked", so the track is themeYellow when on and themeYellowLight
                // when off.
                ColorStateList trackTintColorList = new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_checked},
                                new int[]{-android.R.attr.state_checked}
                        },
                        new int[]{
                                ContextCompat.getColor(this, R.color.themeYellow),
                                ContextCompat.getColor(this, R.color.themeYellowLight)
                        }
                );
                customSwitch.setTrackTintList(trackTintColorList);
                // The thumb is white when on and trackUncheck when off. Cases 5 and 6 repeat this
                // pattern with their own track colors.
                ColorStateList thumbTintColorList = new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_checked},
                                new int[]{-android.R.attr.state_checked}
                        },
                        new int[]{
                                ContextCompat.getColor(this, R.color.white),
                                ContextCompat.getColor(this, R.color.trackUncheck)
                        }
                );
                customSwitch.setThumbTintList(thumbTintColorList);
                break;

            case 5:
                btnBack.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
                toolbarTheme.setBackgroundResource(R.color.themeRed);
                // Same two-state track as the yellow case, using the red pair.
                ColorStateList trackTintColorList2 = new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_checked},
                                new int[]{-android.R.attr.state_checked}
                        },
                        new int[]{
                                ContextCompat.getColor(this, R.color.themeRed),
                                ContextCompat.getColor(this, R.color.themeRedLight)
                        }
                );
                customSwitch.setTrackTintList(trackTintColorList2);
                ColorStateList thumbTintColorList2 = new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_checked},
                                new int[]{-android.R.attr.state_checked}
                        },
                        new int[]{
                                ContextCompat.getColor(this, R.color.white),
                                ContextCompat.getColor(this, R.color.trackUncheck)
                        }
                );
                customSwitch.setThumbTintList(thumbTintColorList2);
                break;
            case 6:
                btnBack.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
                toolbarTheme.setBackgroundResource(R.color.themePink);
                // Same two-state track as the yellow case, using the pink pair.
                ColorStateList trackTintColorList3 = new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_checked},
                                new int[]{-android.R.attr.state_checked}
                        },
                        new int[]{
                                ContextCompat.getColor(this, R.color.themePink),
                                ContextCompat.getColor(this, R.color.themePinkLight)
                        }
                );
                customSwitch.setTrackTintList(trackTintColorList3);
                ColorStateList thumbTintColorList3 = new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_checked},
                                new int[]{-android.R.attr.state_checked}
                        },
                        new int[]{
                                ContextCompat.getColor(this, R.color.white),
                                ContextCompat.getColor(this, R.color.trackUncheck)
                        }
                );
                customSwitch.setThumbTintList(thumbTintColorList3);
                break;
        }
        // Paints the whole screen with the saved scenery drawable, which is why the cases above
        // clear the toolbar.
        linearTheme.setBackgroundResource(imageTheme);
        // The back icon only closes this screen, and no result is set.
        btnBack.setOnClickListener(view -> finish());

        // Each adapter is constructed with the saved value before its items or callbacks are
        // assigned.
        colorThemeAdapter = new ColorThemeAdapter(colorTheme);
        imageColorAdapter = new ThemeAdapter(imageTheme);

        // Set up RecyclerViews
        pureColorRecycler.setLayoutManager(new GridLayoutManager(this, 1,RecyclerView.HORIZONTAL, false));
        pureColorRecycler.setAdapter(colorThemeAdapter);
        sceneryRecycler.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        sceneryRecycler.setAdapter(imageColorAdapter);

        // Initialize data
        colorThemeAdapter.items = new ArrayList<Theme>() {{
            add(new Theme(R.drawable.ic_white_backgroud, null, 2));
            add(new Theme(R.drawable.ic_black_backgroud, null, 2));
            add(new Theme(R.drawable.ic_blue_backgroud, null, 2));
            add(new Theme(R.drawable.ic_yellow_backgroud, null, 2));
            add(new Theme(R.drawable.ic_red_backgroud, null, 2));
            add(new Theme(R.drawable.ic_pink_backgroud, null, 2));
        }};

        // Retrieve the saved theme
        int savedTheme = prefs.getInt("key_color_theme", DEFAULT_THEME);

        // Set text color based on the theme
        switch (savedTheme) {
            // Color themes 2 to 6 get a white title. With 1 or 0 the title keeps whatever color
            // the scenery switch left.
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                tvTitleTheme.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
        }
        // Runs AddImageThemeJob in the activity's lifecycle scope with CoroutineStart.DEFAULT, so
        // it is scheduled at once and cancelled when the activity is destroyed. The lambda adapts
        // the job's invoke(continuation) to the suspend block that BuildersKt.launch expects.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new AddImageThemeJob(this).invoke(continuation)
        );
        // Both callbacks receive this activity along with a numeric code (2 here, 3 for the
        // scenery adapter).
        colorThemeAdapter.onItemClick = new UiActionCallback(2, this);
        imageColorAdapter.onItemSelected = new ResultHandler(3, this);

        // Initialize the switch state based on saved preferences
        customSwitch.setChecked(isChecked);

        // Set up switch listener
        customSwitch.setOnCheckedChangeListener(new ThemeSwitchListener(this, 1));
    }

    /**
     * Both color arguments are resource ids, which ContextCompat.getColor resolves against this
     * activity's theme. Each view receives its own drawable instance.
     */
    public final void applyRoundedBackgrounds(TextView uncheckedTextView, TextView checkedTextView, int uncheckedColor, int checkedColor) {
        GradientDrawable uncheckedDrawable = new GradientDrawable();
        uncheckedDrawable.setShape(GradientDrawable.RECTANGLE);
        // The radius is 100 pixels, not dp. Any view shorter than 200 px gets fully rounded ends.
        uncheckedDrawable.setCornerRadius(100);
        uncheckedDrawable.setColor(ContextCompat.getColor(this, uncheckedColor));
        uncheckedTextView.setBackground(uncheckedDrawable);

        GradientDrawable checkedDrawable = new GradientDrawable();
        checkedDrawable.setShape(GradientDrawable.RECTANGLE);
        checkedDrawable.setCornerRadius(100);
        checkedDrawable.setColor(ContextCompat.getColor(this, checkedColor));
        checkedTextView.setBackground(checkedDrawable);
    }
}
