/*
 * Shows one icon for each name in iconNames, resolving each name to a drawable in the app's
 * package, and keeps at most one selected row in selectedPosition. The selected icon is tinted
 * with the colour resource named by colorName and every other icon with colorText.
 * ActionClickListener in mode 0 changes the selection and writes the chosen name into viewModel.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elveBex.todolist.R;

import java.util.List;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import todolist.viewmodel.TextFieldsViewModel;

public final class IconAdapter extends RecyclerView.Adapter {

    public final List<String> iconNames;
    public final TextFieldsViewModel viewModel;

    /**
     * Name of a colour resource; null or empty means the selected icon uses colorText. It is set
     * from outside and takes effect on the next bind.
     */
    public String colorName;

    /**
     * -1 means no icon is selected, so every row binds with colorText.
     */
    public int selectedPosition = -1;

    public IconAdapter(List<String> iconNames, TextFieldsViewModel viewModel) {
        this.iconNames = iconNames;
        this.viewModel = viewModel;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon, parent, false);
        Intrinsics.checkNotNull(view);
        return new IconViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IconViewHolder iconViewHolder = (IconViewHolder) viewHolder;
        String iconName = this.iconNames.get(position);
        boolean isSelected = this.selectedPosition == position;
        Intrinsics.checkNotNullParameter(iconName, "iconName");
        View view = iconViewHolder.itemView;
        // getIdentifier returns 0 when no drawable has that name.
        int resId = view.getContext().getResources().getIdentifier(iconName, "drawable", view.getContext().getPackageName());
        ImageView imageView = iconViewHolder.iconView;
        imageView.setImageResource(resId);
        int colorRes;
        if (isSelected) {
            IconAdapter adapter = iconViewHolder.outer;
            String colorName = adapter.colorName;
            boolean hasColor = false;
            if (colorName != null && colorName.length() > 0) {
                hasColor = true;
            }
            if (hasColor) {
                colorRes = view.getContext().getResources().getIdentifier(
                        adapter.colorName, "color", view.getContext().getPackageName()
                );
            } else {
                colorRes = R.color.colorText;
            }
        } else {
            colorRes = R.color.colorText;
        }
        // Both branches set a filter, so a recycled holder never keeps a previous row's selection
        // tint.
        imageView.setColorFilter(ContextCompat.getColor(view.getContext(), colorRes));
    }

    @Override
    public final int getItemCount() {
        return this.iconNames.size();
    }

    public final class IconViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        /**
         * Passed to the click listener so that a click can update this adapter's selection.
         */
        private final IconAdapter outer;

        public IconViewHolder(View itemView) {
            super(itemView);
            this.outer = IconAdapter.this;
            View findViewById = itemView.findViewById(R.id.img_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");

            this.iconView = (ImageView) findViewById;

            // The position is read when the click happens, so a holder reused for another item
            // still selects the right one.
            this.iconView.setOnClickListener(new ActionClickListener(this, this.outer, itemView, 0));

        }
    }
}
