/*
 * Shows a list of color names as tinted buttons, with at most one selected, tracked in
 * selectedPosition. Each name maps to a color resource through a fixed switch of seven names; any
 * other name throws IllegalArgumentException on bind. The selected row shows the check drawable
 * and the rest show the plain category button drawable. A click reaches ColorClickListener (kind
 * 0), which updates selectedPosition, redraws the list and pushes the chosen name into the
 * TextFieldsViewModel.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elveBex.todolist.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import todolist.viewmodel.TextFieldsViewModel;

public final class ColorAdapter extends RecyclerView.Adapter {
    public final List<String> colorNames;
    /**
     * -1 means no swatch is selected, so the first binds show no check.
     */
    public int selectedPosition = -1;
    public final TextFieldsViewModel viewModel;

    public ColorAdapter(List<String> colorNames, TextFieldsViewModel viewModel) {
        this.colorNames = colorNames;
        this.viewModel = viewModel;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        Intrinsics.checkNotNull(view);
        return new ColorViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    	ColorViewHolder holder = (ColorViewHolder) viewHolder;
    	String colorName = this.colorNames.get(position);
    	boolean isSelected = this.selectedPosition == position;

    	// Rejects a null color name before the switch.
    	Intrinsics.checkNotNullParameter(colorName, "colorName");
        int colorRes;
        // The String switch matches exactly and is case-sensitive, so "Red" throws
        // IllegalArgumentException.
        switch (colorName) {
            case "red":
                colorRes = R.color.red;
                break;
            case "orange":
                colorRes = R.color.orange;
                break;
            case "yellow":
                colorRes = R.color.yellow;
                break;
            case "green":
                colorRes = R.color.green;
                break;
            case "lightBlue":
                colorRes = R.color.lightBlue;
                break;
            case "blue":
                colorRes = R.color.blue;
                break;
            case "purple":
                colorRes = R.color.purple;
                break;
            default:
                throw new IllegalArgumentException("Unknown color: " + colorName);
        }

        int backgroundResId;
        // Both branches apply the same tint; selection only changes which drawable is set.
        if (isSelected) {
            holder.button.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), colorRes)));
            backgroundResId = R.drawable.ic_check;
        } else {
            holder.button.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), colorRes)));
            backgroundResId = R.drawable.background_button_category;
        }
        holder.button.setBackgroundResource(backgroundResId);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.colorNames.size();
    }

	/**
	 * The listener is created once per holder, with kind 0 selecting the color-swatch handler.
	 */
	@SuppressLint({"NotifyDataSetChanged"})
	public final class ColorViewHolder extends RecyclerView.ViewHolder {
		public final Button button;
	
		public ColorViewHolder(View view) {
			super(view);
			View buttonView = view.findViewById(R.id.btn_color);
			Intrinsics.checkNotNullExpressionValue(buttonView, "findViewById(...)");
	        
	        this.button = (Button) buttonView;
			this.button.setOnClickListener(new ColorClickListener(this, ColorAdapter.this, view, 0));
		}
	}
}
