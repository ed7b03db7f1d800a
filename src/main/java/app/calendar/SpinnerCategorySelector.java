/*
 * A one-argument function that selects, in the spinner, the position of the category whose id
 * matches the stored categoryId. The argument passed to invoke is not used.
 */
package app.calendar;

import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import todolist.model.Category;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SpinnerCategorySelector implements Function1 {
    public final Spinner spinner;
    public final ArrayList listCategory;
    public final int categoryId;

    public SpinnerCategorySelector(Spinner spinner, ArrayList listCategory, int categoryId) {
        this.spinner = spinner;
        this.listCategory = listCategory;
        this.categoryId = categoryId;
    }

    @Override
    public final Object invoke(Object value) {
        List listCategory = this.listCategory;
        Intrinsics.checkNotNullParameter(listCategory, "$listCategory");
        Iterator it = listCategory.iterator();
        int index = 0;
        // A linear search: with duplicate ids the first match wins, and an empty list or no match
        // leaves index at -1, which is then passed to setSelection.
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            } else if (((Category) it.next()).categoryId == categoryId) {
                break;
            } else {
                index++;
            }
        }
        spinner.setSelection(index);
        return Unit.INSTANCE;
    }
}
