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
    public final int caseIndex;
    public final Object target;

    /**
     * The index and the captured target are fixed for the life of the callback.
     */
    public UiActionCallback(int i, Object obj) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        Object obj2 = this.target;
        final Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                ArrayList jobs = (ArrayList) obj2;
                List it = (List) obj;
                Intrinsics.checkNotNullParameter(jobs, "$jobs");
                // Replaces the contents of the captured list in place, so holders of that list see
                // the new items. If it is the same object as jobs, clear empties both and the
                // result is an empty list. A null argument throws NullPointerException from
                // addAll.
                jobs.clear();
                jobs.addAll(it);
                return unit;
            case 1:
                TaskCompletedActivity this$0 = (TaskCompletedActivity) obj2;
                List arrayJob = (List) obj;
                final int i2 = TaskCompletedActivity.DEFAULT_THEME_CODE;
                // Fails fast with a named check when the captured activity is null.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A null job list fails here with NullPointerException before the adapter is
                // touched.
                Intrinsics.checkNotNull(arrayJob);
                // Jobs whose status is null or anything other than the exact string "done" are
                // dropped.
                Iterable<Job> iterable = (Iterable) arrayJob;
                ArrayList doneJobs = new ArrayList<>();
                for (Job job : iterable) {
                    if (Intrinsics.areEqual(job.status, "done")) {
                        doneJobs.add(job);
                    }
                }
                ArrayList itemsForAdapter = TaskCompletedActivity.buildCompletedItems(doneJobs);
                TaskListAdapter taskListAdapter = this$0.completeJobAdapter;
                // Throws UninitializedPropertyAccessException when the adapter has not been set
                // yet, so the filtered items are never shown.
                if (taskListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("completeJobAdapter");
                    throw null;
                }
                // The adapter's items are swapped wholesale, and notifyDataSetChanged redraws
                // every row.
                taskListAdapter.setItems(itemsForAdapter);
                taskListAdapter.notifyDataSetChanged();
                // Logs the complete filtered list on every update.
                Log.d("TaskCompletedActivity", "Filtered jobs: " + doneJobs);
                return unit;
            case 2:
                ThemeActivity this$02 = (ThemeActivity) obj2;
                Theme color = (Theme) obj;
                final int i3 = ThemeActivity.DEFAULT_THEME;
                // Both the activity and the chosen theme must be non-null before the dialog is
                // built.
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(color, "color");
                View binding = this$02.getLayoutInflater().inflate(R.layout.theme_dialog, null);
                // A new dialog and binding are created on each call, so repeated selections each
                // open their own dialog.
                final Dialog dialog = new Dialog(this$02);
                dialog.setContentView(binding);
                Window window = dialog.getWindow();
                if (window != null) {
                    // Negative one is MATCH_PARENT, so the dialog window fills the screen in both
                    // directions.
                    window.setLayout(-1, -1);
                }
                View cancelView = binding.findViewById(R.id.btn_cancel);
                cancelView.setOnClickListener(v -> dialog.dismiss());
                View selectView = binding.findViewById(R.id.btn_apply);
                selectView.setOnClickListener(new ThemeSelectListener(this$02, 4, color));
                View previewView = binding.findViewById(R.id.preview);
                // Colors and preview depend only on which background drawable the theme carries. A
                // null color or an unlisted drawable leaves the preview and both buttons with
                // their layout defaults.
                Integer num = color.color;
                // Preview image and button colors follow the chosen background
                if (num != null && num.intValue() == R.drawable.ic_white_backgroud) {
                    previewView.setBackgroundResource(R.drawable.img_home_preview_8);
                    GradientDrawable gradientDrawable1 = new GradientDrawable();
                    // Zero is GradientDrawable.RECTANGLE. A 100-pixel corner radius gives fully
                    // rounded ends on any button up to 200 pixels tall.
                    gradientDrawable1.setShape(0);
                    gradientDrawable1.setCornerRadius(100.0f);
                    Context context = this$02;
                    // Select uses the strong color of the theme and cancel the lighter one. The
                    // same pattern repeats in every branch below.
                    gradientDrawable1.setColor(ContextCompat.getColor(context, R.color.colorPrimaryDarkBlue));
                    selectView.setBackground(gradientDrawable1);
                    GradientDrawable gradientDrawable2 = new GradientDrawable();
                    gradientDrawable2.setShape(0);
                    gradientDrawable2.setCornerRadius(100.0f);
                    gradientDrawable2.setColor(ContextCompat.getColor(context, R.color.colorInputJob));
                    cancelView.setBackground(gradientDrawable2);
                } else if (num != null && num.intValue() == R.drawable.ic_black_backgroud) {
                    previewView.setBackgroundResource(R.drawable.img_home_preview_9);
                    GradientDrawable gradientDrawable3 = new GradientDrawable();
                    gradientDrawable3.setShape(0);
                    gradientDrawable3.setCornerRadius(100.0f);
                    gradientDrawable3.setColor(ContextCompat.getColor(this$02, R.color.pacificBlue));
                    selectView.setBackground(gradientDrawable3);
                    GradientDrawable gradientDrawable4 = new GradientDrawable();
                    gradientDrawable4.setShape(0);
                    gradientDrawable4.setCornerRadius(100.0f);
                    gradientDrawable4.setColor(ContextCompat.getColor(this$02, R.color.lightBlue2));
                    cancelView.setBackground(gradientDrawable4);
                } else if (num != null && num.intValue() == R.drawable.ic_blue_backgroud) {
                    previewView.setBackgroundResource(R.drawable.img_home_preview);
                    GradientDrawable gradientDrawable5 = new GradientDrawable();
                    gradientDrawable5.setShape(0);
                    gradientDrawable5.setCornerRadius(100.0f);
                    gradientDrawable5.setColor(ContextCompat.getColor(this$02, R.color.themeBlue));
                    selectView.setBackground(gradientDrawable5);
                    GradientDrawable gradientDrawable6 = new GradientDrawable();
                    gradientDrawable6.setShape(0);
                    gradientDrawable6.setCornerRadius(100.0f);
                    gradientDrawable6.setColor(ContextCompat.getColor(this$02, R.color.themBlueLight));
                    cancelView.setBackground(gradientDrawable6);
                } else if (num != null && num.intValue() == R.drawable.ic_yellow_backgroud) {
                    previewView.setBackgroundResource(R.drawable.img_home_preview_2);
                    GradientDrawable gradientDrawable7 = new GradientDrawable();
                    gradientDrawable7.setShape(0);
                    gradientDrawable7.setCornerRadius(100.0f);
                    gradientDrawable7.setColor(ContextCompat.getColor(this$02, R.color.themeYellow));
                    selectView.setBackground(gradientDrawable7);
                    GradientDrawable gradientDrawable8 = new GradientDrawable();
                    gradientDrawable8.setShape(0);
                    gradientDrawable8.setCornerRadius(100.0f);
                    gradientDrawable8.setColor(ContextCompat.getColor(this$02, R.color.themeYellowLight));
                    cancelView.setBackground(gradientDrawable8);
                } else if (num != null && num.intValue() == R.drawable.ic_red_backgroud) {
                    previewView.setBackgroundResource(R.drawable.img_home_preview_4);
                    GradientDrawable gradientDrawable9 = new GradientDrawable();
                    gradientDrawable9.setShape(0);
                    gradientDrawable9.setCornerRadius(100.0f);
                    gradientDrawable9.setColor(ContextCompat.getColor(this$02, R.color.themeRed));
                    selectView.setBackground(gradientDrawable9);
                    GradientDrawable gradientDrawable10 = new GradientDrawable();
                    gradientDrawable10.setShape(0);
                    gradientDrawable10.setCornerRadius(100.0f);
                    gradientDrawable10.setColor(ContextCompat.getColor(this$02, R.color.themeRedLight));
                    cancelView.setBackground(gradientDrawable10);
                } else if (num != null && num.intValue() == R.drawable.ic_pink_backgroud) {
                    previewView.setBackgroundResource(R.drawable.img_home_preview_6);
                    GradientDrawable gradientDrawable11 = new GradientDrawable();
                    gradientDrawable11.setShape(0);
                    gradientDrawable11.setCornerRadius(100.0f);
                    gradientDrawable11.setColor(ContextCompat.getColor(this$02, R.color.themePink));
                    selectView.setBackground(gradientDrawable11);
                    GradientDrawable gradientDrawable12 = new GradientDrawable();
                    gradientDrawable12.setShape(0);
                    gradientDrawable12.setCornerRadius(100.0f);
                    gradientDrawable12.setColor(ContextCompat.getColor(this$02, R.color.themePinkLight));
                    cancelView.setBackground(gradientDrawable12);
                }
                // The dialog is shown even when no branch matched.
                dialog.show();
                return unit;
            case 3:
                HomeFragment this$03 = (HomeFragment) obj2;
                List job = (List) obj;
                final int i4 = HomeFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Each read of allJobs repeats the initialization check. The lateinit field can
                // only throw UninitializedPropertyAccessException here, never return null.
                ArrayList<Job> arrayList = this$03.allJobs;
                if (arrayList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJob");
                    throw null;
                }
                // If the received list is the same object as allJobs, clearing first empties both
                // and the screen is treated as empty. A null list reaches addAll and throws
                // NullPointerException.
                arrayList.clear();
                ArrayList<Job> arrayList2 = this$03.allJobs;
                if (arrayList2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJob");
                    throw null;
                }
                arrayList2.addAll(job);
                ArrayList<Job> arrayList3 = this$03.allJobs;
                if (arrayList3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJob");
                    throw null;
                }
                // An empty job list shows only linerEmpty. Every section header, list and the
                // done-task text is set to GONE, and the method returns before any bucketing or
                // adapter work.
                boolean isEmpty = arrayList3.isEmpty();
                if (isEmpty) {
                    View view3 = this$03.linerEmpty;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linerEmpty");
                        throw null;
                    }
                    // Zero is View.VISIBLE and eight is View.GONE throughout this branch.
                    view3.setVisibility(0);
                    View view4 = this$03.linerFutureJob;
                    if (view4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linerFuture");
                        throw null;
                    }
                    view4.setVisibility(8);
                    View view5 = this$03.linerPr;
                    if (view5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linerPr");
                        throw null;
                    }
                    view5.setVisibility(8);
                    View view6 = this$03.linerTodayJob;
                    if (view6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linerToday");
                        throw null;
                    }
                    view6.setVisibility(8);
                    View view7 = this$03.completedJobLayout;
                    if (view7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linerCompleted");
                        throw null;
                    }
                    view7.setVisibility(8);
                    View view8 = this$03.recyclerJob;
                    if (view8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerJob");
                        throw null;
                    }
                    view8.setVisibility(8);
                    View view9 = this$03.recyclerJobToday;
                    if (view9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerJobToday");
                        throw null;
                    }
                    view9.setVisibility(8);
                    View view10 = this$03.recyclerJobFuture;
                    if (view10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerJobFuture");
                        throw null;
                    }
                    view10.setVisibility(8);
                    View view11 = this$03.recyclerJobCompleted;
                    if (view11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerJobCompleted");
                        throw null;
                    }
                    view11.setVisibility(8);
                    View view12 = this$03.showTaskDoneText;
                    if (view12 != null) {
                        view12.setVisibility(8);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("tvShowTaskDone");
                    throw null;
                }
                View view13 = this$03.linerEmpty;
                if (view13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linerEmpty");
                    throw null;
                }
                // Eight is View.GONE. The completed section stays hidden unless at least one job
                // was completed at today's midnight timestamp.
                int i5 = 8;
                view13.setVisibility(8);
                View view14 = this$03.linerFutureJob;
                if (view14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linerFuture");
                    throw null;
                }
                view14.setVisibility(0);
                View view15 = this$03.linerPr;
                if (view15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linerPr");
                    throw null;
                }
                view15.setVisibility(0);
                View view16 = this$03.linerTodayJob;
                if (view16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linerToday");
                    throw null;
                }
                view16.setVisibility(0);
                View view17 = this$03.completedJobLayout;
                if (view17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linerCompleted");
                    throw null;
                }
                view17.setVisibility(0);
                View view18 = this$03.recyclerJob;
                if (view18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJob");
                    throw null;
                }
                view18.setVisibility(0);
                View view19 = this$03.recyclerJobToday;
                if (view19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobToday");
                    throw null;
                }
                view19.setVisibility(0);
                View view20 = this$03.recyclerJobFuture;
                if (view20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobFuture");
                    throw null;
                }
                view20.setVisibility(0);
                View view21 = this$03.recyclerJobCompleted;
                if (view21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobCompleted");
                    throw null;
                }
                view21.setVisibility(0);
                ArrayList<Job> arrayList4 = this$03.allJobs;
                if (arrayList4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJob");
                    throw null;
                }
                // Captured once and compared against each end date, so all jobs in one pass are
                // bucketed against the same day.
                LocalDate now = LocalDate.now();
                ArrayList<Job> arrayList5 = this$03.futureJobs;
                if (arrayList5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJobFuture");
                    throw null;
                }
                // The four bucket lists are cleared before regrouping, so a job is never carried
                // over from a previous update.
                arrayList5.clear();
                ArrayList<Job> arrayList6 = this$03.previousJobs;
                if (arrayList6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJobPrevious");
                    throw null;
                }
                arrayList6.clear();
                ArrayList<Job> arrayList7 = this$03.todayJobs;
                if (arrayList7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJobToday");
                    throw null;
                }
                arrayList7.clear();
                ArrayList<Job> arrayList8 = this$03.doneJobs;
                if (arrayList8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJobDone");
                    throw null;
                }
                arrayList8.clear();
                // Jobs done today go to the done list; open jobs are sorted by end date
                for (Job job2 : arrayList4) {
                    // The end date must be in dd/MM/yyyy form. A value in any other form throws
                    // DateTimeParseException and aborts the whole update, after the four bucket
                    // lists were already cleared above. The comparison runs for done jobs too, so
                    // a done job with a malformed dateEnd also aborts. Only the sign of compareTo
                    // is used: positive means a future date, negative a past date, zero today.
                    int compareTo = LocalDate.parse(job2.dateEnd, DateTimeFormatter.ofPattern("dd/MM/yyyy")).compareTo(now);
                    if (Intrinsics.areEqual(job2.status, "done")) {
                        // Start of today in the system default zone, recomputed for each job
                        // rather than taken from now. A job counts as done today only if
                        // dateTimeCompleted equals this midnight value exactly. A completion
                        // timestamp at any other instant of the day is never added to doneJobs.
                        long epochMilli = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                        Long l = job2.dateTimeCompleted;
                        // A null completion time never matches.
                        if (l != null && l.longValue() == epochMilli) {
                            ArrayList<Job> arrayList9 = this$03.doneJobs;
                            if (arrayList9 != null) {
                                arrayList9.add(job2);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("arrayJobDone");
                                throw null;
                            }
                        }
                    }
                    // Done jobs are never placed in the future, previous or today lists, whatever
                    // their end date. Open jobs go into exactly one of the three.
                    if (!Intrinsics.areEqual(job2.status, "done")) {
                        if (compareTo > 0) {
                            ArrayList<Job> arrayList10 = this$03.futureJobs;
                            if (arrayList10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("arrayJobFuture");
                                throw null;
                            } else {
                                arrayList10.add(job2);
                            }
                        } else if (compareTo < 0) {
                            ArrayList<Job> arrayList11 = this$03.previousJobs;
                            if (arrayList11 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("arrayJobPrevious");
                                throw null;
                            } else {
                                arrayList11.add(job2);
                            }
                        } else {
                            ArrayList<Job> arrayList12 = this$03.todayJobs;
                            if (arrayList12 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("arrayJobToday");
                                throw null;
                            } else {
                                arrayList12.add(job2);
                            }
                        }
                    }
                }
                View view22 = this$03.linerFutureJob;
                if (view22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linerFuture");
                    throw null;
                }
                ArrayList<Job> arrayList13 = this$03.futureJobs;
                if (arrayList13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJobFuture");
                    throw null;
                }
                // Each header and its list share one rule: GONE when the bucket is empty, VISIBLE
                // otherwise. This overrides the blanket VISIBLE set just above.
                view22.setVisibility(arrayList13.isEmpty() ? 8 : 0);
                View view23 = this$03.recyclerJobFuture;
                if (view23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobFuture");
                    throw null;
                }
                ArrayList<Job> arrayList14 = this$03.futureJobs;
                if (arrayList14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJobFuture");
                    throw null;
                }
                view23.setVisibility(arrayList14.isEmpty() ? 8 : 0);
                View view24 = this$03.linerPr;
                if (view24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linerPr");
                    throw null;
                }
                ArrayList<Job> arrayList15 = this$03.previousJobs;
                if (arrayList15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJobPrevious");
                    throw null;
                }
                view24.setVisibility(arrayList15.isEmpty() ? 8 : 0);
                View view25 = this$03.recyclerJob;
                if (view25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJob");
                    throw null;
                }
                ArrayList<Job> arrayList16 = this$03.previousJobs;
                if (arrayList16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJobPrevious");
                    throw null;
                }
                view25.setVisibility(arrayList16.isEmpty() ? 8 : 0);
                View view26 = this$03.linerTodayJob;
                if (view26 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linerToday");
                    throw null;
                }
                ArrayList<Job> arrayList17 = this$03.todayJobs;
                if (arrayList17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJobToday");
                    throw null;
                }
                view26.setVisibility(arrayList17.isEmpty() ? 8 : 0);
                View view27 = this$03.recyclerJobToday;
                if (view27 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobToday");
                    throw null;
                }
                ArrayList<Job> arrayList18 = this$03.todayJobs;
                if (arrayList18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJobToday");
                    throw null;
                }
                view27.setVisibility(arrayList18.isEmpty() ? 8 : 0);
                View view2 = this$03.completedJobLayout;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linerCompleted");
                    throw null;
                }
                ArrayList<Job> arrayList19 = this$03.doneJobs;
                if (arrayList19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJobDone");
                    throw null;
                }
                // An empty done list leaves i5 at GONE.
                if (!arrayList19.isEmpty()) {
                    i5 = 0;
                }
                view2.setVisibility(i5);
                RecordDao recordDao = this$03.jobDao;
                if (recordDao == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("jobDao");
                    throw null;
                }
                // Visibility of showTaskDoneText follows the stored records from jobDao, not
                // doneJobs. It can therefore be visible while the done-today list is hidden. The
                // DAO is queried on whatever thread invokes this callback.
                List allRecords = recordDao.getAllRecords();
                View view28 = this$03.showTaskDoneText;
                if (view28 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvShowTaskDone");
                    throw null;
                }
                // Hidden only when the DAO returns no records at all.
                view28.setVisibility(allRecords.isEmpty() ? 8 : 0);
                View view29 = this$03.recyclerJobCompleted;
                if (view29 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobCompleted");
                    throw null;
                }
                ArrayList<Job> arrayList20 = this$03.doneJobs;
                if (arrayList20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayJobDone");
                    throw null;
                }
                view29.setVisibility(arrayList20.isEmpty() ? 8 : 0);
                // Each adapter is attached to its RecyclerView again on every update, then told
                // its data changed.
                RecyclerView.Adapter overviewJobAdapter = this$03.futureJobAdapter;
                if (overviewJobAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterJobFuture");
                    throw null;
                }
                RecyclerView view30 = this$03.recyclerJobFuture;
                if (view30 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobFuture");
                    throw null;
                }
                // Future jobs go to recyclerJobFuture and previous jobs to recyclerJob. The
                // pairing must match the buckets filled above.
                view30.setAdapter(overviewJobAdapter);
                overviewJobAdapter.notifyDataSetChanged();
                RecyclerView.Adapter overviewJobAdapter2 = this$03.previousJobAdapter;
                if (overviewJobAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                RecyclerView view31 = this$03.recyclerJob;
                if (view31 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJob");
                    throw null;
                }
                view31.setAdapter(overviewJobAdapter2);
                overviewJobAdapter2.notifyDataSetChanged();
                RecyclerView.Adapter overviewJobAdapter3 = this$03.todayJobAdapter;
                if (overviewJobAdapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterJobToday");
                    throw null;
                }
                RecyclerView view32 = this$03.recyclerJobToday;
                if (view32 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobToday");
                    throw null;
                }
                view32.setAdapter(overviewJobAdapter3);
                overviewJobAdapter3.notifyDataSetChanged();
                RecyclerView.Adapter overviewJobAdapter4 = this$03.doneJobAdapter;
                if (overviewJobAdapter4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterJobDone");
                    throw null;
                }
                RecyclerView view33 = this$03.recyclerJobCompleted;
                if (view33 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobCompleted");
                    throw null;
                }
                view33.setAdapter(overviewJobAdapter4);
                overviewJobAdapter4.notifyDataSetChanged();
                return unit;
            case 4:
                MonthWidgetFragment this$04 = (MonthWidgetFragment) obj2;
                List jobs2 = (List) obj;
                final int i6 = MonthWidgetFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // The list is refilled in place, then the same instance is handed to both month
                // lists, so both show identical jobs.
                ArrayList arrayList21 = this$04.jobs;
                if (arrayList21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listJob");
                    throw null;
                }
                arrayList21.clear();
                ArrayList arrayList22 = this$04.jobs;
                if (arrayList22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listJob");
                    throw null;
                }
                // A null job list throws here, after the fragment's list has already been cleared.
                Intrinsics.checkNotNull(jobs2);
                arrayList22.addAll(jobs2);
                ArrayList arrayList23 = this$04.jobs;
                if (arrayList23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listJob");
                    throw null;
                }
                RecyclerView recyclerView = this$04.recyclerJobMonth1;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobMonth1");
                    throw null;
                }
                Context context = this$04.requireContext();
                // Throws NullPointerException if calendarStyler is null; the returned class is not
                // used.
                this$04.calendarStyler.getClass();
                // Both month lists are rebuilt from the freshly refilled list, each with the
                // fragment's current context. requireContext throws if the fragment is detached.
                CalendarViews.setupEventList(arrayList23, recyclerView, context);
                ArrayList arrayList24 = this$04.jobs;
                if (arrayList24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listJob");
                    throw null;
                }
                RecyclerView recyclerView2 = this$04.recyclerJobMonth2;
                if (recyclerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobMonth2");
                    throw null;
                }
                CalendarViews.setupEventList(arrayList24, recyclerView2, this$04.requireContext());
                return unit;
            default:
                CalendarWidgetFactory this$05 = (CalendarWidgetFactory) obj2;
                List it2 = (List) obj;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // MarkedDates becomes monthTasks followed by the received items. A null argument
                // passes checkNotNull only as far as the throw, after markedDates has already been
                // cleared and refilled with monthTasks.
                this$05.markedDates.clear();
                // MonthTasks is added before the received items. The same order is used for events
                // below, so equal contents compare as equal.
                this$05.markedDates.addAll(this$05.monthTasks);
                ArrayList arrayList25 = this$05.markedDates;
                Intrinsics.checkNotNull(it2);
                arrayList25.addAll(it2);
                // Intrinsics.areEqual delegates to List.equals, so this is an order-sensitive,
                // element-by-element comparison. When markedDates matches allTasks, events is left
                // alone and no data-change notification is sent.
                if (!Intrinsics.areEqual(this$05.markedDates, this$05.allTasks)) {
                    // Events is rebuilt while holding its own monitor, so a reader that also locks
                    // on events sees either the old or the complete new list, never a half-filled
                    // one.
                    synchronized (this$05.events) {
                        this$05.events.clear();
                        this$05.events.addAll(this$05.monthTasks);
                        this$05.events.addAll(it2);
                        // After this, allTasks and events are the same list object. Later
                        // comparisons at the check above therefore compare markedDates against the
                        // current contents of events.
                        this$05.allTasks = this$05.events;
                    }
                    // Called outside the synchronized block, so the lock on events is not held
                    // during the refresh.
                    this$05.onDataSetChanged();
                }
                return unit;
        }
    }
}
