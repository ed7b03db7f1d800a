package app.calendar;

import android.content.Context;

import com.elveBex.todolist.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import todolist.model.Category;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Callback that processes a fresh list of Category and repopulates the shared listCategory.
 * Both modes put Category(-1, null, null, "All") at the top, then add all fetched categories.
 *
 * @param listCategory  The list to clear and refill
 * @param context       Context for string resources
 * @param mode          Selects the branch; both branches behave the same
 */
public final class CategoryListFiller implements Function1 {
    /**
     * mode only selects the branch; both branches build the same list.
     */
    public final int mode;
    public final ArrayList listCategory;
    public final Context context;

    public CategoryListFiller(
            ArrayList listCategory,
            Context context,
            int mode
    ) {
        this.mode = mode;
        this.listCategory = listCategory;
        this.context = context;
    }

    /**
     * @param result List of Category fetched from the database
     * @return Unit (always)
     */
    @Override
    public final Object invoke(Object result) {
        ArrayList list = listCategory;
        Context ctx = context;
        List<Category> newCategories = (List<Category>) result;
        if (mode != 0) {
            Intrinsics.checkNotNullParameter(list, "$listCategory");
            Intrinsics.checkNotNullParameter(ctx, "$context");
            // The list is cleared and refilled in place so every holder of this list sees the
            // change. Position 0 is always the "All" row.
            list.clear();
            String allLabel = ctx.getString(R.string.all);
            Intrinsics.checkNotNullExpressionValue(allLabel, "getString(...)");
            // Id -1 marks the "All" row. Its label is read from resources on every call, so it
            // follows the current locale.
            list.add(new Category(-1, null, null, allLabel));
            // A null result throws here after the clear, which leaves only the "All" row.
            list.addAll((Collection) newCategories);
        } else {
            Intrinsics.checkNotNullParameter(list, "$listCategory");
            Intrinsics.checkNotNullParameter(ctx, "$context");
            list.clear();
            String allLabel = ctx.getString(R.string.all);
            Intrinsics.checkNotNullExpressionValue(allLabel, "getString(...)");
            list.add(new Category(-1, null, null, allLabel));
            list.addAll((Collection) newCategories);
        }
        return Unit.INSTANCE;
    }
}
