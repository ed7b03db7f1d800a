/*
 * Two click handlers are selected by kind. Kind 0 handles a ColorAdapter swatch: it marks the
 * clicked position selected, redraws every row, and restyles the clicked button with the check
 * drawable in its own color. It then stores the chosen name in both colorName and editColorName of
 * the TextFieldsViewModel. Any other kind opens the JobDialogs time picker for a TextView with the
 * given Context.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elveBex.todolist.R;

import java.util.List;

import app.calendar.JobDialogs;
import kotlin.jvm.internal.Intrinsics;
import todolist.viewmodel.TextFieldsViewModel;

public final class ColorClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Argument order by kind: 0 takes holder, adapter and row view; otherwise JobDialogs, TextView
     * and Context. The casts in onClick depend on this order.
     */
    public ColorClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

	@Override
    public final void onClick(View v) {
		
		switch (this.kind) {
			case 0: {
				ColorAdapter.ColorViewHolder holder = (ColorAdapter.ColorViewHolder) first;
		        ColorAdapter adapter = (ColorAdapter) second;
		        View itemView = (View) third;
		        
		        Intrinsics.checkNotNullParameter(holder, "this$0");
		        Intrinsics.checkNotNullParameter(adapter, "this$1");
		        Intrinsics.checkNotNullParameter(itemView, "$itemView");
				
		        int position = holder.getBindingAdapterPosition();
		        // -1 means the holder is no longer bound, so the click is ignored.
		        if (position == -1) return;
		        
		        adapter.selectedPosition = position;
		        // The redraw lets ColorAdapter's bind clear the check from the previously selected
		        // swatch.
		        adapter.notifyDataSetChanged();
		
		        List<String> colors = adapter.colorNames;
		        String colorName = colors.get(position);
		
		        int colorRes;
		        // Uses the same seven names as ColorAdapter's switch, so a new color has to be
		        // added to both or it throws here or on bind.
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
		        
		        View btnColor = holder.button;
		        
		        // The selected swatch shows the check drawable tinted with its color. Both colorName
		        // and editColorName receive the color name.
		        if (position == adapter.selectedPosition) {
		            // Here the drawable is set before the tint, the reverse of the order used in
		            // ColorAdapter's bind.
		            btnColor.setBackgroundResource(R.drawable.ic_check);
		            btnColor.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), colorRes)));
		            
		            String selectedItem = colors.get(position);
		            TextFieldsViewModel textFieldsViewModel = adapter.viewModel;
		            textFieldsViewModel.colorName.setValue(selectedItem);
		            
		            String editColorName = colors.get(position);
		            textFieldsViewModel.editColorName.setValue(editColorName);
		      	} else {
		            btnColor.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), colorRes)));
		            btnColor.setBackgroundResource(R.drawable.background_button_category);
		        }
		        
				break;
			}
			
			// Taken for every kind other than 0.
			default: {
				JobDialogs dialogs = (JobDialogs) first;
		        TextView textView = (TextView) second;
		        Context context = (Context) third;
		        
		        Intrinsics.checkNotNullParameter(dialogs, "this$0");
		        Intrinsics.checkNotNullParameter(context, "$context");
		        Intrinsics.checkNotNull(textView);
		        
		        JobDialogs.showTimePickerDialog(textView, context);
				break;
			}
		}
	}
}
