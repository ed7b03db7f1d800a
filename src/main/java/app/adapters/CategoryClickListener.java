/*
 * One click listener class serves three handlers, chosen by kind, and its three Object fields
 * carry each handler's arguments. Kind 0 handles a CategoryButtonAdapter button: it records the
 * selection, redraws the list, styles the clicked button and asks the JobViewModel for that
 * category's jobs. Kind 1 opens the JobDialogs date picker for a TextView. Any other kind saves an
 * edited category from ManageCategoryActivity's dialog and reloads the categories; the second
 * constructor sets it to 2.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elveBex.todolist.R;
import com.elveBex.todolist.view.ManageCategoryActivity;

import app.calendar.JobDialogs;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import todolist.model.Category;
import todolist.viewmodel.CategoryViewModel;
import todolist.viewmodel.JobViewModel;

public final class CategoryClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object third;
    public final Object second;

    /**
     * Argument order by kind: 0 takes holder, adapter and row view; 1 takes JobDialogs, TextView
     * and Context. Passing another order makes onClick's casts throw ClassCastException.
     */
    public CategoryClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Stores the category in second and the dialog view in third, matching what the default branch
     * reads.
     */
    public CategoryClickListener(ManageCategoryActivity activity, View dialogView, Category category) {
        this.kind = 2;
        this.first = activity;
        this.third = dialogView;
        this.second = category;
    }

	@Override
    public final void onClick(View v) {
        switch (kind) {
			case 0: {
				CategoryButtonAdapter.CategoryButtonHolder holder = (CategoryButtonAdapter.CategoryButtonHolder) first;
		        CategoryButtonAdapter adapter = (CategoryButtonAdapter) second;
		        View itemView = (View) third;
        
		        Intrinsics.checkNotNullParameter(holder, "this$0");
		        Intrinsics.checkNotNullParameter(adapter, "this$1");
		        Intrinsics.checkNotNullParameter(itemView, "$itemView");
		        // -1 means the holder is no longer bound to a position, so the click is ignored.
		        int position = holder.getBindingAdapterPosition();
		        if (position == -1) return;
		        adapter.selectedPosition = position;
		        // Redraws every row. The bind of the selected row also calls loadJobs, so the view
		        // model may receive loadJobs from both there and below.
		        adapter.notifyDataSetChanged();
		        int selectedPosition = adapter.selectedPosition;
		        
					Button btnCategory = holder.button;
					btnCategory.setBackgroundResource(R.drawable.background_item_category);
					
					if (position == selectedPosition) {
						Category category = adapter.categories.get(position);
						int categoryId = category.categoryId;
						
						btnCategory.setTextColor(ContextCompat.getColorStateList(itemView.getContext(), R.color.white));
						btnCategory.setBackgroundTintList(ContextCompat.getColorStateList(itemView.getContext(), R.color.colorPrimaryDarkBlue));
						
						JobViewModel jobViewModel = adapter.viewModel;
						// For categoryId -1, loadAllJobs runs first and then loadJobs(-1) runs as
						// well.
						if (categoryId == -1) jobViewModel.loadAllJobs();
						jobViewModel.loadJobs(categoryId);
						
						// Publishes the clicked position to categoryPosition for observers of the
						// view model.
						jobViewModel.categoryPosition.setValue(position);
						
					} else btnCategory.setBackgroundTintList(ContextCompat.getColorStateList(itemView.getContext(), R.color.colorBackGroundIcon));
				
				break;
			}
			case 1: {
				JobDialogs dialogs = (JobDialogs) first;
		        TextView textView = (TextView) second;
		        Context context = (Context) third;
		
		        Intrinsics.checkNotNullParameter(dialogs, "this$0");
		        Intrinsics.checkNotNullParameter(context, "$context");
		        Intrinsics.checkNotNull(textView);
		        
		        JobDialogs.showDatePickerDialog(textView, context);
				break;
			}
			
			default: {
				ManageCategoryActivity activity = (ManageCategoryActivity) first;
		        View dialogView = (View) third;
		        Category category = (Category) second;
		        
		        Intrinsics.checkNotNullParameter(activity, "this$0");
		        Intrinsics.checkNotNullParameter(category, "$category");
		        
		        EditText editText = activity.edtNameCategory;
		        // The activity's field is checked before use; an unset field throws
		        // UninitializedPropertyAccessException.
		        if (editText == null) {
		        	Intrinsics.throwUninitializedPropertyAccessException("edtNameCategory");
		        	throw null;
		        }
		        
		        // Surrounding whitespace is removed before validation, so "  Work " is checked and
		        // saved as "Work".
		        String categoryName = StringsKt.trim(editText.getText().toString()).toString();
		        Intrinsics.checkNotNull(dialogView);
		        
		        // The name, color and icon currently chosen in the activity are validated against
		        // the dialog view. Nothing is saved unless validateInput returns true.
		        if (activity.validateInput(dialogView, categoryName, activity.getColorName(), activity.getIconName())) {
					CategoryViewModel categoryViewModel = activity.categoryViewModel;
					if (categoryViewModel == null) {
						Intrinsics.throwUninitializedPropertyAccessException("categoryViewModel");
						throw null;
					}
					
					// The new Category keeps the original categoryId so the update targets the
					// same record. Color and icon are read again from the activity.
					categoryViewModel.categoryRepository.update(new Category(category.categoryId, activity.getColorName(), activity.getIconName(), categoryName));
					// The dialog is removed before the list is reloaded and the success toast is
					// shown.
					activity.removeDialogView(dialogView);
					
					CategoryViewModel reloadViewModel = activity.categoryViewModel;
					if (reloadViewModel == null) {
						Intrinsics.throwUninitializedPropertyAccessException("categoryViewModel");
						throw null;
					}
					reloadViewModel.loadCategories();
					Context context = dialogView.getContext();
					Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
					
					String updateSuccess = activity.getString(R.string.update_category_success);
					Intrinsics.checkNotNullExpressionValue(updateSuccess, "getString(...)");
					ManageCategoryActivity.Companion.showToast(context, updateSuccess);
				}
				
				break;
			}
		}
	}
}
