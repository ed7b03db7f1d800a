/*
 * Opens a popup menu anchored to the clicked dot of a category row, inflated from the
 * update/insert category menu. Menu item clicks go to CategoryMenuListener with the same adapter,
 * category and position. That position is the one captured when CategoryAdapter bound the row.
 */
package app.adapters;

import android.view.View;
import android.widget.PopupMenu;

import com.elveBex.todolist.R;

import kotlin.jvm.internal.Intrinsics;
import todolist.model.Category;

public final class CategoryMenuClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final Category category;
    public final int position;

    public CategoryMenuClickListener(CategoryAdapter adapter, Category category, int position) {
        this.adapter = adapter;
        this.category = category;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CategoryAdapter categoryAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
        Category category = this.category;
        Intrinsics.checkNotNullParameter(category, "$category");
        // The popup uses the adapter's stored context and anchors to the clicked view.
        PopupMenu popup = new PopupMenu(categoryAdapter.context, view);
        popup.getMenuInflater().inflate(R.menu.menu_update_insert_category, popup.getMenu());
        popup.setOnMenuItemClickListener(new CategoryMenuListener(categoryAdapter, category, this.position));
        popup.show();
    }
}
