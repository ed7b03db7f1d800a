/*
 * Routes one received value to one of five handlers picked by a fixed integer, and each handler
 * casts the stored target to the object it updates. Case 2 gets a Theme and opens a full-screen
 * theme preview dialog. Every other case gets a list of jobs and rebuilds lists, adapters or view
 * visibility from it. Cases share no state: each reads and writes only fields of its own target.
 * Every branch returns Unit, so the object can be passed anywhere a Kotlin one-argument function
 * is expected. The target must be the class that caseIndex expects, or the cast at the top of the
 * case throws ClassCastException.
 */
package app.calendar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ThemeSelectListener;
import app.adapters.TaskListAdapter;
import app.category.dao.RecordDao;
import app.calendar2.HomeFragment;
import app.calendar2.MonthWidgetFragment;
import app.widget.CalendarWidgetFactory;
import com.elveBex.todolist.R;
import com.elveBex.todolist.view.TaskCompletedActivity;
import com.elveBex.todolist.view.ThemeActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import todolist.model.Job;
import todolist.model.Theme;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared callback; caseIndex selects which screen or component the received value is applied to.
 */
public final class UiActionCallback implements Function1 {
    /**
     * Chosen once at construction and never changed: 0, 1, 2, 3 and 4 select their own case, and
     * any other value, including a negative one, falls to the default widget-factory case.
     */
    public final int caseIndex;
    /**
     * Object the selected case acts on; its runtime class must match the cast done by that case (a
     * list, an activity, a fragment or the widget factory).
     */
    public final Object target;

