/*
 * Handles the confirm click of the category-deletion dialog. It passes the category id and job
 * count to the repository of the activity's CategoryViewModel, reloads the categories, then
 * dismisses the dialog.
 */
package listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.elveBex.todolist.view.ManageCategoryActivity;

import todolist.viewmodel.CategoryViewModel;

/**
 * OK of the delete-category dialog. The repository deletes the category only when jobCount is 0;
 * the list is then reloaded and the dialog closed.
 */
public final class DeleteCategoryClickListener implements View.OnClickListener {
    public final ManageCategoryActivity activity;
    public final int categoryId;
    public final int jobCount;
    public final AlertDialog dialog;

    public DeleteCategoryClickListener(ManageCategoryActivity activity, int categoryId, int jobCount, AlertDialog dialog) {
        this.activity = activity;
        this.categoryId = categoryId;
        this.jobCount = jobCount;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        CategoryViewModel categoryViewModel = activity.categoryViewModel;
        // jobCount is the value given when the listener was built; it is not read again at click
        // time.
        categoryViewModel.categoryRepository.deleteById(categoryId, jobCount);
        // The reload comes after the delete call so that the list is rebuilt from the new state.
        categoryViewModel.loadCategories();
        dialog.dismiss();
    }
}
