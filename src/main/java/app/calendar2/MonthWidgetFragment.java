/*
 * Shows two month calendars, each in a card with a job list, styles them from a stored color theme
 * and then from a stored background-image theme, and loads the jobs for whichever date is picked.
 * The fragment lifecycle fixes the order of calls. onCreateView() publishes the stored color theme
 * to WidgetPickerDialog and registers a local broadcast receiver. onViewCreated() binds the views,
 * applies both themes, builds the JobViewModel and installs the click and date listeners, and
 * onResume() loads today's jobs and resets both calendars. Date picks from either calendar and
 * onResume() all go through observeJobsForDate(), which depends on the jobViewModel field that
 * onViewCreated() sets, and onDestroyView() unregisters the receiver that onCreateView()
 * registered.
 */
package app.calendar2;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff.Mode;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.elveBex.todolist.R;
import com.elveBex.todolist.database.AppDatabase;
import com.elveBex.todolist.service.ListWidgetBroadcastReceiver;
import com.elveBex.todolist.utlis.MyApplication;

import app.adapters.ClickDispatcher;
import app.adapters.ThemeSelectListener;
import app.calendar.CalendarViews;
import app.calendar.UiActionCallback;
import app.calendar.WidgetPickerDialog;
import app.category.dao.JobRepositoryImpl;
import app.category.dao.RecordDao;
import todolist.viewmodel.JobViewModel;
import todolist.viewmodel.JobViewModelFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows two month calendars in cards and styles them from the int values stored under
 * key_color_theme and key_image_theme in MyPrefs. onViewCreated() must run before onResume(). onResume() uses both calendar
 * fields, which only onViewCreated() fills, and fails with a NullPointerException if they are still null.
 */
public final class MonthWidgetFragment extends Fragment {

    /**
     * Used twice: as the SharedPreferences mode, where 0 is Context.MODE_PRIVATE, and as the
     * fallback for getInt when a key is absent. With nothing stored, both theme reads give 0,
     * which matches no case in either switch of onViewCreated(), so the views keep the look their
     * layout gives them.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * onResume() calls showToday through the class name, CalendarViews.showToday, so that call
     * does not go through this instance.
     */
    public final CalendarViews calendarStyler = new CalendarViews();
    /**
     * onCreateView() writes WidgetPickerDialog.pendingSelection through the class name, so that
     * value is static and shared by every WidgetPickerDialog, this instance included.
     */
    public final WidgetPickerDialog themeState = new WidgetPickerDialog();

    /**
     * The view fields stay null until onViewCreated() binds them. findViewById returns null when the layout
     * has no view with that id. Every use below checks for null and ends in throw null, which
     * raises a NullPointerException.
     */
    public CardView cvMonth1;
    public CardView cvMonth2;
    /**
     * Both calendars get theme colors and a date listener in onViewCreated(); onResume() clears
     * their selection and passes each to CalendarViews.showToday.
     */
    public MaterialCalendarView calendarViewMonth1, calendarViewMonth2;
    public RecyclerView recyclerJobMonth1;
    public RecyclerView recyclerJobMonth2;
    /**
     * linearBackgroundMonth takes the tinted background_week_month drawable, while lineMonth1 and
     * lineMonth2 take a flat theme color as their background.
     */
    public LinearLayout linearBackgroundMonth, lineMonth1, lineMonth2;
    /**
     * Under every theme case, the two add icons are tinted with the same color as the lines, using
     * SRC_IN.
     */
    public ImageView imgAddMonth1, imgAddMonth2;

    /**
     * Holds the MyPrefs instance opened in onViewCreated(); the image theme is read through this
     * field, after the color theme is read through the local copy.
     */
    public SharedPreferences sharedPreferences;
    /**
     * Only 3, 4, 5 and 6 change anything; they pick the blue, yellow, red and pink color resources
     * in that order. Any other stored value, including the default 0, leaves the color-theme
     * styling unapplied.
     */
    public int colorTheme;
    /**
     * Replaced with a new empty list on each onViewCreated(), so nothing from an earlier view is
     * carried over in this field.
     */
    public ArrayList jobs;
    /**
     * Taken from AppDatabase.companion.getDatabase(...) for the fragment's context and passed into
     * the JobRepositoryImpl that backs the view model factory.
     */
    public RecordDao jobDao;
    /**
     * Scoped to this fragment by ViewModelProvider(this, ...), so the provider hands back the same
     * instance when onViewCreated() runs again for a new view.
     */
    public JobViewModel jobViewModel;