    /**
     * Pairs a case number with its target; nothing is checked here, so a mismatched pair only
     * fails later, when invoke casts the target.
     */
    public UiActionCallback(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * Handles one emitted value by running the case picked by caseIndex, then returns Unit. The
     * value's type depends on the case: a List of jobs for every case except 2, which takes a
     * Theme.
     */
    @Override
    public final Object invoke(Object value) {
        // Copies both fields into locals so every case reads the same pair for the whole call.
        int caseIndex = this.caseIndex;
        Object target = this.target;
        final Unit unit = Unit.INSTANCE;
        switch (caseIndex) {
            case 0:
                // Case 0 replaces the contents of a caller-held list in place, so other holders of
                // the same list reference see the new jobs.
                ArrayList jobs = (ArrayList) target;
                List emitted = (List) value;
                Intrinsics.checkNotNullParameter(jobs, "$jobs");
                // Clearing before adding replaces the contents instead of appending, so repeated
                // emissions never pile up duplicate jobs; a null emitted list makes addAll throw
                // NullPointerException after the list is already empty.
                jobs.clear();
                jobs.addAll(emitted);
                return unit;
            case 1:
                // Case 1 filters the received jobs down to completed ones and pushes them into the
                // completed-tasks screen's adapter.
                TaskCompletedActivity completedActivity = (TaskCompletedActivity) target;
                List arrayJob = (List) value;
                Intrinsics.checkNotNullParameter(completedActivity, "this$0");
                // Fails fast with NullPointerException if the emission is null, before any
                // filtering.
                Intrinsics.checkNotNull(arrayJob);
                Iterable<Job> iterable = (Iterable) arrayJob;
                ArrayList doneJobs = new ArrayList<>();
                for (Job job : iterable) {
                    // areEqual is null-safe, so a job whose status is null is skipped rather than
                    // throwing; only the exact lowercase string "done" counts.
                    if (Intrinsics.areEqual(job.status, "done")) {
                        doneJobs.add(job);
                    }
                }
                // The filtered list goes through the activity's own builder, and the builder's
                // result, not the raw jobs, becomes the adapter's items.
                ArrayList itemsForAdapter = TaskCompletedActivity.buildCompletedItems(doneJobs);
                TaskListAdapter taskListAdapter = completedActivity.completeJobAdapter;
                // The adapter must have been set up before the first emission; if not, this throws
                // UninitializedPropertyAccessException, so the throw null after it is never
                // reached.
                if (taskListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("completeJobAdapter");
                    throw null;
                }
                taskListAdapter.setItems(itemsForAdapter);
                // A full data-set change is signalled because setItems swaps the whole list, and
                // item-level change positions are not known.
                taskListAdapter.notifyDataSetChanged();
                Log.d("TaskCompletedActivity", "Filtered jobs: " + doneJobs);
                return unit;
            case 2:
                // Case 2 builds and shows a dialog that previews the chosen theme, with Cancel and
                // Apply buttons.
                ThemeActivity themeActivity = (ThemeActivity) target;
                Theme color = (Theme) value;
                Intrinsics.checkNotNullParameter(themeActivity, "this$0");
                Intrinsics.checkNotNullParameter(color, "color");
                // Inflated without a parent because the Dialog becomes the parent through
                // setContentView.
                View dialogView = themeActivity.getLayoutInflater().inflate(R.layout.theme_dialog, null);
                final Dialog dialog = new Dialog(themeActivity);
                dialog.setContentView(dialogView);
                Window window = dialog.getWindow();
                if (window != null) {
                    // -1 is MATCH_PARENT, so the dialog window fills the available width and
                    // height; if the dialog has no window, the default size stays.
                    window.setLayout(-1, -1);
                }
                View cancelView = dialogView.findViewById(R.id.btn_cancel);
                // Cancel only dismisses, so nothing about the theme changes unless Apply is
                // pressed.
                cancelView.setOnClickListener(v -> dialog.dismiss());
                View selectView = dialogView.findViewById(R.id.btn_apply);
                // Apply is handed to ThemeSelectListener together with the activity and the chosen
                // Theme, so applying the theme is handled outside this class.
                selectView.setOnClickListener(new ThemeSelectListener(themeActivity, 4, color));
                View previewView = dialogView.findViewById(R.id.preview);
                // The theme's background drawable id decides which preview image and which button
                // colours are used. If it is null or matches none of the six ids below, no branch
                // runs and the preview and both buttons keep their layout defaults; the dialog is
                // still shown.
                Integer background = color.color;
                // Preview image and button colors follow the chosen background
                if (background != null && background.intValue() == R.drawable.ic_white_backgroud) {
                    // White background: the preview uses its own image, Apply gets the dark-blue
                    // fill and Cancel the input colour.
                    previewView.setBackgroundResource(R.drawable.img_home_preview_8);
                    GradientDrawable selectBackground = new GradientDrawable();
                    selectBackground.setShape(GradientDrawable.RECTANGLE);
                    // A 100-pixel radius is at least half the height of any button up to 200
                    // pixels tall, so such buttons get fully rounded ends.
                    selectBackground.setCornerRadius(100.0f);
                    // The activity serves as the Context for resolving the colour resources.
                    Context context = themeActivity;
                    selectBackground.setColor(ContextCompat.getColor(context, R.color.colorPrimaryDarkBlue));
                    selectView.setBackground(selectBackground);
                    GradientDrawable cancelBackground = new GradientDrawable();
                    cancelBackground.setShape(GradientDrawable.RECTANGLE);
                    cancelBackground.setCornerRadius(100.0f);
                    cancelBackground.setColor(ContextCompat.getColor(context, R.color.colorInputJob));
                    // Each button gets its own new GradientDrawable; sharing one instance would
                    // make both buttons show the same fill.
                    cancelView.setBackground(cancelBackground);
                } else if (background != null && background.intValue() == R.drawable.ic_black_backgroud) {
                    // Black background: Apply gets pacificBlue and Cancel lightBlue2, with the
                    // matching preview image.
                    previewView.setBackgroundResource(R.drawable.img_home_preview_9);
                    GradientDrawable selectBackground = new GradientDrawable();
                    selectBackground.setShape(GradientDrawable.RECTANGLE);
                    selectBackground.setCornerRadius(100.0f);
                    selectBackground.setColor(ContextCompat.getColor(themeActivity, R.color.pacificBlue));
                    selectView.setBackground(selectBackground);
                    GradientDrawable cancelBackground = new GradientDrawable();
                    cancelBackground.setShape(GradientDrawable.RECTANGLE);
                    cancelBackground.setCornerRadius(100.0f);
                    cancelBackground.setColor(ContextCompat.getColor(themeActivity, R.color.lightBlue2));
                    cancelView.setBackground(cancelBackground);
                } else if (background != null && background.intValue() == R.drawable.ic_blue_backgroud) {
                    // Blue background: themeBlue fill on Apply and the lighter blue on Cancel.
                    previewView.setBackgroundResource(R.drawable.img_home_preview);
                    GradientDrawable selectBackground = new GradientDrawable();
                    selectBackground.setShape(GradientDrawable.RECTANGLE);
                    selectBackground.setCornerRadius(100.0f);
                    selectBackground.setColor(ContextCompat.getColor(themeActivity, R.color.themeBlue));
                    selectView.setBackground(selectBackground);
                    GradientDrawable cancelBackground = new GradientDrawable();
                    cancelBackground.setShape(GradientDrawable.RECTANGLE);
                    cancelBackground.setCornerRadius(100.0f);
                    cancelBackground.setColor(ContextCompat.getColor(themeActivity, R.color.themBlueLight));
                    cancelView.setBackground(cancelBackground);
                } else if (background != null && background.intValue() == R.drawable.ic_yellow_backgroud) {
                    // Yellow background: the yellow fill for Apply and its light variant for
                    // Cancel.
                    previewView.setBackgroundResource(R.drawable.img_home_preview_2);
                    GradientDrawable selectBackground = new GradientDrawable();
                    selectBackground.setShape(GradientDrawable.RECTANGLE);
                    selectBackground.setCornerRadius(100.0f);
                    selectBackground.setColor(ContextCompat.getColor(themeActivity, R.color.themeYellow));
                    selectView.setBackground(selectBackground);
                    GradientDrawable cancelBackground = new GradientDrawable();
                    cancelBackground.setShape(GradientDrawable.RECTANGLE);
                    cancelBackground.setCornerRadius(100.0f);
                    cancelBackground.setColor(ContextCompat.getColor(themeActivity, R.color.themeYellowLight));
                    cancelView.setBackground(cancelBackground);
                } else if (background != null && background.intValue() == R.drawable.ic_red_backgroud) {
                    // Red background: red fill for Apply and its light variant for Cancel.
                    previewView.setBackgroundResource(R.drawable.img_home_preview_4);
                    GradientDrawable selectBackground = new GradientDrawable();
                    selectBackground.setShape(GradientDrawable.RECTANGLE);
                    selectBackground.setCornerRadius(100.0f);
                    selectBackground.setColor(ContextCompat.getColor(themeActivity, R.color.themeRed));
                    selectView.setBackground(selectBackground);
                    GradientDrawable cancelBackground = new GradientDrawable();
                    cancelBackground.setShape(GradientDrawable.RECTANGLE);
                    cancelBackground.setCornerRadius(100.0f);
                    cancelBackground.setColor(ContextCompat.getColor(themeActivity, R.color.themeRedLight));
                    cancelView.setBackground(cancelBackground);
                } else if (background != null && background.intValue() == R.drawable.ic_pink_backgroud) {
                    // Pink background: pink fill for Apply and its light variant for Cancel.
                    previewView.setBackgroundResource(R.drawable.img_home_preview_6);
                    GradientDrawable selectBackground = new GradientDrawable();
                    selectBackground.setShape(GradientDrawable.RECTANGLE);
                    selectBackground.setCornerRadius(100.0f);
                    selectBackground.setColor(ContextCompat.getColor(themeActivity, R.color.themePink));
                    selectView.setBackground(selectBackground);
                    GradientDrawable cancelBackground = new GradientDrawable();
                    cancelBackground.setShape(GradientDrawable.RECTANGLE);
                    cancelBackground.setCornerRadius(100.0f);
                    cancelBackground.setColor(ContextCompat.getColor(themeActivity, R.color.themePinkLight));
                    cancelView.setBackground(cancelBackground);
                }
                // Shown only after the preview and both buttons have been styled, so the first
                // frame already has the theme's colours.
                dialog.show();
                return unit;
            case 3:
                // Case 3 refreshes the home fragment. It replaces allJobs, sorts the jobs into
                // done, future, previous and today lists, then sets each section's visibility and
                // reattaches its adapter.
                HomeFragment homeFragment = (HomeFragment) target;
                List jobList = (List) value;
                // Each fragment field read below must have been set up before the emission, or the
                // read throws UninitializedPropertyAccessException and the handler stops partway
                // through.
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                ArrayList<Job> arrayList = homeFragment.allJobs;
                if (arrayList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJob");
                    throw null;
                }
                // Clearing then adding replaces allJobs with the emission; a null emission makes
                // addAll throw after the list has already been cleared.
                arrayList.clear();
                ArrayList<Job> arrayList2 = homeFragment.allJobs;
                if (arrayList2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJob");
                    throw null;
                }
                arrayList2.addAll(jobList);
                ArrayList<Job> arrayList3 = homeFragment.allJobs;
                if (arrayList3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJob");
                    throw null;
                }
                // An empty job list takes the early-exit path that shows only the empty-state
                // view.
                boolean isEmpty = arrayList3.isEmpty();
                if (isEmpty) {
                    View view3 = homeFragment.linerEmpty;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linerEmpty");
                        throw null;
                    }
                    // The empty state shows linerEmpty and hides every section header and list,
                    // then returns without touching the per-section lists or adapters, which keep
                    // whatever they held before.
                    view3.setVisibility(View.VISIBLE);
                    View view4 = homeFragment.linerFutureJob;
                    if (view4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linerFuture");
                        throw null;
                    }
                    view4.setVisibility(View.GONE);
                    View view5 = homeFragment.linerPr;
                    if (view5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linerPr");
                        throw null;
                    }
                    view5.setVisibility(View.GONE);
                    View view6 = homeFragment.linerTodayJob;
                    if (view6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linerToday");
                        throw null;
                    }
                    view6.setVisibility(View.GONE);
                    View view7 = homeFragment.completedJobLayout;
                    if (view7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linerCompleted");
                        throw null;
                    }
                    view7.setVisibility(View.GONE);
                    View view8 = homeFragment.recyclerJob;
                    if (view8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerJob");
                        throw null;
                    }
                    view8.setVisibility(View.GONE);
                    View view9 = homeFragment.recyclerJobToday;
                    if (view9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerJobToday");
                        throw null;
                    }
                    view9.setVisibility(View.GONE);
                    View view10 = homeFragment.recyclerJobFuture;
                    if (view10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerJobFuture");
                        throw null;
                    }
                    view10.setVisibility(View.GONE);
                    View view11 = homeFragment.recyclerJobCompleted;
                    if (view11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerJobCompleted");
                        throw null;
                    }
                    view11.setVisibility(View.GONE);
                    // The done-tasks text view is hidden here too, and the empty branch returns
                    // from inside this check.
                    View view12 = homeFragment.showTaskDoneText;
                    if (view12 != null) {
                        view12.setVisibility(View.GONE);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("tvShowTaskDone");
                    throw null;
                }
                View view13 = homeFragment.linerEmpty;
                if (view13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linerEmpty");
                    throw null;
                }
                // The completed section stays hidden unless at least one job
                // was completed at today's midnight timestamp.
                int completedVisibility = View.GONE;
                // From here on the list is non-empty, so the empty-state view is hidden.
                view13.setVisibility(View.GONE);
                View view14 = homeFragment.linerFutureJob;
                if (view14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linerFuture");
                    throw null;
                }
                // Sections are first made visible, but each of these eight views is set again
                // below from its own list, so only the empty-state view keeps the value set in
                // this block.
                view14.setVisibility(View.VISIBLE);
                View view15 = homeFragment.linerPr;
                if (view15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linerPr");
                    throw null;
                }
                view15.setVisibility(View.VISIBLE);
                View view16 = homeFragment.linerTodayJob;
                if (view16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linerToday");
                    throw null;
                }
                view16.setVisibility(View.VISIBLE);
                View view17 = homeFragment.completedJobLayout;
                if (view17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linerCompleted");
                    throw null;
                }
                view17.setVisibility(View.VISIBLE);
                View view18 = homeFragment.recyclerJob;
                if (view18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJob");
                    throw null;
                }
                view18.setVisibility(View.VISIBLE);
                View view19 = homeFragment.recyclerJobToday;
                if (view19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobToday");
                    throw null;
                }
                view19.setVisibility(View.VISIBLE);
                View view20 = homeFragment.recyclerJobFuture;
                if (view20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobFuture");
                    throw null;
                }
                view20.setVisibility(View.VISIBLE);
                View view21 = homeFragment.recyclerJobCompleted;
                if (view21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobCompleted");
                    throw null;
                }
                view21.setVisibility(View.VISIBLE);
                // Snapshot of allJobs to sort; it was refilled above, so it holds exactly the
                // emitted jobs.
                ArrayList<Job> arrayList4 = homeFragment.allJobs;
                if (arrayList4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJob");
                    throw null;
                }
                // Today's date in the system default zone, used as the dividing line between
                // previous, today and future.
                LocalDate now = LocalDate.now();
                ArrayList<Job> arrayList5 = homeFragment.futureJobs;
                if (arrayList5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJobFuture");
                    throw null;
                }
                // All four target lists are cleared before sorting, so repeated emissions rebuild
                // them instead of appending duplicates.
                arrayList5.clear();
                ArrayList<Job> arrayList6 = homeFragment.previousJobs;
                if (arrayList6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJobPrevious");
                    throw null;
                }
                arrayList6.clear();
                ArrayList<Job> arrayList7 = homeFragment.todayJobs;
                if (arrayList7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJobToday");
                    throw null;
                }
                arrayList7.clear();
                ArrayList<Job> arrayList8 = homeFragment.doneJobs;
                if (arrayList8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJobDone");
                    throw null;
                }
                arrayList8.clear();
                // Jobs done today go to the done list; open jobs are sorted by end date
                for (Job job : arrayList4) {
                    // Parses dateEnd with day/month/year order and compares it to today: positive
                    // means a later date, negative an earlier one and zero means today. It runs
                    // for done jobs as well, so a null or non-matching dateEnd throws and ends the
                    // whole refresh.
                    int comparison = LocalDate.parse(job.dateEnd, DateTimeFormatter.ofPattern("dd/MM/yyyy")).compareTo(now);
                    if (Intrinsics.areEqual(job.status, "done")) {
                        // Midnight today in the system zone, in epoch milliseconds. A done job
                        // joins the done list only when dateTimeCompleted equals this exact value;
                        // one stored a single millisecond after midnight, or on another day, is
                        // not added anywhere.
                        long epochMilli = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                        Long completedAt = job.dateTimeCompleted;
                        if (completedAt != null && completedAt.longValue() == epochMilli) {
                            ArrayList<Job> arrayList9 = homeFragment.doneJobs;
                            if (arrayList9 != null) {
                                arrayList9.add(job);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("arrayJobDone");
                                throw null;
                            }
                        }
                    }
                    // Only jobs not marked done are sorted by date. For example, an open job
                    // ending tomorrow gives comparison 1 and goes to futureJobs, one ending
                    // yesterday gives -1 and goes to previousJobs, and one ending today gives 0
                    // and goes to todayJobs.
                    if (!Intrinsics.areEqual(job.status, "done")) {
                        if (comparison > 0) {
                            ArrayList<Job> arrayList10 = homeFragment.futureJobs;
                            if (arrayList10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("arrayJobFuture");
                                throw null;
                            } else {
                                arrayList10.add(job);
                            }
                        } else if (comparison < 0) {
                            ArrayList<Job> arrayList11 = homeFragment.previousJobs;
                            if (arrayList11 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("arrayJobPrevious");
                                throw null;
                            } else {
                                arrayList11.add(job);
                            }
                        } else {
                            ArrayList<Job> arrayList12 = homeFragment.todayJobs;
                            if (arrayList12 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("arrayJobToday");
                                throw null;
                            } else {
                                arrayList12.add(job);
                            }
                        }
                    }
                }
                // From here each section header and its list are shown only when the matching list
                // is non-empty.
                View view22 = homeFragment.linerFutureJob;
                if (view22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linerFuture");
                    throw null;
                }
                ArrayList<Job> arrayList13 = homeFragment.futureJobs;
                if (arrayList13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJobFuture");
                    throw null;
                }
                view22.setVisibility(arrayList13.isEmpty() ? View.GONE : View.VISIBLE);
                View view23 = homeFragment.recyclerJobFuture;
                if (view23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobFuture");
                    throw null;
                }
                ArrayList<Job> arrayList14 = homeFragment.futureJobs;
                if (arrayList14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJobFuture");
                    throw null;
                }
                view23.setVisibility(arrayList14.isEmpty() ? View.GONE : View.VISIBLE);
                View view24 = homeFragment.linerPr;
                if (view24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linerPr");
                    throw null;
                }
                ArrayList<Job> arrayList15 = homeFragment.previousJobs;
                if (arrayList15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJobPrevious");
                    throw null;
                }
                view24.setVisibility(arrayList15.isEmpty() ? View.GONE : View.VISIBLE);
                View view25 = homeFragment.recyclerJob;
                if (view25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJob");
                    throw null;
                }
                ArrayList<Job> arrayList16 = homeFragment.previousJobs;
                if (arrayList16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJobPrevious");
                    throw null;
                }
                view25.setVisibility(arrayList16.isEmpty() ? View.GONE : View.VISIBLE);
                View view26 = homeFragment.linerTodayJob;
                if (view26 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linerToday");
                    throw null;
                }
                ArrayList<Job> arrayList17 = homeFragment.todayJobs;
                if (arrayList17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJobToday");
                    throw null;
                }
                view26.setVisibility(arrayList17.isEmpty() ? View.GONE : View.VISIBLE);
                View view27 = homeFragment.recyclerJobToday;
                if (view27 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobToday");
                    throw null;
                }
                ArrayList<Job> arrayList18 = homeFragment.todayJobs;
                if (arrayList18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJobToday");
                    throw null;
                }
                view27.setVisibility(arrayList18.isEmpty() ? View.GONE : View.VISIBLE);
                // The completed section uses the completedVisibility flag declared earlier, which
                // starts as GONE.
                View view2 = homeFragment.completedJobLayout;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linerCompleted");
                    throw null;
                }
                ArrayList<Job> arrayList19 = homeFragment.doneJobs;
                if (arrayList19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJobDone");
                    throw null;
                }
                // An empty done list leaves completedVisibility at GONE.
                if (!arrayList19.isEmpty()) {
                    completedVisibility = View.VISIBLE;
                }
                view2.setVisibility(completedVisibility);
                // The done-tasks text depends on whether the DAO returns any record at all, not on
                // today's done list, so it can be visible while the completed section is hidden.
                RecordDao recordDao = homeFragment.jobDao;
                if (recordDao == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("jobDao");
                    throw null;
                }
                List allRecords = recordDao.getAllRecords();
                View view28 = homeFragment.showTaskDoneText;
                if (view28 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvShowTaskDone");
                    throw null;
                }
                view28.setVisibility(allRecords.isEmpty() ? View.GONE : View.VISIBLE);
                View view29 = homeFragment.recyclerJobCompleted;
                if (view29 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobCompleted");
                    throw null;
                }
                ArrayList<Job> arrayList20 = homeFragment.doneJobs;
                if (arrayList20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJobDone");
                    throw null;
                }
                view29.setVisibility(arrayList20.isEmpty() ? View.GONE : View.VISIBLE);
                // Each adapter is reattached to its list and told its whole data set changed, so
                // every section redraws from the refreshed data; any missing adapter or view
                // throws before its section updates.
                RecyclerView.Adapter overviewJobAdapter = homeFragment.futureJobAdapter;
                if (overviewJobAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterJobFuture");
                    throw null;
                }
                RecyclerView view30 = homeFragment.recyclerJobFuture;
                if (view30 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobFuture");
                    throw null;
                }
                view30.setAdapter(overviewJobAdapter);
                overviewJobAdapter.notifyDataSetChanged();
                RecyclerView.Adapter overviewJobAdapter2 = homeFragment.previousJobAdapter;
                if (overviewJobAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                RecyclerView view31 = homeFragment.recyclerJob;
                if (view31 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJob");
                    throw null;
                }
                view31.setAdapter(overviewJobAdapter2);
                overviewJobAdapter2.notifyDataSetChanged();
                RecyclerView.Adapter overviewJobAdapter3 = homeFragment.todayJobAdapter;
                if (overviewJobAdapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterJobToday");
                    throw null;
                }
                RecyclerView view32 = homeFragment.recyclerJobToday;
                if (view32 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobToday");
                    throw null;
                }
                view32.setAdapter(overviewJobAdapter3);
                overviewJobAdapter3.notifyDataSetChanged();
                RecyclerView.Adapter overviewJobAdapter4 = homeFragment.doneJobAdapter;
                if (overviewJobAdapter4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterJobDone");
                    throw null;
                }
                RecyclerView view33 = homeFragment.recyclerJobCompleted;
                if (view33 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobCompleted");
                    throw null;
                }
                view33.setAdapter(overviewJobAdapter4);
                overviewJobAdapter4.notifyDataSetChanged();
                return unit;
            case 4:
                // Case 4 replaces the month fragment's job list and rebuilds both month event
                // lists from it.
                MonthWidgetFragment monthFragment = (MonthWidgetFragment) target;
                List newJobs = (List) value;
                Intrinsics.checkNotNullParameter(monthFragment, "this$0");
                ArrayList arrayList21 = monthFragment.jobs;
                if (arrayList21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listJob");
                    throw null;
                }
                // Cleared before addAll so the list holds only the new emission; checkNotNull
                // throws on a null emission after the clear has already run.
                arrayList21.clear();
                ArrayList arrayList22 = monthFragment.jobs;
                if (arrayList22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listJob");
                    throw null;
                }
                Intrinsics.checkNotNull(newJobs);
                arrayList22.addAll(newJobs);
                ArrayList arrayList23 = monthFragment.jobs;
                if (arrayList23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listJob");
                    throw null;
                }
                RecyclerView recyclerView = monthFragment.recyclerJobMonth1;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobMonth1");
                    throw null;
                }
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the emission arrives.
                Context context = monthFragment.requireContext();
                // getClass() on calendarStyler throws NullPointerException if it is null and
                // otherwise has no effect.
                monthFragment.calendarStyler.getClass();
                // Both recycler views are set up from the same jobs list and the fragment's
                // context, so they show the same events.
                CalendarViews.setupEventList(arrayList23, recyclerView, context);
                ArrayList arrayList24 = monthFragment.jobs;
                if (arrayList24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listJob");
                    throw null;
                }
                RecyclerView recyclerView2 = monthFragment.recyclerJobMonth2;
                if (recyclerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobMonth2");
                    throw null;
                }
                CalendarViews.setupEventList(arrayList24, recyclerView2, monthFragment.requireContext());
                return unit;
            default:
                // Default case, for any caseIndex other than 0 to 4: merges the month's tasks with
                // the emitted jobs and asks the widget factory to reload only when the merged list
                // changed.
                CalendarWidgetFactory factory = (CalendarWidgetFactory) target;
                List emittedJobs = (List) value;
                Intrinsics.checkNotNullParameter(factory, "this$0");
                // markedDates becomes monthTasks followed by the emitted jobs, in that order;
                // checkNotNull throws on a null emission after monthTasks has been copied in.
                factory.markedDates.clear();
                factory.markedDates.addAll(factory.monthTasks);
                ArrayList arrayList25 = factory.markedDates;
                Intrinsics.checkNotNull(emittedJobs);
                arrayList25.addAll(emittedJobs);
                // List equality compares the elements in order. For example, with monthTasks [A]
                // and emitted [B], markedDates is [A, B]: if allTasks already equals [A, B],
                // nothing further happens, otherwise the events are rebuilt.
                if (!Intrinsics.areEqual(factory.markedDates, factory.allTasks)) {
                    // The events list is rebuilt while holding its lock, so other code that locks
                    // on the same list never sees it half-filled.
                    synchronized (factory.events) {
                        factory.events.clear();
                        factory.events.addAll(factory.monthTasks);
                        factory.events.addAll(emittedJobs);
                        // allTasks now refers to the events list itself, so the next comparison is
                        // made against the live events contents.
                        factory.allTasks = factory.events;
                    }
                    // Called only after the lock is released, and only when the content changed.
                    factory.onDataSetChanged();
                }
                return unit;
        }
    }
}
