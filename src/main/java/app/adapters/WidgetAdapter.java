/*
 * Renders a set of widget previews in a RecyclerView, one page per layout resource id in layouts,
 * and fills every page with the same job list and widget name. getItemViewType returns the layout
 * id itself, and onCreateViewHolder inflates that id at full size. onBindViewHolder then takes one
 * of two paths. In dialog mode it reads the saved color and image themes into the holder, sets the
 * calendar to week or month mode depending on widgetName, and calls applyCalendarTheme; otherwise
 * it only sets the background and the job list. Both paths end by attaching a new ListAdapter over
 * jobs, and because jobs and widgetName start as an empty list and an empty string, callers must
 * set them before binding.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.elveBex.todolist.R;

import java.util.List;

import app.calendar.WidgetPickerDialog;
import androidx.core.content.ContextCompat;
import java.util.Collections;
import kotlin.jvm.internal.Intrinsics;
import todolist.model.Job;

public final class WidgetAdapter extends RecyclerView.Adapter {
    /**
     * Layout resource ids, one per page; the count sets getItemCount, and each id also serves as
     * the view type.
     */
    public final List<Integer> layouts;
    public final LayoutInflater inflater;
    /**
     * Used directly as a background resource id and compared with entries of
     * WidgetPickerDialog.ListHolder's list, so it holds a resource id rather than an index.
     */
    public final int colorTheme;
    /**
     * Chooses, in onBindViewHolder, between the path that sets up a calendar and the plain
     * job-list path.
     */
    public final boolean isDialogWidget;
    public final Context context;
    /**
     * Read on every bind, so reassigning it affects only pages bound afterwards; pages already
     * bound keep the ListAdapter built from the earlier list.
     */
    public List<Job> jobs;
    /**
     * Only the exact value "WeekMediumAppWidget" puts the calendar in week mode; any other value,
     * including the empty default, gives month mode.
     */
    public String widgetName;

    /**
     * Its view fields are looked up in onBindViewHolder, not in the constructor, so they stay null
     * until the holder is first bound; each later access is guarded and throws
     * UninitializedPropertyAccessException when the lookup found nothing.
     */
    public static final class WidgetViewHolder extends RecyclerView.ViewHolder {
        public SharedPreferences sharedPreferences;
        public LinearLayout backgroundLayout;
        public MaterialCalendarView calendarView;
        public RecyclerView recyclerJobWidget;
        public RecyclerView recyclerJobWeek;
        /**
         * Both theme values are read from SharedPreferences only in dialog mode; in the other mode
         * they stay 0.
         */
        public int colorThemeValue;
        public int imageThemeValue;
        public final Context context;

        public WidgetViewHolder(View itemView, Context context) {
            super(itemView);
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }

        /**
         * Styles the calendar in three passes, each able to override the one before: first the
         * stored color theme, then the stored image theme, then the colorTheme argument compared
         * with the picker list. The last pass always sets the week-day, header and date text
         * appearances, so text styles from the first two passes never remain; only the selection
         * color, and sometimes the background, survive.
         */
        public final void applyCalendarTheme(int colorTheme, MaterialCalendarView calendarView) {
            LinearLayout background;
            int backgroundColor;
            // Cases 1 and 2 set only the header style; cases 3 to 6 also set a selection color and
            // a light background.
            switch (this.colorThemeValue) {
                case 1:
                case 2:
                    calendarView.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceBlue);
                    break;
                case 3:
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.themeBlue));
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.themeBlue));
                    calendarView.setDateTextAppearance(R.style.CustomDateTextAppearance);
                    calendarView.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);
                    calendarView.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceBlue);
                    background = this.backgroundLayout;
                    if (background == null) {
                        // throwUninitializedPropertyAccessException always throws, so the throw
                        // null after it never runs; the same pattern recurs throughout this file.
                        Intrinsics.throwUninitializedPropertyAccessException("imgBackground");
                        throw null;
                    }

                    backgroundColor = R.color.themBlueLight;
                    background.setBackgroundResource(backgroundColor);
                    break;
                case 4:
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.themeYellow));
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.themeYellow));
                    calendarView.setDateTextAppearance(R.style.CustomDateTextAppearance);
                    calendarView.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);
                    calendarView.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceBlue);
                    background = this.backgroundLayout;
                    if (background == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgBackground");
                        throw null;
                    }

                    backgroundColor = R.color.themeYellowLight;
                    background.setBackgroundResource(backgroundColor);
                    break;
                case 5:
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.themeRed));
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.themeRed));
                    calendarView.setDateTextAppearance(R.style.CustomDateTextAppearance);
                    calendarView.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);
                    calendarView.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceBlue);
                    background = this.backgroundLayout;
                    if (background == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgBackground");
                        throw null;
                    }

                    backgroundColor = R.color.themeRedLight;
                    background.setBackgroundResource(backgroundColor);
                    break;
                case 6:
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.themePink));
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.themePink));
                    calendarView.setDateTextAppearance(R.style.CustomDateTextAppearance);
                    calendarView.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);
                    calendarView.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceBlue);
                    background = this.backgroundLayout;
                    if (background == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgBackground");
                        throw null;
                    }

                    backgroundColor = R.color.themePinkLight;
                    background.setBackgroundResource(backgroundColor);
                    break;
                default:
                    break;
            }

            // Matched against drawable ids, so it takes effect only when the stored image theme is
            // one of these four. A match replaces the selection color and background set by the
            // color pass; for example, colorThemeValue 3 with ic_backgroud_h11 ends with a
            // themeGreenDark4 selection and a themeGreenLight background.
            switch (this.imageThemeValue) {
                case R.drawable.ic_background_h8:
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.colorPurpleCategoryChecked));
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.colorPurpleCategoryChecked));
                    calendarView.setDateTextAppearance(R.style.CustomDateTextAppearance);
                    calendarView.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);
                    calendarView.setHeaderTextAppearance(R.style.CustomHeaderTextAppearancePurple);
                    background = this.backgroundLayout;
                    if (background == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgBackground");
                        throw null;
                    }

                    background.setBackgroundResource(R.color.colorLightPurple);
                    break;
                case R.drawable.ic_backgroud_h17:
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.colorPurpleCategoryChecked));
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.colorPurpleCategoryChecked));
                    calendarView.setDateTextAppearance(R.style.CustomDateTextAppearance);
                    calendarView.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);
                    calendarView.setHeaderTextAppearance(R.style.CustomHeaderTextAppearancePurple);
                    background = this.backgroundLayout;
                    if (background == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgBackground");
                        throw null;
                    }

                    background.setBackgroundResource(R.color.colorLightPurple);
                    break;
                case R.drawable.ic_backgroud_h11:
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.themeGreenDark4));
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.themeGreenDark4));
                    calendarView.setDateTextAppearance(R.style.CustomDateTextAppearance);
                    calendarView.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);
                    calendarView.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceGreen);
                    background = this.backgroundLayout;
                    if (background == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgBackground");
                        throw null;
                    }

                    background.setBackgroundResource(R.color.themeGreenLight);
                    break;
                case R.drawable.ic_new_background_1:
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.colorPurpleCategoryChecked));
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.colorPurpleCategoryChecked));
                    calendarView.setDateTextAppearance(R.style.CustomDateTextAppearance);
                    calendarView.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);
                    calendarView.setHeaderTextAppearance(R.style.CustomHeaderTextAppearancePurple);
                    background = this.backgroundLayout;
                    if (background == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgBackground");
                        throw null;
                    }

                    background.setBackgroundResource(R.color.colorLightPurple);
                    break;
                default:
                    break;
            }

            int textAppearance;
            // The labeled break skips the MyCalendarDate assignment. So picker entries 0 and 1
            // both give a white background with black date text, while any other colorTheme gives
            // MyCalendarDate and keeps the background from the earlier passes.
            label79:
            if (colorTheme != ((Number) WidgetPickerDialog.ListHolder.getList().get(0)).intValue()) {
                if (colorTheme == ((Number) WidgetPickerDialog.ListHolder.getList().get(1)).intValue()) {
                    LinearLayout whiteBackground = this.backgroundLayout;
                    if (whiteBackground == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgBackground");
                        throw null;
                    }

                    whiteBackground.setBackgroundResource(R.color.white);
                    textAppearance = R.style.MyCalendarDateBlack;
                    break label79;
                }

                textAppearance = R.style.MyCalendarDate;
            } else {
                LinearLayout whiteBackground = this.backgroundLayout;
                if (whiteBackground == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgBackground");
                    throw null;
                }

                whiteBackground.setBackgroundResource(R.color.white);
                textAppearance = R.style.MyCalendarDateBlack;
            }

            // Applied to all three text parts, so this choice overrides every text appearance set
            // above.
            calendarView.setWeekDayTextAppearance(textAppearance);
            calendarView.setHeaderTextAppearance(textAppearance);
            calendarView.setDateTextAppearance(textAppearance);
        }
    }

    /**
     * jobs and widgetName get non-null defaults here because onBindViewHolder checks both for null
     * before using them.
     */
    public WidgetAdapter(List<Integer> layouts, LayoutInflater inflater,
                         int colorTheme, boolean isDialogWidget, Context context) {
        super();
        Intrinsics.checkNotNullParameter(layouts, "layouts");
        this.layouts = layouts;
        this.inflater = inflater;
        this.colorTheme = colorTheme;
        this.isDialogWidget = isDialogWidget;
        this.context = context;
        this.jobs = Collections.emptyList();
        this.widgetName = "";
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the layout id itself, so two positions with the same id share one view type and
        // can reuse each other's holders.
        return this.layouts.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is the layout id from getItemViewType, so it can be inflated directly.
        View view = this.inflater.inflate(viewType, parent, false);
        // MATCH_PARENT in both directions, so each item fills the RecyclerView.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new WidgetViewHolder(view, this.context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WidgetAdapter.WidgetViewHolder holder = (WidgetAdapter.WidgetViewHolder) viewHolder;
        // Both values are read from the adapter fields at bind time, and the null checks throw if
        // a caller has set either field to null.
        List<Job> jobs = this.jobs;
        String widgetName = this.widgetName;
        Intrinsics.checkNotNullParameter(jobs, "listJob");
        Intrinsics.checkNotNullParameter(widgetName, "nameWidget");
        int colorTheme = this.colorTheme;
        View itemView = holder.itemView;
        RecyclerView recyclerView;
        ListAdapter listAdapter;
        LinearLayout background;
        if (this.isDialogWidget) {
            // Both modes expect R.id.background_dialog_widget in the inflated layout; findViewById
            // returns null when an id is absent, and the guards below turn that into an exception.
            holder.backgroundLayout = itemView.findViewById(R.id.background_dialog_widget);
            holder.calendarView = itemView.findViewById(R.id.calendarView_week);
            holder.recyclerJobWeek = itemView.findViewById(R.id.recycler_job);
            // Missing keys read as 0, which leaves both theme switches in
            // applyCalendarTheme with no match.
            SharedPreferences sharedPreferences = holder.context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            holder.sharedPreferences = sharedPreferences;

            // Read stored theme values
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }

            // Both values are read before applyCalendarTheme runs, because that method depends on
            // them.
            holder.colorThemeValue = sharedPreferences.getInt("key_color_theme", 0);
            sharedPreferences = holder.sharedPreferences;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }

            holder.imageThemeValue = sharedPreferences.getInt("key_image_theme", 0);
            MaterialCalendarView calendarView = holder.calendarView;
            if (calendarView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                throw null;
            }

            // On every bind, both the displayed range and the selection start at today.
            calendarView.setCurrentDate(CalendarDay.today());
            calendarView.setSelectedDate(CalendarDay.today());
            int backgroundRes;
            // Position 0 uses colorTheme directly. Position 1 uses picker entry 1 when colorTheme
            // equals entry 0, and entry 3 otherwise. Any other position gets 0, which removes the
            // background.
            switch (position) {
                case 0:
                    backgroundRes = colorTheme;
                    break;
                case 1: {
                    int firstEntry = ((Number) WidgetPickerDialog.ListHolder.getList().get(0)).intValue();
                    List pickerList = WidgetPickerDialog.ListHolder.getList();
                    backgroundRes = ((Number) (colorTheme == firstEntry ? pickerList.get(1) : pickerList.get(3))).intValue();
                    break;
                }
                default:
                    backgroundRes = 0;
            }

            // Set the background for the dialog widget
            background = holder.backgroundLayout;
            if (background == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imgBackground");
                throw null;
            }

            background.setBackgroundResource(backgroundRes);
            // This is an exact string match. Week mode is committed through the calendar's state
            // builder, and any other name takes the month branch below.
            if (Intrinsics.areEqual(widgetName, "WeekMediumAppWidget")) {
                calendarView = holder.calendarView;
                if (calendarView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                    throw null;
                }
                calendarView.state().edit().setCalendarDisplayMode(CalendarMode.WEEKS).commit();
                calendarView = holder.calendarView;
                if (calendarView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                    throw null;
                }
                holder.applyCalendarTheme(colorTheme, calendarView);
                recyclerView = holder.recyclerJobWeek;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobWeek");
                    throw null;
                }
                // Visibility is set explicitly on each bind, so the list is shown even if the
                // layout starts with it hidden.
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView = holder.recyclerJobWeek;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobWeek");
                    throw null;
                }
                // A fresh ListAdapter over the shared jobs list is built on each bind and attached
                // after the branch.
                listAdapter = new ListAdapter(jobs);
            } else {
                MaterialCalendarView monthCalendarView = holder.calendarView;
                if (monthCalendarView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                    throw null;
                }

                monthCalendarView.state().edit().setCalendarDisplayMode(CalendarMode.MONTHS).commit();
                monthCalendarView = holder.calendarView;
                if (monthCalendarView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                    throw null;
                }
                holder.applyCalendarTheme(colorTheme, monthCalendarView);
                recyclerView = holder.recyclerJobWeek;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobWeek");
                    throw null;
                }
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView = holder.recyclerJobWeek;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobWeek");
                    throw null;
                }
                listAdapter = new ListAdapter(jobs);
            }
        } else {
            // Handle the case for widget not located in the dialog
            holder.backgroundLayout = itemView.findViewById(R.id.background_dialog_widget);
            // This mode uses a different RecyclerView id, recycler_job_widget, and no calendar, so
            // neither the theme fields nor applyCalendarTheme are used here.
            holder.recyclerJobWidget = itemView.findViewById(R.id.recycler_job_widget);
            background = holder.backgroundLayout;
            if (background == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imgBackground");
                throw null;
            }

            // colorTheme is applied as the background resource in every case and is then compared
            // with picker entry 4 below.
            background.setBackgroundResource(colorTheme);
            int listEntry = ((Number) WidgetPickerDialog.ListHolder.getList().get(4)).intValue();
            recyclerView = holder.recyclerJobWidget;
            if (colorTheme == listEntry) {
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJob");
                    throw null;
                }

                listAdapter = new ListAdapter(jobs);
            } else {
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJob");
                    throw null;
                }

                listAdapter = new ListAdapter(jobs);
            }
        }

        // recyclerView and listAdapter are assigned on every path through the branches above, so
        // this single attach covers both modes.
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public int getItemCount() {
        // The page count equals the number of layout ids; an empty list shows no pages.
        return this.layouts.size();
    }
}
