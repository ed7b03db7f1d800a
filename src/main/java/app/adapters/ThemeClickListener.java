/*
 * Handles clicks for several screens through one class. The constructor records an action number,
 * an owner and an argument, and onClick casts owner and argument to the types that action expects
 * before running one step. Actions 0 and 1 open the edit dialog for the job bound to a JobAdapter
 * or JobStatusAdapter row. Actions 2 and 3 open the delete dialog for a JobAdapter2 or JobAdapter3
 * row. Action 4 saves an image theme from ThemeActivity and restarts MainActivity, and any other
 * value opens the week widget picker.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import app.calendar.JobDialogs;
import app.calendar.WidgetPickerDialog;
import app.calendar.WeekWidgetUpdater;
import app.calendar2.WeekWidgetFragment;

import com.elveBex.todolist.view.MainActivity;
import com.elveBex.todolist.view.ThemeActivity;

import todolist.model.Job;
import todolist.model.Theme;
import todolist.viewmodel.CategoryViewModel;
import todolist.viewmodel.JobViewModel;

import java.util.ArrayList;
import java.util.List;

public final class ThemeClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick and fixes what owner and argument must be, so the three are only
     * valid as a matching set.
     */
    public final int action;

    /**
     * A row view holder for actions 0 to 3, a ThemeActivity for 4, otherwise a WeekWidgetFragment.
     * A wrong pairing throws ClassCastException at the cast.
     */
    public final Object owner;

    /**
     * The adapter owning the holder for actions 0 to 3, supplying context, view models and theme
     * values. The clicked Theme for 4. Otherwise a List of widget names handed to the picker.
     */
    public final Object argument;

    public ThemeClickListener(Object owner, int action, Object argument) {
        this.action = action;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                JobAdapter.JobViewHolder holder = (JobAdapter.JobViewHolder) owner;
                JobAdapter adapter = (JobAdapter) argument;
                String note;
                String dateEnd;
                String timeEnd;
                // The job is read from the holder at click time, so the dialog uses whatever was
                // bound last. The assignments inside the condition capture note, dateEnd and
                // timeEnd for the dialog, and if any of them is null the click ends with nothing
                // shown.
                Job job = holder.job;
                if (job == null || (note = job.note) == null || (dateEnd = job.dateEnd) == null || (timeEnd = job.timeEnd) == null) {
                    return;
                }
                String ringtone = job.ringtone;
                // A null ringtone also skips the dialog, so all four values must be present for it
                // to open.
                if (ringtone != null) {
                    JobDialogs jobDialogs = new JobDialogs();
                    Context context = adapter.context;
                    CategoryViewModel categoryViewModel = adapter.categoryViewModel;
                    JobViewModel jobViewModel = adapter.jobViewModel;
                    String name = holder.job.name;
                    int jobId = holder.job.jobId;
                    int categoryId = holder.job.categoryId;
                    LifecycleOwner lifecycleOwner = adapter.lifecycleOwner;
                    // A null value means the adapter's late-initialised lifecycleOwner was never
                    // set. The Kotlin intrinsic then throws UninitializedPropertyAccessException
                    // naming it, and the throw null after it is never reached.
                    if (lifecycleOwner == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lifecycleOwner");
                        throw null;
                    }
                    // JobAdapter passes colorStyle and themeId here, where the JobAdapter2 and
                    // JobAdapter3 branches pass colorTheme and imageTheme.
                    jobDialogs.showEditJobDialog(context, categoryViewModel, jobViewModel, name, note, dateEnd, timeEnd, jobId, categoryId, lifecycleOwner, ringtone, adapter.colorStyle, adapter.themeId);
                }
                return;
            }
            // Same edit step as action 0, for a JobStatusAdapter row.
            case 1: {
                JobStatusAdapter.JobStatusViewHolder holder = (JobStatusAdapter.JobStatusViewHolder) owner;
                JobStatusAdapter adapter = (JobStatusAdapter) argument;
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
                    jobDialogs.showEditJobDialog(context, categoryViewModel, jobViewModel, name, note, dateEnd, timeEnd, jobId, categoryId, lifecycleOwner, ringtone, adapter.colorStyle, adapter.themeId);
                }
                return;
            }
            case 2: {
                JobAdapter2.JobViewHolder holder = (JobAdapter2.JobViewHolder) owner;
                JobAdapter2 adapter = (JobAdapter2) argument;
                // JobAdapter2's holder keeps its job in boundJob rather than job. Deleting needs
                // only the id, so a null job is the only case skipped.
                Job job = holder.boundJob;
                if (job != null) {
                    int jobId = job.jobId;
                    Context context = adapter.context;
                    LifecycleOwner lifecycleOwner = adapter.lifecycleOwner;
                    // Same lifecycleOwner check as above. Without it the delete dialog is never
                    // shown.
                    if (lifecycleOwner == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lifecycleOwner");
                        throw null;
                    }
                    JobDialogs.showDeleteJobDialog(jobId, context, lifecycleOwner, adapter.categoryViewModel, adapter.jobViewModel, adapter.colorTheme, adapter.imageTheme);
                }
                return;
            }
            // Same delete step as action 2, for a JobAdapter3 row.
            case 3: {
                JobAdapter3.JobViewHolder holder = (JobAdapter3.JobViewHolder) owner;
                JobAdapter3 adapter = (JobAdapter3) argument;
                Job job = holder.job;
                if (job != null) {
                    int jobId = job.jobId;
                    Context context = adapter.context;
                    LifecycleOwner lifecycleOwner = adapter.lifecycleOwner;
                    if (lifecycleOwner == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lifecycleOwner");
                        throw null;
                    }
                    JobDialogs.showDeleteJobDialog(jobId, context, lifecycleOwner, adapter.categoryViewModel, adapter.jobViewModel, adapter.colorTheme, adapter.imageTheme);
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
                // A null imageColor leaves any stored key_image_theme unchanged, while the colour
                // theme is still set to 10.
                Number imageColor = theme.imageColor;
                if (imageColor != null) {
                    int imageTheme = imageColor.intValue();
                    edit.putInt("key_image_theme", imageTheme);
                }
                // 10 is the colour theme for which ColorThemeAdapter hides every done mark, so
                // once an image theme is saved no colour swatch shows as chosen.
                edit.putInt("key_color_theme", 10);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the MainActivity started next can read the new values.
                edit.apply();
                Intent intent = new Intent(activity, MainActivity.class);
                // NEW_TASK with CLEAR_TASK empties the current task so the new MainActivity is the
                // only activity in it, and finish() ends this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            default: {
                WeekWidgetFragment fragment = (WeekWidgetFragment) owner;
                List listNameWidget = (List) argument;
                WidgetPickerDialog widgetPickerDialog = fragment.themeSettings;
                Context context = fragment.requireContext();
                // Index 0 of the shared list is read for the week widget, while the list and month
                // pickers read indexes 5 and 2. get(0) throws on an empty list, and a non-Number
                // entry fails the cast.
                int widgetValue = ((Number) WidgetPickerDialog.ListHolder.getList().get(0)).intValue();
                List<Integer> previewLayouts = WeekWidgetUpdater.previewLayouts;
                ArrayList listJob = fragment.jobs;
                // The fragment's jobs list must already be set. Otherwise the intrinsic throws
                // before the picker opens.
                if (listJob == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listJob");
                    throw null;
                }
                // The weekBackground and valueWeek pair, together with the week preview layouts,
                // sets this call apart from the list and month pickers, which pass their own pairs
                // and layouts.
                widgetPickerDialog.showWidgetDialog(context, widgetValue, true, previewLayouts, listNameWidget, "weekBackground", "valueWeek", listJob);
                return;
            }
        }
    }
}
