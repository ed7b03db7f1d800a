/*
 * Handles a tap on a category position. The position indexes listCategory, and the chosen
 * category's id goes to jobViewModel; id -1 also triggers loadAllJobs. It behaves like case 1 of
 * CategoryListHandler but keeps the list and view model in typed fields.
 */
package app.calendar;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import todolist.model.Category;
import todolist.viewmodel.JobViewModel;

public final class CategorySelectedListener implements Function1 {
    public final ArrayList listCategory;
    public final JobViewModel jobViewModel;

    public CategorySelectedListener(ArrayList listCategory, JobViewModel jobViewModel) {
        this.listCategory = listCategory;
        this.jobViewModel = jobViewModel;
    }

    @Override
    public final Object invoke(Object value) {
        Integer position = (Integer) value;
        ArrayList listCategory = this.listCategory;
        Intrinsics.checkNotNullParameter(listCategory, "$listCategory");
        JobViewModel jobViewModel = this.jobViewModel;
        Intrinsics.checkNotNullParameter(jobViewModel, "$jobViewModel");

        Intrinsics.checkNotNull(position);
        // A null position fails at checkNotNull above. A position outside the list makes get throw
        // IndexOutOfBoundsException.
        Category category = (Category) listCategory.get(position);
        int categoryId = category.categoryId;
        if (categoryId == -1) {
            jobViewModel.loadAllJobs();
        }
        jobViewModel.loadJobs(categoryId);

        return Unit.INSTANCE;
    }
}
