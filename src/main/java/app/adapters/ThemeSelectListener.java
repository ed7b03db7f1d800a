/*
 * Routes clicks for the same kinds of owner as ThemeClickListener, but with the job-row roles
 * swapped. Actions 0 and 1 open the delete dialog for a JobAdapter or JobStatusAdapter row, and 2
 * and 3 open the edit dialog for a JobAdapter2 or JobAdapter3 row. Action 4 turns a tapped colour
 * Theme from ThemeActivity into a colour theme number from 1 to 6, clears any saved image theme
 * and restarts MainActivity. Action 5 opens the list widget picker for a ListJobWidgetFragment,
 * and any other value opens the month widget picker for a MonthWidgetFragment.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import com.elveBex.todolist.R;
import com.elveBex.todolist.view.MainActivity;
import com.elveBex.todolist.view.ThemeActivity;

import app.calendar.JobDialogs;
import app.calendar.WidgetPickerDialog;
import app.calendar.ListWidgetUpdater;
import app.calendar.MonthWidgetUpdater;
import app.calendar2.ListJobWidgetFragment;
import app.calendar2.MonthWidgetFragment;

import todolist.model.Job;
import todolist.model.Theme;
import todolist.viewmodel.CategoryViewModel;
import todolist.viewmodel.JobViewModel;

import java.util.ArrayList;
import java.util.List;

public final class ThemeSelectListener implements View.OnClickListener {

    /**
     * Selects the onClick branch and fixes the types that owner and argument must have.
     */
    public final int action;

    /**
     * A row holder for actions 0 to 3, ThemeActivity for 4, ListJobWidgetFragment for 5, otherwise
     * MonthWidgetFragment. The cast throws ClassCastException if the pairing is wrong.
     */
    public final Object owner;

    /**
     * The row's adapter for actions 0 to 3, the Theme for 4, and a List of widget names for 5 and
     * above.
     */
    public final Object argument;

    public ThemeSelectListener(Object owner, int action, Object argument) {
        this.action = action;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // Red is the colour theme left over when no other branch below matches
        int colorTheme = 5;
        switch (action) {
            case 0: {
                JobAdapter.JobViewHolder holder = (JobAdapter.JobViewHolder) owner;
                JobAdapter adapter = (JobAdapter) argument;
                Job job = holder.job;
                // Only the id is needed to delete, so unlike the edit branches, a job with a null
                // note, date or time still gets the dialog.
                if (job != null) {
                    int jobId = job.jobId;
                    Context context = adapter.context;
                    LifecycleOwner lifecycleOwner = adapter.lifecycleOwner;
                    // When the adapter's lifecycleOwner was never set, the Kotlin intrinsic throws
                    // UninitializedPropertyAccessException, and throw null is never reached.
                    if (lifecycleOwner == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lifecycleOwner");
                        throw null;
                    }
                    // JobAdapter supplies colorStyle and themeId as the theme values, where
                    // JobAdapter2 and JobAdapter3 supply colorTheme and imageTheme.
                    JobDialogs.showDeleteJobDialog(jobId, context, lifecycleOwner, adapter.categoryViewModel, adapter.jobViewModel, adapter.colorStyle, adapter.themeId);
                }
                return;
            }
            // Same delete step as action 0, for a JobStatusAdapter row.
            case 1: {
                JobStatusAdapter.JobStatusViewHolder holder = (JobStatusAdapter.JobStatusViewHolder) owner;
                JobStatusAdapter adapter = (JobStatusAdapter) argument;
                Job job = holder.job;
                if (job != null) {
                    int jobId = job.jobId;
                    Context context = adapter.context;
                    LifecycleOwner lifecycleOwner = adapter.lifecycleOwner;
                    if (lifecycleOwner == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lifecycleOwner");
                        throw null;
                    }
                    JobDialogs.showDeleteJobDialog(jobId, context, lifecycleOwner, adapter.categoryViewModel, adapter.jobViewModel, adapter.colorStyle, adapter.themeId);
                }
                return;
            }
            case 2: {
                JobAdapter2.JobViewHolder holder = (JobAdapter2.JobViewHolder) owner;
                JobAdapter2 adapter = (JobAdapter2) argument;
                String note;
                String dateEnd;
                String timeEnd;
                Job job = holder.boundJob;
                // Editing needs note, dateEnd and timeEnd all non-null. The assignments in the
                // condition keep them for the dialog call, and a missing one ends the click with
                // nothing shown.
                if (job == null || (note = job.note) == null || (dateEnd = job.dateEnd) == null || (timeEnd = job.timeEnd) == null) {
                    return;
                }
                String ringtone = job.ringtone;
                // A null ringtone skips the dialog as well.
                if (ringtone != null) {
                    JobDialogs jobDialogs = new JobDialogs();
                    Context context = adapter.context;
                    CategoryViewModel categoryViewModel = adapter.categoryViewModel;
                    JobViewModel jobViewModel = adapter.jobViewModel;
                    String name = holder.boundJob.name;
                    int jobId = holder.boundJob.jobId;
                    int categoryId = holder.boundJob.categoryId;
                    LifecycleOwner lifecycleOwner = adapter.lifecycleOwner;
                    if (lifecycleOwner == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lifecycleOwner");
                        throw null;
                    }
                    jobDialogs.showEditJobDialog(context, categoryViewModel, jobViewModel, name, note, dateEnd, timeEnd, jobId, categoryId, lifecycleOwner, ringtone, adapter.colorTheme, adapter.imageTheme);
                }
                return;
            }
            // Same edit step as action 2, except that JobAdapter3's holder keeps its job in job
            // rather than boundJob.
            case 3: {
                JobAdapter3.JobViewHolder holder = (JobAdapter3.JobViewHolder) owner;
                JobAdapter3 adapter = (JobAdapter3) argument;
                String note;
                String dateEnd;
                String timeEnd;
                Job job = holder.job;
                if (job == null || (note = job.note) == null || (dateEnd = job.dateEnd) == null || (timeEnd = job.timeEnd) == null) {
                    return;
                }
                String ringtone = job.ringtone;
                if (ringtone != null) {
                    JobDialogs jobDialogs = new JobDialogs();
                    Context context = adapter.context;
                    CategoryViewModel categoryViewModel = adapter.categoryViewModel;
                    JobViewModel jobViewModel = adapter.jobViewModel;
                    String name = holder.job.name;
                    int jobId = holder.job.jobId;
                    int categoryId = holder.job.categoryId;
                    LifecycleOwner lifecycleOwner = adapter.lifecycleOwner;
                    if (lifecycleOwner == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lifecycleOwner");
                        throw null;
                    }
                    jobDialogs.showEditJobDialog(context, categoryViewModel, jobViewModel, name, note, dateEnd, timeEnd, jobId, categoryId, lifecycleOwner, ringtone, adapter.colorTheme, adapter.imageTheme);
                }
                return;
            }
            case 4: {
                ThemeActivity activity = (ThemeActivity) owner;
                Theme theme = (Theme) argument;
                SharedPreferences sharedPreferences = activity.prefs;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // The image theme key is removed and applied before the colour is checked. A Theme
                // whose colour matches no swatch therefore still clears the saved image theme,
                // then returns without changing the colour theme or leaving the screen.
                edit.remove("key_image_theme");
                edit.apply();
                Integer color = theme.color;
                // Each level goes deeper only while the colour is not that level's swatch, so the
                // first match sets the number: white 1, black 2, blue 3, yellow 4, pink 6. Red
                // leaves the starting 5 because its test does not enter the block. For example, a
                // pink drawable passes the five outer tests and fails the pink one, so it gets 6.
                // A null colour passes all six tests and returns. These are the same numbers
                // ColorThemeAdapter uses to mark each swatch.
                if (color == null || color.intValue() != R.drawable.ic_white_backgroud) {
                    if (color == null || color.intValue() != R.drawable.ic_black_backgroud) {
                        if (color == null || color.intValue() != R.drawable.ic_blue_backgroud) {
                            if (color == null || color.intValue() != R.drawable.ic_yellow_backgroud) {
                                if (color == null || color.intValue() != R.drawable.ic_red_backgroud) {
                                    if (color == null || color.intValue() != R.drawable.ic_pink_backgroud) {
                                        return;
                                    } else {
                                        colorTheme = 6;
                                    }
                                }
                            } else {
                                colorTheme = 4;
                            }
                        } else {
                            colorTheme = 3;
                        }
                    } else {
                        colorTheme = 2;
                    }
                } else {
                    colorTheme = 1;
                }
                // The preferences are fetched and checked again for a second edit, so the removal
                // and the new colour theme are applied as two separate writes, the removal first.
                SharedPreferences sharedPreferences2 = activity.prefs;
                if (sharedPreferences2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                edit2.putInt("key_color_theme", colorTheme);
                edit2.apply();
                Intent intent = new Intent(activity, MainActivity.class);
                // Clearing the task leaves the new MainActivity alone in it, and finish() closes
                // this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 5: {
                ListJobWidgetFragment fragment = (ListJobWidgetFragment) owner;
                List listNameWidget = (List) argument;
                WidgetPickerDialog widgetPickerDialog = fragment.widgetHelper;
                Context context = fragment.requireContext();
                // Index 5 of the shared list holds the list widget's value. A list with fewer than
                // six entries makes get throw IndexOutOfBoundsException, and a non-Number entry
                // fails the cast.
                int widgetValue = ((Number) WidgetPickerDialog.ListHolder.getList().get(5)).intValue();
                List<Integer> previewLayouts = ListWidgetUpdater.previewLayouts;
                ArrayList listJob = fragment.listJob;
                if (listJob == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listJob");
                    throw null;
                }
                // Unlike the week and month pickers, this call passes false as the third argument,
                // along with the ListBackground and valueList keys.
                widgetPickerDialog.showWidgetDialog(context, widgetValue, false, previewLayouts, listNameWidget, "ListBackground", "valueList", listJob);
                return;
            }
            default: {
                // Reached for any action other than 0 to 5, so every unexpected action number is
                // handled as the month widget, and the cast fails unless owner is a
                // MonthWidgetFragment.
                MonthWidgetFragment fragment = (MonthWidgetFragment) owner;
                List listNameWidget = (List) argument;
                WidgetPickerDialog widgetPickerDialog = fragment.themeState;
                Context context = fragment.requireContext();
                // Index 2 of the shared list holds the month widget's value.
                int widgetValue = ((Number) WidgetPickerDialog.ListHolder.getList().get(2)).intValue();
                List<Integer> previewLayouts = MonthWidgetUpdater.previewLayouts;
                ArrayList listJob = fragment.jobs;
                // The fragment's jobs list must already be set. Otherwise the intrinsic throws
                // before the picker opens.
                if (listJob == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listJob");
                    throw null;
                }
                widgetPickerDialog.showWidgetDialog(context, widgetValue, true, previewLayouts, listNameWidget, "MonthBackground", "valueMonth", listJob);
                return;
            }
        }
    }
}
