/*
 * Pushes an emitted job list into one of four holders chosen by kind: 0 is a plain ArrayList, 1 is
 * the category management screen's count list and its adapter, 2 is a week fragment's job list and
 * both of its recycler views, and any other value is a widget factory whose home-screen week lists
 * are then refreshed. target must have the runtime type its kind expects, or invoke fails with
 * ClassCastException. Each branch that applies data empties an existing list and refills it in
 * place, so other references to that same list object see the new contents.
 */
package app.calendar;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CategoryAdapter;
import app.calendar2.WeekWidgetFragment;
import app.widget.JobWidgetFactory;

import com.elveBex.todolist.view.ManageCategoryActivity;
import com.elveBex.todolist.view.widget.WeekLagerAppWidget;
import com.elveBex.todolist.view.widget.WeekMediumAppWidget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class JobListUpdater implements Function1 {
    /**
     * Branch selector for invoke. The values 0, 1 and 2 have their own cases, and every other
     * value, negative ones included, takes the widget branch.
     */
    public final int kind;
    /**
     * Owner object, cast in each branch to the type that kind implies.
     */
    public final Object target;

    public JobListUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // kind selects which owner's job list receives the new data
        switch (this.kind) {
            case 0:
                List emitted = (List) value;
                // The cast runs before the null check, so a wrong type throws ClassCastException,
                // while null fails the check itself.
                Intrinsics.checkNotNullParameter((ArrayList) this.target, "$jobs");
                ArrayList jobs = (ArrayList) this.target;
                jobs.clear();
                // emitted is not null-checked. A null value makes addAll throw
                // NullPointerException after jobs has already been cleared.
                jobs.addAll((Collection) emitted);
                return Unit.INSTANCE;
            case 1:
                List numberJobCategory = (List) value;
                ManageCategoryActivity manageCategoryActivity = (ManageCategoryActivity) this.target;
                Intrinsics.checkNotNullParameter(manageCategoryActivity, "this$0");
                // listCountJob is null-checked on every read. If it is unset, the method throws
                // UninitializedPropertyAccessException before anything is cleared.
                ArrayList arrayList2 = manageCategoryActivity.listCountJob;
                if (arrayList2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listCountJob");
                    throw null;
                }
                arrayList2.clear();
                ArrayList arrayList3 = manageCategoryActivity.listCountJob;
                if (arrayList3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listCountJob");
                    throw null;
                }
                arrayList3.addAll((Collection) numberJobCategory);
                // An unset adapter is detected only after listCountJob has been refilled, so the
                // counts still change even though the method throws.
                CategoryAdapter categoryAdapter = manageCategoryActivity.categoryAdapter;
                if (categoryAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("categoryManageAdapter");
                    throw null;
                }
                ArrayList arrayList4 = manageCategoryActivity.listCountJob;
                if (arrayList4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listCountJob");
                    throw null;
                }
                // The adapter receives the same list object, not a copy, so each later clear and
                // refill through this branch is visible to it.
                categoryAdapter.jobCounts = arrayList4;
                return Unit.INSTANCE;
            case 2:
                List weekJobs = (List) value;
                WeekWidgetFragment weekWidgetFragment = (WeekWidgetFragment) this.target;
                Intrinsics.checkNotNullParameter(weekWidgetFragment, "this$0");
                ArrayList arrayList5 = weekWidgetFragment.jobs;
                if (arrayList5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listJob");
                    throw null;
                }
                arrayList5.clear();
                ArrayList arrayList6 = weekWidgetFragment.jobs;
                if (arrayList6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listJob");
                    throw null;
                }
                // Unlike case 0, a null list is rejected here, but only after jobs has already
                // been emptied.
                Intrinsics.checkNotNull(weekJobs);
                arrayList6.addAll((Collection) weekJobs);
                ArrayList arrayList7 = weekWidgetFragment.jobs;
                if (arrayList7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listJob");
                    throw null;
                }
                RecyclerView recyclerView = weekWidgetFragment.recyclerJobWeek1;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobWeek1");
                    throw null;
                }
                Context context = weekWidgetFragment.requireContext();
                // getClass only dereferences calendarDecorator, so it throws NullPointerException
                // if that field is null. The list setup itself goes through the static
                // CalendarViews.setupEventList.
                weekWidgetFragment.calendarDecorator.getClass();
                // Both recycler views are handed the same jobs list object, each with a freshly
                // fetched fragment context.
                CalendarViews.setupEventList(arrayList7, recyclerView, context);
                ArrayList arrayList8 = weekWidgetFragment.jobs;
                if (arrayList8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listJob");
                    throw null;
                }
                RecyclerView recyclerView2 = weekWidgetFragment.recyclerJobWeek2;
                if (recyclerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerJobWeek2");
                    throw null;
                }
                CalendarViews.setupEventList(arrayList8, recyclerView2, weekWidgetFragment.requireContext());
                return Unit.INSTANCE;
            default:
                List newEntries = (List) value;
                JobWidgetFactory jobWidgetFactory = (JobWidgetFactory) this.target;
                Intrinsics.checkNotNullParameter(jobWidgetFactory, "this$0");
                // Equality here is equals(), not identity. A new but equal list skips both the
                // copy and the widget refresh, and entries keeps the older instance.
                if (!Intrinsics.areEqual(newEntries, jobWidgetFactory.entries)) {
                    ArrayList lockList = jobWidgetFactory.listJob;
                    if (lockList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listJob");
                        throw null;
                    }
                    // The clear, the refill and the entries update all run under the list's own
                    // monitor. Code that locks the same list never sees it empty or half filled.
                    synchronized (lockList) {
                        ArrayList arrayList9 = jobWidgetFactory.listJob;
                        if (arrayList9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("listJob");
                            throw null;
                        }
                        arrayList9.clear();
                        ArrayList arrayList10 = jobWidgetFactory.listJob;
                        if (arrayList10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("listJob");
                            throw null;
                        }
                        // Null input throws inside the lock, leaving listJob empty and entries
                        // unchanged.
                        Intrinsics.checkNotNull(newEntries);
                        arrayList10.addAll((Collection) newEntries);
                        jobWidgetFactory.entries = newEntries;
                    }
                    // Widgets are refreshed only when the list changed and only after the lock has
                    // been released. Both the large and the medium week widget providers are
                    // notified for the list_week view. On Android this makes their collection
                    // factories reload their data.
                    Context widgetContext = jobWidgetFactory.context;
                    Intrinsics.checkNotNullParameter(widgetContext, "context");
                    AppWidgetManager largeWidgetManager = AppWidgetManager.getInstance(widgetContext);
                    // getAppWidgetIds returns every placed instance of that provider. If none is
                    // placed, the array is empty and the notification reaches no widget.
                    largeWidgetManager.notifyAppWidgetViewDataChanged(largeWidgetManager.getAppWidgetIds(new ComponentName(widgetContext,
                            WeekLagerAppWidget.class)), com.elveBex.todolist.R.id.list_week);
                    AppWidgetManager mediumWidgetManager = AppWidgetManager.getInstance(widgetContext);
                    mediumWidgetManager.notifyAppWidgetViewDataChanged(mediumWidgetManager.getAppWidgetIds(new ComponentName(widgetContext,
                            WeekMediumAppWidget.class)), com.elveBex.todolist.R.id.list_week);
                }
                // Every branch returns Unit, so the caller cannot tell which path ran or whether
                // the widget refresh was skipped.
                return Unit.INSTANCE;
        }
    }
}
