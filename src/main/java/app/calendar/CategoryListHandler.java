/*
 * Runs one of three callbacks chosen by caseIndex, with owner and extra fixed at construction and
 * value supplied on each invoke. Case 0 rebuilds a category list with a synthetic "all" entry in
 * front. Case 1 treats value as a position in that list and loads the jobs for the chosen
 * category. Any other index applies a picked color to an icon adapter and re-marks the selected
 * icon. Every branch returns Unit.INSTANCE.
 */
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
 * Shared callback whose caseIndex decides the types of owner, extra and value. A mismatch throws
 * ClassCastException.
 */
public final class CategoryListHandler implements Function1 {
    /**
     * Values 0 and 1 pick the list branches; every other value, including negatives, reaches the
     * color branch.
     */
    public final int caseIndex;
    public final Object extra;
    public final Object owner;

    public CategoryListHandler(Object owner, int caseIndex, Object extra) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final Object invoke(final Object value) {
        // Only the color branch reads or sets this flag.
        int hasIcon = 0;
        switch (this.caseIndex) {
            case 0: {
                final ArrayList listCategory = (ArrayList) this.owner;
                final Context ctx = (Context) this.extra;
                final List categories = (List) value;
                Intrinsics.checkNotNullParameter(listCategory, "$listCategory");
                Intrinsics.checkNotNullParameter(ctx, "$context");
                // Clearing first keeps repeated calls from piling up. For example, three
                // categories always give a four-entry list, with "all" at position 0.
                listCategory.clear();
                String allLabel = ctx.getString(R.string.all);
                Intrinsics.checkNotNullExpressionValue(allLabel, "getString(...)");
                // The id -1 marks this synthetic entry, and case 1 tests for it when a position is
                // picked.
                Category all = new Category(-1, null, null, allLabel);
                listCategory.add(all);
                listCategory.addAll(categories);
                return Unit.INSTANCE;
            }
            case 1: {
                final ArrayList listCategory = (ArrayList) this.owner;
                final JobViewModel jobViewModel = (JobViewModel) this.extra;
                Integer index = (Integer) value;
                Intrinsics.checkNotNullParameter(listCategory, "$listCategory");
                Intrinsics.checkNotNullParameter(jobViewModel, "$jobViewModel");

                // value is a position in listCategory. A null fails here, and a position outside
                // the list makes get throw IndexOutOfBoundsException.
                Intrinsics.checkNotNull(index);
                Category selected = (Category) listCategory.get(index);
                int categoryId = selected.categoryId;
                // For id -1, loadAllJobs runs and then loadJobs(-1) runs as well, because there is
                // no else.
                if (categoryId == -1) {
                    jobViewModel.loadAllJobs();
                }
                jobViewModel.loadJobs(categoryId);
                return Unit.INSTANCE;
            }
            default: {
                ManageCategoryActivity activity = (ManageCategoryActivity) this.owner;
                IconAdapter adapter = (IconAdapter) this.extra;
                String colorValue = (String) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "$iconAdapter");
                // The color is stored on both the activity and the adapter, and
                // notifyDataSetChanged redraws every icon with it.
                activity.setSelectedColor(colorValue);
                adapter.colorName = colorValue;
                adapter.notifyDataSetChanged();
                String iconValue = activity.getSelectedIcon();
                // hasIcon is set only for a non-empty selectedIcon.
                if (iconValue != null && iconValue.length() != 0) hasIcon = 1;
                if (hasIcon != 0) {
                    List<String> icons = activity.icons;
                    if (icons == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("icons");
                    }
                    // indexOf returns -1 when the selected icon is not in icons, and that value is
                    // stored as the selected position.
                    adapter.selectedPosition = icons.indexOf(activity.getSelectedIcon());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