    /**
     * This is final, so the object registered in onCreateView() is the same one unregistered in onDestroyView().
     * Replacing it between those calls would unregister a receiver that was never registered.
     */
    public final ListWidgetBroadcastReceiver listWidgetReceiver =
            new ListWidgetBroadcastReceiver();

    /**
     * Binds every view, applies the color theme and then the image theme, sets up the data layer
     * and installs the listeners. The whole body sits in the branch for non-null preferences and
     * ends with a return, so the throw at the very end runs only when getSharedPreferences gave
     * null.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Throws an exception naming the parameter if the view is null, before any findViewById
        // call.
        Intrinsics.checkNotNullParameter(view, "view");
        // Each id is looked up in the view that onCreateView() just inflated. A missing id leaves
        // its field null, and the guard before that field's first use throws.
        this.cvMonth1 = view.findViewById(R.id.cv_month_1);
        this.cvMonth2 = view.findViewById(R.id.cv_month_2);
        this.calendarViewMonth1 = view.findViewById(R.id.calendarView_month_1);
        this.calendarViewMonth2 = view.findViewById(R.id.calendarView_month_2);
        this.recyclerJobMonth1 = view.findViewById(R.id.recycler_job_month_1);
        this.recyclerJobMonth2 = view.findViewById(R.id.recycler_job_month_2);
        this.linearBackgroundMonth = view.findViewById(R.id.linear_background_month);
        this.lineMonth1 = view.findViewById(R.id.line_month1);
        this.lineMonth2 = view.findViewById(R.id.line_month2);
        this.imgAddMonth1 = view.findViewById(R.id.img_add_month1);
        this.imgAddMonth2 = view.findViewById(R.id.img_add_month2);
        // Uses the same file name and mode as the read in onCreateView(), so both see the same stored color
        // theme.
        SharedPreferences preferences = this.requireActivity().getSharedPreferences("MyPrefs", DEFAULT_FLAG);
        // Stored in the field so that the image-theme read below goes through the same instance.
        this.sharedPreferences = preferences;
        // If getSharedPreferences returned null, this branch is skipped and the method ends at the
        // throw after it, which names sharedPreferences.
        if (preferences != null) {
            // A missing key yields DEFAULT_FLAG, 0, which the color switch below does not handle.
            this.colorTheme = preferences.getInt("key_color_theme", DEFAULT_FLAG);
            // Re-reads the field just assigned from preferences, which was checked non-null above.
            SharedPreferences storedPreferences = this.sharedPreferences;
            if (storedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }

            // The second switch's cases are drawable resource ids, so a stored value matches only
            // when it equals one of those ids; 0 or any other number leaves the color-theme
            // styling in place.
            int imageTheme = storedPreferences.getInt("key_image_theme", DEFAULT_FLAG);
            // One drawable serves both switches. When both a color case and an image case match,
            // the image case's setColorFilter replaces the earlier filter on this same object and
            // its setBackground runs again, so the image colors win. For example, colorTheme 3
            // with ic_backgroud_h11 ends with themeGreenLight behind the calendars and themeGreen
            // lines and icons. A null drawable is never tinted.
            Drawable drawable = ContextCompat.getDrawable(this.requireContext(), R.drawable.background_week_month);
            // Each matched case sets the selection color and header style on both calendars, but
            // the weekday and date text styles on calendarViewMonth2 only. It then sets the
            // background, both lines and both add icons.
            switch (this.colorTheme) {
                // Value 3 applies the themeBlue resources, with themBlueLight for the background
                // tint.
                case 3:
                    if (calendarViewMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth1");
                        throw null;
                    }
                    // getColor resolves the color resource to an ARGB int against the fragment's
                    // context before the calendar receives it.
                    this.calendarViewMonth1.setSelectionColor(ContextCompat.getColor(this.requireContext(), com.elveBex.todolist.R.color.themeBlue));
                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    this.calendarViewMonth2.setSelectionColor(ContextCompat.getColor(this.requireContext(), com.elveBex.todolist.R.color.themeBlue));

                    if (calendarViewMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth1");
                        throw null;
                    }
                    // The header style differs per theme, while the weekday and date styles below
                    // are the same in all four color cases.
                    this.calendarViewMonth1.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceBlue);
                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    this.calendarViewMonth2.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceBlue);

                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    // In this switch only the second calendar gets the weekday and date text
                    // styles; no color case sets them on calendarViewMonth1.
                    this.calendarViewMonth2.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);

                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    this.calendarViewMonth2.setDateTextAppearance(R.style.CustomDateTextAppearance);

                    // SRC_IN keeps the drawable's shape from its own alpha and fills it with the
                    // single light color.
                    if (drawable != null) {
                        drawable.setColorFilter(ContextCompat.getColor(this.requireContext(), com.elveBex.todolist.R.color.themBlueLight), Mode.SRC_IN);
                    }

                    if (linearBackgroundMonth == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linearBackgroundMonth");
                        throw null;
                    }
                    // Applies the tinted drawable; when drawable is null, setBackground(null)
                    // removes the container's background instead.
                    this.linearBackgroundMonth.setBackground(drawable);
                    if (lineMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lineMonth1");
                        throw null;
                    }
                    // setBackgroundResource takes the color resource id directly, so the line
                    // shows a flat color without a separate getColor call.
                    this.lineMonth1.setBackgroundResource(com.elveBex.todolist.R.color.themeBlue);
                    if (lineMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lineMonth2");
                        throw null;
                    }
                    lineMonth2.setBackgroundResource(com.elveBex.todolist.R.color.themeBlue);

                    if (imgAddMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgAddMonth1");
                        throw null;
                    }
                    // SRC_IN recolors the icon's visible pixels to the theme color and leaves its
                    // transparent pixels transparent.
                    imgAddMonth1.setColorFilter(ContextCompat.getColor(this.requireContext(), com.elveBex.todolist.R.color.themeBlue), Mode.SRC_IN);

                    if (imgAddMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgAddMonth2");
                        throw null;
                    }
                    // Same color as the icon above, resolved into a local before it is applied.
                    int addColor = ContextCompat.getColor(this.requireContext(), com.elveBex.todolist.R.color.themeBlue);
                    imgAddMonth2.setColorFilter(addColor, Mode.SRC_IN);
                    break;
                // Value 4 uses the themeYellow resources, with themeYellowLight for the background
                // tint.
                case 4:
                    if (calendarViewMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth1");
                        throw null;
                    }
                    calendarViewMonth1.setSelectionColor(ContextCompat.getColor(this.requireContext(), com.elveBex.todolist.R.color.themeYellow));
                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    calendarViewMonth2.setSelectionColor(ContextCompat.getColor(this.requireContext(), com.elveBex.todolist.R.color.themeYellow));

                    if (calendarViewMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth1");
                        throw null;
                    }
                    calendarViewMonth1.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceYellow);
                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    calendarViewMonth2.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceYellow);

                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    calendarViewMonth2.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);

                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    calendarViewMonth2.setDateTextAppearance(R.style.CustomDateTextAppearance);

                    if (drawable != null) {
                        drawable.setColorFilter(ContextCompat.getColor(this.requireContext(), com.elveBex.todolist.R.color.themeYellowLight), Mode.SRC_IN);
                    }
                    if (linearBackgroundMonth == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linearBackgroundMonth");
                        throw null;
                    }
                    this.linearBackgroundMonth.setBackground(drawable);
                    if (lineMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lineMonth1");
                        throw null;
                    }
                    lineMonth1.setBackgroundResource(com.elveBex.todolist.R.color.themeYellow);
                    if (lineMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lineMonth2");
                        throw null;
                    }
                    lineMonth2.setBackgroundResource(com.elveBex.todolist.R.color.themeYellow);

                    if (imgAddMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgAddMonth1");
                        throw null;
                    }
                    imgAddMonth1.setColorFilter(ContextCompat.getColor(this.requireContext(), com.elveBex.todolist.R.color.themeYellow), Mode.SRC_IN);
                    if (imgAddMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgAddMonth2");
                        throw null;
                    }
                    imgAddMonth2.setColorFilter(ContextCompat.getColor(this.requireContext(), com.elveBex.todolist.R.color.themeYellow), Mode.SRC_IN);
                    break;
                // Value 5 uses themeRed, with themeRedLight for the background tint.
                case 5:
                    if (calendarViewMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth1");
                        throw null;
                    }
                    calendarViewMonth1.setSelectionColor(ContextCompat.getColor(this.requireContext(), com.elveBex.todolist.R.color.themeRed));
                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    calendarViewMonth2.setSelectionColor(ContextCompat.getColor(this.requireContext(), com.elveBex.todolist.R.color.themeRed));

                    if (calendarViewMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth1");
                        throw null;
                    }
                    calendarViewMonth1.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceRed);
                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    calendarViewMonth2.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceRed);

                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    calendarViewMonth2.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);

                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    calendarViewMonth2.setDateTextAppearance(R.style.CustomDateTextAppearance);

                    if (drawable != null) {
                        drawable.setColorFilter(ContextCompat.getColor(this.requireContext(), com.elveBex.todolist.R.color.themeRedLight), Mode.SRC_IN);
                    }
                    if (linearBackgroundMonth == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linearBackgroundMonth");
                        throw null;
                    }
                    this.linearBackgroundMonth.setBackground(drawable);
                    if (lineMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lineMonth1");
                        throw null;
                    }
                    lineMonth1.setBackgroundResource(com.elveBex.todolist.R.color.themeRed);
                    if (lineMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lineMonth2");
                        throw null;
                    }
                    lineMonth2.setBackgroundResource(com.elveBex.todolist.R.color.themeRed);
                    if (imgAddMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgAddMonth1");
                        throw null;
                    }
                    imgAddMonth1.setColorFilter(ContextCompat.getColor(this.requireContext(), com.elveBex.todolist.R.color.themeRed), Mode.SRC_IN);
                    if (imgAddMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgAddMonth2");
                        throw null;
                    }
                    imgAddMonth2.setColorFilter(ContextCompat.getColor(this.requireContext(), com.elveBex.todolist.R.color.themeRed), Mode.SRC_IN);
                    break;
                // Value 6 uses themePink, with themePinkLight for the background tint. There is no
                // default case, so any other value runs none of this styling.
                case 6:
                    if (calendarViewMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth1");
                        throw null;
                    }
                    calendarViewMonth1.setSelectionColor(ContextCompat.getColor(this.requireContext(), com.elveBex.todolist.R.color.themePink));
                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    calendarViewMonth2.setSelectionColor(ContextCompat.getColor(this.requireContext(), com.elveBex.todolist.R.color.themePink));

                    if (calendarViewMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth1");
                        throw null;
                    }
                    calendarViewMonth1.setHeaderTextAppearance(R.style.CustomHeaderTextAppearancePink);
                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    calendarViewMonth2.setHeaderTextAppearance(R.style.CustomHeaderTextAppearancePink);

                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    calendarViewMonth2.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);

                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    calendarViewMonth2.setDateTextAppearance(R.style.CustomDateTextAppearance);

                    if (drawable != null) {
                        drawable.setColorFilter(ContextCompat.getColor(this.requireContext(), com.elveBex.todolist.R.color.themePinkLight), Mode.SRC_IN);
                    }
                    if (linearBackgroundMonth == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linearBackgroundMonth");
                        throw null;
                    }
                    this.linearBackgroundMonth.setBackground(drawable);
                    if (lineMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lineMonth1");
                        throw null;
                    }
                    lineMonth1.setBackgroundResource(com.elveBex.todolist.R.color.themePink);
                    if (lineMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lineMonth2");
                        throw null;
                    }
                    lineMonth2.setBackgroundResource(com.elveBex.todolist.R.color.themePink);

                    if (imgAddMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgAddMonth1");
                        throw null;
                    }
                    imgAddMonth1.setColorFilter(ContextCompat.getColor(this.requireContext(), com.elveBex.todolist.R.color.themePink), Mode.SRC_IN);
                    if (imgAddMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgAddMonth2");
                        throw null;
                    }
                    imgAddMonth2.setColorFilter(ContextCompat.getColor(this.requireContext(), com.elveBex.todolist.R.color.themePink), Mode.SRC_IN);
                    break;
            }

            // A background-image theme restyles the calendars on top of the color theme
            switch (imageTheme) {
                // Purple selection, header, lines and icons, with colorLightPurple as the
                // background tint.
                case R.drawable.ic_backgroud_h17:

                    if (calendarViewMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth1");
                        throw null;
                    }
                    this.calendarViewMonth1.setSelectionColor(
                            ContextCompat.getColor(this.requireContext(), R.color.colorPurpleCategoryChecked));
                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    this.calendarViewMonth2.setSelectionColor(
                            ContextCompat.getColor(this.requireContext(), R.color.colorPurpleCategoryChecked));
                    if (calendarViewMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth1");
                        throw null;
                    }
                    this.calendarViewMonth1.setHeaderTextAppearance(R.style.CustomHeaderTextAppearancePurple);
                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    this.calendarViewMonth2.setHeaderTextAppearance(R.style.CustomHeaderTextAppearancePurple);

                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    // As in the color cases, only calendarViewMonth2 gets the weekday style.
                    calendarViewMonth2.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);

                    if (calendarViewMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth1");
                        throw null;
                    }
                    // This sets calendarViewMonth1's date text style, which no color case sets.
                    calendarViewMonth1.setDateTextAppearance(R.style.CustomDateTextAppearance);

                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    // Replaces any CustomDateTextAppearance a color case put on calendarViewMonth2
                    // with CustomDayTextAppearance.
                    calendarViewMonth2.setDateTextAppearance(R.style.CustomDayTextAppearance);

                    if (drawable != null) {
                        drawable.setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.colorLightPurple), Mode.SRC_IN);
                    }
                    if (linearBackgroundMonth == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linearBackgroundMonth");
                        throw null;
                    }
                    this.linearBackgroundMonth.setBackground(drawable);
                    if (lineMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lineMonth1");
                        throw null;
                    }
                    this.lineMonth1.setBackgroundResource(R.color.colorPurpleCategoryChecked);
                    if (lineMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lineMonth2");
                        throw null;
                    }
                    this.lineMonth2.setBackgroundResource(R.color.colorPurpleCategoryChecked);

                    if (imgAddMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgAddMonth1");
                        throw null;
                    }
                    imgAddMonth1.setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.colorPurpleCategoryChecked), Mode.SRC_IN);
                    if (imgAddMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgAddMonth2");
                        throw null;
                    }
                    imgAddMonth2.setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.colorPurpleCategoryChecked), Mode.SRC_IN);
                    break;
                // Makes the same calls with the same values as the case above, with one
                // difference: calendarViewMonth2's date style is set after the lines instead of
                // before the background. Both cases end with the same styling.
                case R.drawable.ic_background_h8:

                    if (calendarViewMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth1");
                        throw null;
                    }
                    this.calendarViewMonth1.setSelectionColor(
                            ContextCompat.getColor(this.requireContext(), R.color.colorPurpleCategoryChecked));
                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    this.calendarViewMonth2.setSelectionColor(
                            ContextCompat.getColor(this.requireContext(), R.color.colorPurpleCategoryChecked));

                    if (calendarViewMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth1");
                        throw null;
                    }
                    this.calendarViewMonth1.setHeaderTextAppearance(R.style.CustomHeaderTextAppearancePurple);
                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    this.calendarViewMonth2.setHeaderTextAppearance(R.style.CustomHeaderTextAppearancePurple);

                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    calendarViewMonth2.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);

                    if (calendarViewMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth1");
                        throw null;
                    }
                    calendarViewMonth1.setDateTextAppearance(R.style.CustomDateTextAppearance);

                    if (drawable != null) {
                        drawable.setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.colorLightPurple), Mode.SRC_IN);
                    }
                    if (linearBackgroundMonth == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linearBackgroundMonth");
                        throw null;
                    }
                    this.linearBackgroundMonth.setBackground(drawable);
                    if (lineMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lineMonth1");
                        throw null;
                    }
                    this.lineMonth1.setBackgroundResource(R.color.colorPurpleCategoryChecked);
                    if (lineMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lineMonth2");
                        throw null;
                    }
                    this.lineMonth2.setBackgroundResource(R.color.colorPurpleCategoryChecked);
                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    // The same style the case above gives calendarViewMonth2's date text, applied
                    // later in the sequence.
                    calendarViewMonth2.setDateTextAppearance(R.style.CustomDayTextAppearance);

                    if (imgAddMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgAddMonth1");
                        throw null;
                    }
                    imgAddMonth1.setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.colorPurpleCategoryChecked), Mode.SRC_IN);
                    if (imgAddMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgAddMonth2");
                        throw null;
                    }
                    imgAddMonth2.setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.colorPurpleCategoryChecked), Mode.SRC_IN);
                    break;
                // Green variant. themeGreen is used for selection, lines and icons,
                // CustomHeaderTextAppearanceGreen for headers and themeGreenLight for the
                // background tint. The date and weekday text styles are the same as in the purple
                // cases.
                case R.drawable.ic_backgroud_h11:

                    if (calendarViewMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth1");
                        throw null;
                    }
                    this.calendarViewMonth1.setSelectionColor(
                            ContextCompat.getColor(this.requireContext(), R.color.themeGreen));
                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    this.calendarViewMonth2.setSelectionColor(
                            ContextCompat.getColor(this.requireContext(), R.color.themeGreen));

                    if (calendarViewMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth1");
                        throw null;
                    }
                    this.calendarViewMonth1.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceGreen);
                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    this.calendarViewMonth2.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceGreen);

                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    calendarViewMonth2.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);

                    if (calendarViewMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth1");
                        throw null;
                    }
                    calendarViewMonth1.setDateTextAppearance(R.style.CustomDateTextAppearance);

                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    calendarViewMonth2.setDateTextAppearance(R.style.CustomDayTextAppearance);

                    if (drawable != null) {
                        drawable.setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.themeGreenLight), Mode.SRC_IN);
                    }
                    if (linearBackgroundMonth == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linearBackgroundMonth");
                        throw null;
                    }
                    this.linearBackgroundMonth.setBackground(drawable);
                    if (lineMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lineMonth1");
                        throw null;
                    }
                    this.lineMonth1.setBackgroundResource(R.color.themeGreen);
                    if (lineMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lineMonth2");
                        throw null;
                    }
                    this.lineMonth2.setBackgroundResource(R.color.themeGreen);

                    if (imgAddMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgAddMonth1");
                        throw null;
                    }
                    imgAddMonth1.setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.themeGreen), Mode.SRC_IN);
                    if (imgAddMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgAddMonth2");
                        throw null;
                    }
                    int addColor = ContextCompat.getColor(this.requireContext(), R.color.themeGreen);
                    imgAddMonth2.setColorFilter(addColor, Mode.SRC_IN);
                    break;
                // Makes exactly the same calls, in the same order and with the same values, as the
                // ic_backgroud_h17 case, so both images give identical calendar styling.
                case R.drawable.ic_new_background_1:

                    if (calendarViewMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth1");
                        throw null;
                    }
                    this.calendarViewMonth1.setSelectionColor(
                            ContextCompat.getColor(this.requireContext(), R.color.colorPurpleCategoryChecked));
                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    this.calendarViewMonth2.setSelectionColor(
                            ContextCompat.getColor(this.requireContext(), R.color.colorPurpleCategoryChecked));
                    if (calendarViewMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth1");
                        throw null;
                    }
                    this.calendarViewMonth1.setHeaderTextAppearance(R.style.CustomHeaderTextAppearancePurple);
                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    this.calendarViewMonth2.setHeaderTextAppearance(R.style.CustomHeaderTextAppearancePurple);

                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    calendarViewMonth2.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);

                    if (calendarViewMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth1");
                        throw null;
                    }
                    calendarViewMonth1.setDateTextAppearance(R.style.CustomDateTextAppearance);

                    if (calendarViewMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                        throw null;
                    }
                    calendarViewMonth2.setDateTextAppearance(R.style.CustomDayTextAppearance);

                    if (drawable != null) {
                        drawable.setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.colorLightPurple), Mode.SRC_IN);
                    }
                    if (linearBackgroundMonth == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linearBackgroundMonth");
                        throw null;
                    }
                    this.linearBackgroundMonth.setBackground(drawable);
                    if (lineMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lineMonth1");
                        throw null;
                    }
                    this.lineMonth1.setBackgroundResource(R.color.colorPurpleCategoryChecked);
                    if (lineMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lineMonth2");
                        throw null;
                    }
                    this.lineMonth2.setBackgroundResource(R.color.colorPurpleCategoryChecked);

                    if (imgAddMonth1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgAddMonth1");
                        throw null;
                    }
                    imgAddMonth1.setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.colorPurpleCategoryChecked), Mode.SRC_IN);
                    if (imgAddMonth2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgAddMonth2");
                        throw null;
                    }
                    imgAddMonth2.setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.colorPurpleCategoryChecked), Mode.SRC_IN);
                    // This is the last image case; an image id not listed leaves whatever the
                    // color switch applied.
                    break;
            }
            // A new empty list on every view creation.
            this.jobs = new ArrayList();
            // The null guard after this throws before the repository and view model are built.
            this.jobDao = AppDatabase.companion.getDatabase(this.requireContext()).jobDao();
            if (this.jobDao == null) {
                Intrinsics.throwUninitializedPropertyAccessException("jobDao");
                throw null;
            }
            // The factory wraps a JobRepositoryImpl over the DAO. ViewModelProvider.get returns
            // the instance already stored for this fragment if one exists, so on a later view the
            // newly built factory and repository go unused.
            this.jobViewModel = (new ViewModelProvider(this, new JobViewModelFactory(new JobRepositoryImpl(this.jobDao))))
                    .get(JobViewModel.class);
            // A fixed-size list of two widget class names, shared by both card listeners;
            // Arrays.asList backs it with the array, so it cannot grow or shrink.
            final List widgetClassNames = Arrays.asList(new String[]{"MonthMediumAppWidget",
                    "MonthLagerAppWidget"});
            // cvMonth1 is checked before its listener is attached; the same local is then reused
            // for cvMonth2.
            CardView cardView = this.cvMonth1;
            if (cardView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cvMonth1");
                throw null;
            }
            // The first card gets a ClickDispatcher and the second a ThemeSelectListener. Each
            // receives this fragment, its own int argument and the same list of names.
            ClickDispatcher clickDispatcher = new ClickDispatcher(this, 7, widgetClassNames);
            cardView.setOnClickListener(clickDispatcher);
            cardView = this.cvMonth2;
            if (cardView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cvMonth2");
                throw null;
            }
            ThemeSelectListener themeSelectListener = new ThemeSelectListener(this, 6, widgetClassNames);
            cardView.setOnClickListener(themeSelectListener);
            // The local is reused for both calendars in the same way as for the cards.
            MaterialCalendarView calendarView = this.calendarViewMonth1;
            if (calendarView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth1");
                throw null;
            }
            // The selected flag is not read, so every date-change event triggers a load. %02d pads
            // day and month to two digits and %04d pads the year to four, so day 5 becomes 05,
            // giving text of the same shape as the dd/MM/yyyy string onResume() builds.
            calendarView.setOnDateChangedListener((widget, date, selected) -> observeJobsForDate(String.format("%02d/%02d/%04d", date.getDay(), date.getMonth(), date.getYear())));
            calendarView = this.calendarViewMonth2;
            if (calendarView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
                throw null;
            }
            // The second calendar sends its picks through the same formatting and method, so both
            // calendars feed the one observer kept by observeJobsForDate().
            calendarView.setOnDateChangedListener((widget, date, selected) -> observeJobsForDate(String.format("%02d/%02d/%04d", date.getDay(), date.getMonth(), date.getYear())));
            // Normal exit; only the path with null preferences reaches the throw below.
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
        throw null;
    }

    /**
     * Needs onViewCreated() to have set jobViewModel. onResume() passes the date as text in the dd/MM/yyyy form. Each
     * call wraps a new UiActionCallback in a new ObserverAdapter.
     */
    public final void observeJobsForDate(String selectedDate) {
        // Throws, naming jobViewModel, when onViewCreated() has not yet run for this instance.
        if (this.jobViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("jobViewModel");
            throw null;
        }

        // The load request goes out before jobsByDate is read and observed, and the date text is
        // passed through unchanged.
        this.jobViewModel.loadJobsByDateEnd(selectedDate);
        if (this.jobViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("jobViewModel");
            throw null;
        }
        // Read after the load request. Because it is raw LiveData, the observer receives each
        // value as Object.
        LiveData jobsByDate = this.jobViewModel.jobsByDate;
        // ObserverAdapter forwards each onChanged value to the UiActionCallback it wraps. The int
        // 4 and this fragment go to that callback's constructor unchanged.
        Observer liveDataObserver = new ObserverAdapter(new UiActionCallback(4, this));
        // Each call's callback is new, so LiveData would keep every earlier observer too; the
        // observer of an earlier call is removed first, so one observer serves the view.
        jobsByDate.removeObservers(this.getViewLifecycleOwner());
        // The observer is tied to the view's lifecycle, so it receives updates only while the view
        // is at least started and is removed automatically when the view is destroyed.
        // getViewLifecycleOwner throws when no view exists, which is another reason
        // onViewCreated() must come first.
        jobsByDate.observe(this.getViewLifecycleOwner(), liveDataObserver);
    }

