/*
 * Shows categories as buttons with at most one selected, tracked in selectedPosition. A click
 * reaches CategoryClickListener (kind 0) through the holder, which sets selectedPosition and
 * redraws every row. Binding the selected row then calls viewModel.loadJobs with that category's
 * id. Button colors depend on two values fixed at construction: the screen background drawable id
 * and styleType. styleType's tints are applied after the background's, so they win for the
 * selected row.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elveBex.todolist.R;

import kotlin.jvm.internal.Intrinsics;
import todolist.model.Category;
import todolist.viewmodel.JobViewModel;

import java.util.ArrayList;
import java.util.List;

public final class CategoryButtonAdapter extends RecyclerView.Adapter {
    public final List<Category> categories;
    public final int backgroundResId;
    /**
     * Only values 1 to 6 change the selected tint, and only 2 changes the unselected tint. Any
     * other value leaves the background-based tint in place.
     */
    public final int styleType;
    /**
     * -1 means nothing is selected. No row matches it, so no bind calls loadJobs until a button is
     * clicked.
     */
    public int selectedPosition = -1;
    public final JobViewModel viewModel;

    public CategoryButtonAdapter(ArrayList<Category> categories, JobViewModel viewModel, int style, int backgroundResId) {
        this.categories = categories;
        this.viewModel = viewModel;
        this.styleType = style;
        this.backgroundResId = backgroundResId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        Intrinsics.checkNotNull(view);
        return new CategoryButtonHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns CategoryButtonHolder.
        CategoryButtonHolder holder = (CategoryButtonHolder) viewHolder;
        Category category = this.categories.get(position);

        boolean isSelected = this.selectedPosition == position;
        Intrinsics.checkNotNullParameter(category, "category");
        holder.button.setText(category.categoryName);

        Context context = holder.itemView.getContext();

        if (isSelected) {
            // The id is taken at the holder's adapter position. Because this runs on every bind of
            // the selected row, each notifyDataSetChanged asks the view model to load that
            // category's jobs again.
            int selectedCategoryId = this.categories.get(holder.getBindingAdapterPosition()).categoryId;
            this.viewModel.loadJobs(selectedCategoryId);

            // Resets the background drawable, since a recycled holder may have been styled for
            // another state.
            holder.button.setBackgroundResource(R.drawable.background_item_category);
            holder.button.setTextColor(ContextCompat.getColorStateList(context, R.color.white));

            // Selected tint depends on the screen background
            switch (this.backgroundResId) {
                case R.drawable.ic_backgroud_h1:
                    holder.button.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorPrimaryDarkBlue));
                    break;
                case R.drawable.ic_background_h8:
                    holder.button.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorPurpleCategoryChecked));
                    break;
                case R.drawable.ic_new_background_1:
                case R.drawable.ic_backgroud_h17:
                    holder.button.setTextColor(ContextCompat.getColor(holder.button.getContext(), R.color.white));
                    holder.button.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorNewPurpleCategory));
                    break;

                case R.drawable.ic_backgroud_h2:
                    holder.button.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.deepBlue));
                    break;
                case R.drawable.ic_backgroud_h3:
                case R.drawable.ic_backgroud_h5:
                case R.drawable.ic_backgroud_h9:
                    holder.button.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorBlueCategory));
                    break;
                case R.drawable.ic_backgroud_h11:
                    holder.button.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.themeGreen));
                    break;
            }

            // The style type overrides the background tint
            switch (this.styleType) {
                case 1:
                case 2:
                    holder.button.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorPrimaryDarkBlue));
                    break;
                case 3:
                    holder.button.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.iconBlue));
                    break;
                case 4:
                    holder.button.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.iconYellow));
                    break;
                case 5:
                    holder.button.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.iconRed));
                    break;
                case 6:
                    holder.button.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.iconPink));
                    break;
            }

        } else {
            // Unselected tint. The default case covers every background not listed.
            switch (backgroundResId) {
                case R.drawable.ic_backgroud_h5:
                    holder.button.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.themeBlackDart2));
                    holder.button.setTextColor(ContextCompat.getColor(holder.button.getContext(), R.color.colorPrimaryDarkBlue));
                    break;
                case R.drawable.ic_backgroud_h9:
                case R.drawable.ic_backgroud_h3:
                    holder.button.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorBlueCategoryChecked));
                    break;
                case R.drawable.ic_backgroud_h11:
                    holder.button.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.themeGreenLight));
                    break;
                case R.drawable.ic_new_background_1:
                case R.drawable.ic_backgroud_h17:
                    holder.button.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorNewPurpleUnselected));
                    break;
                case R.drawable.ic_background_h8:
                    holder.button.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorPurpleCategoryUnChecked));
                    break;
                default:
                    holder.button.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorBackGroundIcon));
            }

            // styleType 2 replaces whatever tint the background switch chose.
            if (this.styleType == 2) {
                holder.button.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorBlackBackGroundIcon));
            }
            // Black is set after the tint switch and overridden for two backgrounds below. For
            // ic_backgroud_h5 the text goes colorPrimaryDarkBlue, then black, then freshBlue,
            // which is what shows.
            holder.button.setTextColor(ContextCompat.getColorStateList(context, R.color.black));

            switch (backgroundResId) {
                case R.drawable.ic_backgroud_h5:
                    holder.button.setTextColor(ContextCompat.getColorStateList(context, R.color.freshBlue));
                    break;
                case R.drawable.ic_background_h8:
                    holder.button.setTextColor(ContextCompat.getColorStateList(context, R.color.lightPink));
                    break;
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // One button per category.
        return this.categories.size();
    }

	/**
	 * The click listener is created once per holder. It receives the holder, this adapter and the
	 * row view, with kind 0 selecting the category-button handler.
	 */
	@SuppressLint({"NotifyDataSetChanged"})
	public final class CategoryButtonHolder extends RecyclerView.ViewHolder {
		public final Button button;

		public CategoryButtonHolder(View view) {
			super(view);
			View buttonView = view.findViewById(R.id.btn_category_name);
			Intrinsics.checkNotNullExpressionValue(buttonView, "findViewById(...)");
			Button button = (Button) buttonView;
			this.button = button;
			button.setOnClickListener(new CategoryClickListener(this, CategoryButtonAdapter.this, view, 0));
		}
	}
}
