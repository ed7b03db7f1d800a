/*
 * Maps a chosen list position to a category and asks the job view model to load that category's
 * jobs. It is invoked as a one-argument Kotlin function that receives the position as a boxed
 * Integer.
 */
package app.calendar;

import java.util.ArrayList;

import todolist.model.Category;
import todolist.viewmodel.JobViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CategorySelectHandler implements Function1 {
    public final ArrayList listCategory;
    public final JobViewModel jobViewModel;

    public CategorySelectHandler(ArrayList listCategory, JobViewModel jobViewModel) {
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
        // A null position fails this check. A position outside listCategory makes the get below
        // throw IndexOutOfBoundsException.
        Intrinsics.checkNotNull(position);
        int categoryId = ((Category) listCategory.get(position)).categoryId;
        // An id of -1 also triggers loadAllJobs first. loadJobs below still runs for every id,
        // including -1.
        if (categoryId == -1) {
            jobViewModel.loadAllJobs();
        }
        jobViewModel.loadJobs(categoryId);
        return Unit.INSTANCE;
    }
}
