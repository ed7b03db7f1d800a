/*
 * Builds the rows of the manage-categories screen. Each Category gets its name, an icon tinted
 * with its color, a job count, and a dot that opens a popup menu. onCreateViewHolder recounts jobs
 * for every category through the view model's repository and publishes the list to jobCounts.
 * onBindViewHolder reads counts from this adapter's own jobCounts field by position, so that list
 * needs at least as many entries as categories. Icons and colors are resolved by resource name at
 * bind time. Four background drawables switch the text and dot to white.
 */
package app.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elveBex.todolist.R;
import com.elveBex.todolist.view.ManageCategoryActivity;

import kotlin.jvm.internal.Intrinsics;
import todolist.model.Category;
import todolist.viewmodel.JobViewModel;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public final ManageCategoryActivity activity;
    /**
     * Drawable id of the screen background. It is only compared against fixed resource ids to
     * decide whether a row uses white text.
     */
    public final int backgroundResId;
    public final List<Category> categories;
    public final Context context;
    /**
     * Counts are matched to categories by index. jobCounts.get(position) in onBindViewHolder
     * throws IndexOutOfBoundsException if this list is shorter than categories.
     */
    public ArrayList<Integer> jobCounts;
    public final JobViewModel viewModel;

    public CategoryAdapter(Context context, ArrayList<Category> categories, JobViewModel viewModel, ArrayList<Integer> jobCounts, ManageCategoryActivity activity, int backgroundResId) {
        // Only context and activity are checked. categories, viewModel and jobCounts are stored as
        // given, so a null one fails later, in getItemCount or a bind.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.context = context;
        this.categories = categories;
        this.viewModel = viewModel;
        this.jobCounts = jobCounts;
        this.activity = activity;
        this.backgroundResId = backgroundResId;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manage_categories, parent, false);
        JobViewModel jobViewModel = this.viewModel;
        List<Category> categories = this.categories;
		// Throws if the category list is null, reporting it under the label listCategory.
		Intrinsics.checkNotNullParameter(categories, "listCategory");
        // Count the jobs of every category and publish the counts
        ArrayList<Integer> counts = new ArrayList<>();
        // Runs every time a holder is created, not once per bind, with one countJobs call per
        // category. For example, three categories produce a three-element list in the same order
        // as categories.
        for (Category category : categories) {
            counts.add(Integer.valueOf(jobViewModel.jobRepository.countJobs(category.categoryId)));
        }
        // The counts go to the view model's jobCounts, not to this adapter's field, which is what
        // onBindViewHolder reads.
        jobViewModel.jobCounts.setValue(counts);
        Intrinsics.checkNotNull(view);
        return new CategoryViewHolder(view);
    }

    /**
     * Looks up the four row views once per holder so binds reuse them. Each lookup throws if its
     * id is absent from the inflated layout.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageCategory;
        public final TextView nameView;
        public final TextView countView;
        public final ImageView dotView;

        public CategoryViewHolder(View view) {
            super(view);
            View imageView = view.findViewById(R.id.img_category);
            Intrinsics.checkNotNullExpressionValue(imageView, "findViewById(...)");
            this.imageCategory = (ImageView) imageView;
            View nameTextView = view.findViewById(R.id.tv_category_name);
            Intrinsics.checkNotNullExpressionValue(nameTextView, "findViewById(...)");
            this.nameView = (TextView) nameTextView;
            View countTextView = view.findViewById(R.id.tv_count_job);
            Intrinsics.checkNotNullExpressionValue(countTextView, "findViewById(...)");
            this.countView = (TextView) countTextView;
            View dotImageView = view.findViewById(R.id.img_dot);
            Intrinsics.checkNotNullExpressionValue(dotImageView, "findViewById(...)");
            this.dotView = (ImageView) dotImageView;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns CategoryViewHolder.
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        Category category = this.categories.get(position);
		Intrinsics.checkNotNullParameter(category, "category");
        holder.nameView.setText(category.categoryName);
        String iconName = category.iconName;
        if (iconName != null) {
            // Resolves the stored icon name to a drawable id in the app's own package on every
            // bind. A null iconName leaves whatever image the recycled row already had.
            holder.imageCategory.setImageResource(holder.itemView.getContext().getResources().getIdentifier(iconName, "drawable", holder.itemView.getContext().getPackageName()));
        }
        Integer resolvedColor = null;
        String colorName = category.colorName;
        if (colorName != null) {
            // The color name is resolved to a color resource id the same way and then to a color
            // int. getIdentifier returns 0 for an unknown name, which getColor cannot resolve.
            resolvedColor = Integer.valueOf(ContextCompat.getColor(this.context, holder.itemView.getContext().getResources().getIdentifier(colorName, "color", holder.itemView.getContext().getPackageName())));
        }
        // A tint is applied only when a color was resolved. Otherwise a recycled row keeps its
        // previous color filter.
        if (resolvedColor != null) {
            holder.imageCategory.setColorFilter(resolvedColor.intValue());
        }
        // Shows the count at the same index as the category, converted from Integer to its decimal
        // text.
        holder.countView.setText(String.valueOf(this.jobCounts.get(position).intValue()));
        // Dark backgrounds need white text and icons
        if (this.backgroundResId == R.drawable.ic_background_h8 || this.backgroundResId == R.drawable.ic_backgroud_h3 || this.backgroundResId == R.drawable.ic_backgroud_h5 || this.backgroundResId == R.drawable.ic_backgroud_h9) {
            holder.nameView.setTextColor(ContextCompat.getColor(this.context, R.color.white));
            holder.countView.setTextColor(ContextCompat.getColor(this.context, R.color.white));
            holder.dotView.setColorFilter(ContextCompat.getColor(this.context, R.color.white), PorterDuff.Mode.SRC_IN);
        }
        // A new listener is made on each bind and captures this bind's category and position.
        holder.dotView.setOnClickListener(new CategoryMenuClickListener(this, category, position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // The row count comes from categories alone; jobCounts does not affect it.
        return this.categories.size();
    }
}
