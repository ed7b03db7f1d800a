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

/**
 * Adapter with one item per entry of layouts. Each entry is a layout resource id that is also used
 * as the view type. An item is either a dialog preview, with a calendar and a job list, or a plain
 * widget preview with only a job list.
 */
public final class WidgetAdapter extends RecyclerView.Adapter {
    /**
     * Each value here is inflated directly in onCreateViewHolder, so it must be a layout resource
     * id.
     */
    public final List<Integer> layouts;
    public final LayoutInflater inflater;
    public final int colorTheme;
    public final boolean isDialogWidget;
    public final Context context;
    /**
     * jobs starts as an empty list and widgetName as "". Both are read only when an item is bound,
     * so items already bound keep their old values until they are rebound.
     */
    public List<Job> jobs;
    public String widgetName;

    /**
     * The view fields are filled in onBindViewHolder, not in the constructor. Reading one before
     * its first bind throws UninitializedPropertyAccessException.
     */
    public static final class WidgetViewHolder extends RecyclerView.ViewHolder {
        public SharedPreferences sharedPreferences;
        public LinearLayout backgroundLayout;
        public MaterialCalendarView calendarView;
        public RecyclerView recyclerJobWidget;
        public RecyclerView recyclerJobWeek;
        /**
         * Both values are loaded from preferences only on the dialog path. They default to 0,
         * which matches no case in applyCalendarTheme.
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
         * Themes the calendar in three passes: the stored colour theme, then the stored image
         * theme, then the colorTheme argument checked against picker list entries 0 and 1. The
         * last pass always sets all three text appearances, so every text appearance set in the
         * first two passes is replaced. Only the selection colour survives from those passes, and
         * the background too unless colorTheme matches entry 0 or 1.
         */
        public final void applyCalendarTheme(int colorTheme, MaterialCalendarView calendarView) {
            LinearLayout var10000;
            int colorType321;
            // Same numbering as JobAdapter3's colour themes: 1 and 2 only change the header style,
            // and 0 or any unknown value changes nothing.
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
                    var10000 = this.backgroundLayout;
                    if (var10000 == null) {
                        // Thrown if backgroundLayout was never assigned by a bind. The message
                        // calls the field imgBackground.
                        Intrinsics.throwUninitializedPropertyAccessException("imgBackground");
                        throw null;
                    }

                    colorType321 = R.color.themBlueLight;
                    var10000.setBackgroundResource(colorType321);
                    break;
                case 4:
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.themeYellow));
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.themeYellow));
                    calendarView.setDateTextAppearance(R.style.CustomDateTextAppearance);
                    calendarView.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);
                    calendarView.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceBlue);
                    var10000 = this.backgroundLayout;
                    if (var10000 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgBackground");
                        throw null;
                    }

                    colorType321 = R.color.themeYellowLight;
                    var10000.setBackgroundResource(colorType321);
                    break;
                case 5:
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.themeRed));
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.themeRed));
                    calendarView.setDateTextAppearance(R.style.CustomDateTextAppearance);
                    calendarView.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);
                    calendarView.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceBlue);
                    var10000 = this.backgroundLayout;
                    if (var10000 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgBackground");
                        throw null;
                    }

                    colorType321 = R.color.themeRedLight;
                    var10000.setBackgroundResource(colorType321);
                    break;
                case 6:
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.themePink));
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.themePink));
                    calendarView.setDateTextAppearance(R.style.CustomDateTextAppearance);
                    calendarView.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);
                    calendarView.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceBlue);
                    var10000 = this.backgroundLayout;
                    if (var10000 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgBackground");
                        throw null;
                    }

                    colorType321 = R.color.themePinkLight;
                    var10000.setBackgroundResource(colorType321);
                    break;
                default:
                    break;
            }

            // Image themes are drawable resource ids. They run after the colour theme, so their
            // selection colour and background override it.
            switch (this.imageThemeValue) {
                case R.drawable.ic_background_h8:
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.colorPurpleCategoryChecked));
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.colorPurpleCategoryChecked));
                    calendarView.setDateTextAppearance(R.style.CustomDateTextAppearance);
                    calendarView.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);
                    calendarView.setHeaderTextAppearance(R.style.CustomHeaderTextAppearancePurple);
                    var10000 = this.backgroundLayout;
                    if (var10000 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgBackground");
                        throw null;
                    }

                    var10000.setBackgroundResource(R.color.colorLightPurple);
                    break;
                case R.drawable.ic_backgroud_h17:
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.colorPurpleCategoryChecked));
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.colorPurpleCategoryChecked));
                    calendarView.setDateTextAppearance(R.style.CustomDateTextAppearance);
                    calendarView.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);
                    calendarView.setHeaderTextAppearance(R.style.CustomHeaderTextAppearancePurple);
                    var10000 = this.backgroundLayout;
                    if (var10000 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgBackground");
                        throw null;
                    }

                    var10000.setBackgroundResource(R.color.colorLightPurple);
                    break;
                case R.drawable.ic_backgroud_h11:
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.themeGreenDark4));
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.themeGreenDark4));
                    calendarView.setDateTextAppearance(R.style.CustomDateTextAppearance);
                    calendarView.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);
                    calendarView.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceGreen);
                    var10000 = this.backgroundLayout;
                    if (var10000 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgBackground");
                        throw null;
                    }

                    var10000.setBackgroundResource(R.color.themeGreenLight);
                    break;
                case R.drawable.ic_new_background_1:
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.colorPurpleCategoryChecked));
                    calendarView.setSelectionColor(ContextCompat.getColor(this.context, R.color.colorPurpleCategoryChecked));
                    calendarView.setDateTextAppearance(R.style.CustomDateTextAppearance);
                    calendarView.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);
                    calendarView.setHeaderTextAppearance(R.style.CustomHeaderTextAppearancePurple);
                    var10000 = this.backgroundLayout;
                    if (var10000 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgBackground");
                        throw null;
                    }

                    var10000.setBackgroundResource(R.color.colorLightPurple);
                    break;
                default:
                    break;
            }

            int pending = WidgetPickerDialog.pendingSelection;
            int var9;
            label79:
            if (colorTheme != ((Number) WidgetPickerDialog.ListHolder.getList().get(0)).intValue()) {
                if (colorTheme == ((Number) WidgetPickerDialog.ListHolder.getList().get(1)).intValue()) {
                    LinearLayout var8 = this.backgroundLayout;
                    if (var8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgBackground");
                        throw null;
                    }

                    var8.setBackgroundResource(R.color.white);
                    var9 = R.style.MyCalendarDateBlack;
                    break label79;
                }

                var9 = R.style.MyCalendarDate;
            } else {
                LinearLayout var7 = this.backgroundLayout;
                if (var7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgBackground");
                    throw null;
                }

                var7.setBackgroundResource(R.color.white);
                var9 = R.style.MyCalendarDateBlack;
            }

            calendarView.setWeekDayTextAppearance(var9);
            calendarView.setHeaderTextAppearance(var9);
            calendarView.setDateTextAppearance(var9);
        }
    }

    public WidgetAdapter(List<Integer> layouts, LayoutInflater inflater,
                         int colorTheme, boolean isDialogWidget, Context context) {
        super();
        Intrinsics.checkNotNullParameter(layouts, "layouts");
        this.layouts = layouts;
        this.inflater = inflater;
        this.colorTheme = colorTheme;
        this.isDialogWidget = isDialogWidget;
        this.context = context;
        // Starts empty so a bind before jobs is assigned shows an empty job list instead of
        // failing.
        this.jobs = Collections.emptyList();
        this.widgetName = "";
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the layout id itself. Entries with the same id share recycled holders.
        return ((Number)this.layouts.get(position)).intValue();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View var3 = this.inflater.inflate(viewType, parent, false);
        // -1 is MATCH_PARENT in both directions, so each item fills the RecyclerView.
        var3.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return new WidgetViewHolder(var3, this.context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder T, int position) {
        WidgetAdapter.WidgetViewHolder holder = (WidgetAdapter.WidgetViewHolder) T;
        List<Job> var3 = this.jobs;
        String var4 = this.widgetName;
        // Setting jobs or widgetName to null makes every bind fail here.
        Intrinsics.checkNotNullParameter(var3, "listJob");
        Intrinsics.checkNotNullParameter(var4, "nameWidget");
        int var5 = this.colorTheme;
        View var10 = holder.itemView;
        RecyclerView var21;
        ListAdapter var20;
        LinearLayout var8;
        // Views are looked up again on every bind, because the holder fields are only assigned
        // here. Both paths read the same background_dialog_widget id.
        if (this.isDialogWidget) {
            holder.backgroundLayout = (LinearLayout)var10.findViewById(R.id.background_dialog_widget);
            holder.calendarView = (MaterialCalendarView)var10.findViewById(R.id.calendarView_week);
            holder.recyclerJobWeek = (RecyclerView)var10.findViewById(R.id.recycler_job);
            // Mode 0 is MODE_PRIVATE. Missing keys read as 0, which leaves both theme switches in
            // applyCalendarTheme with no match.
            SharedPreferences var14 = holder.context.getSharedPreferences("MyPrefs", 0);
            holder.sharedPreferences = var14;

            // Read stored theme values
            if (var14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }

            holder.colorThemeValue = var14.getInt("key_color_theme", 0);
            var14 = holder.sharedPreferences;
            if (var14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }

            holder.imageThemeValue = var14.getInt("key_image_theme", 0);
            MaterialCalendarView var12 = holder.calendarView;
            if (var12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                throw null;
            }

            var12.setCurrentDate(CalendarDay.today());
            var12.setSelectedDate(CalendarDay.today());
            int var24;
            // The background depends on the item's position. Item 0 uses colorTheme as given. Item
            // 1 uses list entry 1 when colorTheme equals entry 0, otherwise entry 3. With list [a,
            // b, c, d, e] and colorTheme a, item 1 gets b; with any other colorTheme it gets d.
            // Any later item gets 0, which clears the background.
            switch (position) {
                case 0:
                    var24 = var5;
                    break;
                case 1: {
                    int pending = WidgetPickerDialog.pendingSelection;
                    int var13 = ((Number) WidgetPickerDialog.ListHolder.getList().get(0)).intValue();
                    List var9 = WidgetPickerDialog.ListHolder.getList();
                    var24 = ((Number) (var5 == var13 ? var9.get(1) : var9.get(3))).intValue();
                    break;
                }
                default:
                    var24 = 0;
            }

            // Set the background for the dialog widget
            var8 = holder.backgroundLayout;
            if (var8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imgBackground");
                throw null;
            }

            var8.setBackgroundResource(var24);
            // Only this exact name gets a week-mode calendar. Every other name, including the
            // default "", gets month mode. In both cases the mode is set before applyCalendarTheme
            // runs.
            if (Intrinsics.areEqual(var4, "WeekMediumAppWidget")) {
                var12 = holder.calendarView;
                if (var12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                    throw null;
                }
                var12.state().edit().setCalendarDisplayMode(CalendarMode.WEEKS).commit();
                var12 = holder.calendarView;
                if (var12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                    throw null;
                }
                // The adapter's colorTheme is passed through, so the last pass of
                // applyCalendarTheme compares it with the picker list.
                holder.applyCalendarTheme(var5, var12);
                var21 = holder.recyclerJobWeek;
                if (var21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobWeek");
                    throw null;
                }
                var21.setVisibility(View.VISIBLE);
                var21 = holder.recyclerJobWeek;
                if (var21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobWeek");
                    throw null;
                }
                // A new ListAdapter is built on every bind. It wraps the jobs list held at bind
                // time.
                var20 = new ListAdapter(var3);
            } else {
                MaterialCalendarView var10001 = holder.calendarView;
                if (var10001 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                    throw null;
                }

                var10001.state().edit().setCalendarDisplayMode(CalendarMode.MONTHS).commit();
                var10001 = holder.calendarView;
                if (var10001 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                    throw null;
                }
                holder.applyCalendarTheme(var5, var10001);
                var21 = holder.recyclerJobWeek;
                if (var21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobWeek");
                    throw null;
                }
                var21.setVisibility(View.VISIBLE);
                var21 = holder.recyclerJobWeek;
                if (var21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobWeek");
                    throw null;
                }
                var20 = new ListAdapter(var3);
            }
        } else {
            // Handle the case for widget not located in the dialog
            holder.backgroundLayout = (LinearLayout)var10.findViewById(R.id.background_dialog_widget);
            holder.recyclerJobWidget = (RecyclerView)var10.findViewById(R.id.recycler_job_widget);
            var8 = holder.backgroundLayout;
            if (var8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imgBackground");
                throw null;
            }

            var8.setBackgroundResource(var5);
            int pending = WidgetPickerDialog.pendingSelection;
            // Entry 4 of the picker list is compared with colorTheme. Both outcomes bind the same
            // kind of adapter to recyclerJobWidget.
            int var7 = ((Number) WidgetPickerDialog.ListHolder.getList().get(4)).intValue();
            var21 = holder.recyclerJobWidget;
            if (var5 == var7) {
                if (var21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJob");
                    throw null;
                }

                var20 = new ListAdapter(var3);
            } else {
                if (var21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJob");
                    throw null;
                }

                var20 = new ListAdapter(var3);
            }
        }

        // On the dialog path this is recyclerJobWeek, otherwise recyclerJobWidget. Each bind
        // replaces whatever adapter it had.
        var21.setAdapter((RecyclerView.Adapter)var20);
    }

    @Override
    public int getItemCount() {
        // One item per layouts entry. Positions beyond 1 only change the dialog background, which
        // they clear.
        return this.layouts.size();
    }
}