    /**
     * Copies the stored color theme into the static WidgetPickerDialog.pendingSelection, hands the
     * receiver with the DATA_CHANGED_ACTION filter, and inflates the layout.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws an exception naming inflater if it is null.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // This read runs before onViewCreated() styles the views, so pendingSelection already
        // holds the stored color theme once the layout exists.
        SharedPreferences prefs = this.requireContext().getSharedPreferences("MyPrefs", DEFAULT_FLAG);
        // A missing key stores 0 here, the same fallback that the color switch does not handle.
        WidgetPickerDialog.pendingSelection = prefs.getInt("key_color_theme", DEFAULT_FLAG);
        // Only local broadcasts whose action equals this exact string reach listWidgetReceiver.
        IntentFilter filter = new IntentFilter("DATA_CHANGED_ACTION");
        // Uses the context from MyApplication.Holder, the same one onDestroyView() uses, so registering and
        // unregistering go through LocalBroadcastManager.getInstance with one context.
        Context context = MyApplication.Holder.getInstance();
        // Registered once for each view created. onDestroyView() removes it, so each
        // create-and-destroy pair adds and removes exactly one registration.
        LocalBroadcastManager.getInstance(context).registerReceiver(this.listWidgetReceiver, filter);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_month_widget, container, false);
    }

    /**
     * Calls super.onDestroyView() first, then unregisters the same receiver that onCreateView() registered.
     */
    @Override
    public final void onDestroyView() {
        // The view fields are not cleared here; they keep the old views until the next
        // onViewCreated() rebinds them.
        super.onDestroyView();
        // The same application-wide context as onCreateView(), so getInstance returns the manager
        // the receiver was registered with.
        Context context = MyApplication.Holder.getInstance();
        // After this, DATA_CHANGED_ACTION broadcasts no longer reach the receiver until the next
        // onCreateView().
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this.listWidgetReceiver);
    }

    /**
     * Observes jobs for today, then calls clearSelection() and CalendarViews.showToday on both calendars. Both
     * calendar fields must already be bound by onViewCreated().
     */
    @Override
    public final void onResume() {
        // Fragment requires super.onResume() to be called.
        super.onResume();
        // The current time in the default time zone, taken on every resume, so coming back on a
        // new day loads that day's jobs.
        Date currentDate = Calendar.getInstance().getTime();
        String pattern = "dd/MM/yyyy";
        // A new SimpleDateFormat on each call, so no formatter instance is shared between calls.
        // The pattern gives a two-digit day and month and a four-digit year.
        String selDate = (new SimpleDateFormat(pattern, Locale.getDefault())).format(currentDate);
        // Today's jobs are requested before the calendars are reset, so the list shows today while
        // no date is selected.
        this.observeJobsForDate(selDate);
        if (calendarViewMonth1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth1");
            throw null;
        }
        // Clears any date picked before the fragment was paused, on both calendars.
        this.calendarViewMonth1.clearSelection();
        if (calendarViewMonth2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
            throw null;
        }
        this.calendarViewMonth2.clearSelection();
        if (calendarViewMonth1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth1");
            throw null;
        }
        // With the selections cleared, each calendar is passed in turn to CalendarViews.showToday.
        CalendarViews.showToday(calendarViewMonth1);
        if (calendarViewMonth2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendarViewMonth2");
            throw null;
        }
        CalendarViews.showToday(calendarViewMonth2);
    }
}
