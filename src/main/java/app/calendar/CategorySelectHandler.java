package app.calendar;

import java.util.ArrayList;

import todolist.model.Category;
import todolist.viewmodel.JobViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a selected list position into a category id and asks the view model to load that
 * category's jobs.
 */
public final class CategorySelectHandler implements Function1 {
    public final ArrayList listCategory;
    public final JobViewModel jobViewModel;

    public CategorySelectHandler(ArrayList arrayList, JobViewModel jobViewModel) {
        this.listCategory = arrayList;
        this.jobViewModel = jobViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer position = (Integer) obj;
        ArrayList listCategory = this.listCategory;
        Intrinsics.checkNotNullParameter(listCategory, "$listCategory");
        JobViewModel jobViewModel = this.jobViewModel;
        Intrinsics.checkNotNullParameter(jobViewModel, "$jobViewModel");
        // A null position throws here, and one outside listCategory throws
        // IndexOutOfBoundsException.
        Intrinsics.checkNotNull(position);
        int i = ((Category) listCategory.get(position)).categoryId;
        // Id -1 also calls loadAllJobs, and loadJobs(-1) still runs after it.
        if (i == -1) {
            jobViewModel.loadAllJobs();
        }
        jobViewModel.loadJobs(i);
        return Unit.INSTANCE;
    }
}
