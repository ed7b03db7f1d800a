package app.calendar;

import android.content.Context;

import app.adapters.IconAdapter;

import com.elveBex.todolist.R;
import com.elveBex.todolist.view.ManageCategoryActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import todolist.model.Category;
import todolist.viewmodel.JobViewModel;

/**
 * Shared callback whose caseIndex decides the types of owner, extra and p0. A mismatch throws
 * ClassCastException.
 */
public final class CategoryListHandler implements Function1 {
    public final int caseIndex;
    public final Object extra;
    public final Object owner;

    public CategoryListHandler(Object obj, int i, Object obj2) {
        this.caseIndex = i;
        this.owner = obj;
        this.extra = obj2;
    }

    @Override
    public final Object invoke(final Object p0) {
        int i = 0;
        switch (this.caseIndex) {
            case 0: {
                final ArrayList arrayList = (ArrayList) this.owner;
                final Context ctx = (Context) this.extra;
                final List list = (List) p0;
                Intrinsics.checkNotNullParameter(arrayList, "$listCategory");
                Intrinsics.checkNotNullParameter(ctx, "$context");
                // Rebuilds the list with the "All" entry (id -1) at position 0, followed by the
                // emitted categories in order.
                arrayList.clear();
                String allLabel = ctx.getString(R.string.all);
                Intrinsics.checkNotNullExpressionValue(allLabel, "getString(...)");
                Category all = new Category(-1, null, null, allLabel);
                arrayList.add(all);
                arrayList.addAll(list);
                return Unit.INSTANCE;
            }
            case 1: {
                final ArrayList arrayList2 = (ArrayList) this.owner;
                final JobViewModel jobViewModel = (JobViewModel) this.extra;
                Integer index = (Integer) p0;
                Intrinsics.checkNotNullParameter(arrayList2, "$listCategory");
                Intrinsics.checkNotNullParameter(jobViewModel, "$jobViewModel");

                Intrinsics.checkNotNull(index);
                Category selected = (Category) arrayList2.get(index);
                int catId = selected.categoryId;
                // For id -1 both loadAllJobs and loadJobs(-1) run, in that order.
                if (catId == -1) {
                    jobViewModel.loadAllJobs();
                }
                jobViewModel.loadJobs(catId);
                return Unit.INSTANCE;
            }
            default: {
                ManageCategoryActivity activity = (ManageCategoryActivity) this.owner;
                IconAdapter adapter = (IconAdapter) this.extra;
                String colorValue = (String) p0;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "$iconAdapter");
                // Stores the picked color on the activity and the adapter, then repaints every
                // icon in that color.
                activity.setSelectedColor(colorValue);
                adapter.colorName = colorValue;
                adapter.notifyDataSetChanged();
                String iconValue = activity.getSelectedIcon();
                // i is reused as a flag that is set only for a non-empty selectedIcon.
                if (iconValue != null && iconValue.length() != 0) i = 1;
                if (i != 0) {
                    List<String> icons = activity.icons;
                    if (icons == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("icons");
                    }
                    // indexOf gives -1 when selectedIcon is not in icons.
                    adapter.selectedPosition = icons.indexOf(activity.getSelectedIcon());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
