/*
 * Handles clicks for two different callers through one class, choosing the behavior by mode and
 * casting the three Object fields to the types that mode expects. In mode 0, built by
 * IconAdapter.IconViewHolder with the holder, its adapter and the row view, a click makes the
 * clicked row the adapter's single selection, writes its icon name into the view model and tints
 * the icon at once. In any other mode the fields are read as a JobDialogs, a TextView and a
 * Context, and the click is handed to JobDialogs.showDatePickerDialog.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elveBex.todolist.R;

import java.util.List;

import app.calendar.JobDialogs;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import todolist.viewmodel.TextFieldsViewModel;

// Shared click handler; mode 0 selects an icon, any other mode opens the date picker.
public final class ActionClickListener implements View.OnClickListener {

    /**
     * The types of these three fields depend on mode, and a mismatch shows up only as a
     * ClassCastException on click, not at construction.
     */
    public final Object owner;
    public final Object argument;
    public final Object extra;
    public final int mode;

    public ActionClickListener(Object owner, Object argument, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                IconAdapter.IconViewHolder iconViewHolder = (IconAdapter.IconViewHolder) owner;
                IconAdapter iconAdapter = (IconAdapter) argument;
                View itemView = (View) extra;
                Intrinsics.checkNotNullParameter(iconViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(iconAdapter, "this$1");
                Intrinsics.checkNotNullParameter(itemView, "$itemView");
                Log.d("key###", ":cmcmcc ");
                // Returns -1 while the holder is not bound to an item, for example during removal,
                // and then the click is ignored.
                int position = iconViewHolder.getBindingAdapterPosition();
                if (position != -1) {
                    // Set before notifyDataSetChanged so that the rebind that follows tints only
                    // this row and resets every other row to colorText.
                    iconAdapter.selectedPosition = position;
                    iconAdapter.notifyDataSetChanged();
                    int iconColorRes;
                    if (position == iconAdapter.selectedPosition) {
                        List<String> iconNames = iconAdapter.iconNames;
                        String iconName = iconNames.get(position);
                        TextFieldsViewModel textFieldsViewModel = iconAdapter.viewModel;
                        // The chosen icon name is pushed to both iconName and editIconName.
                        textFieldsViewModel.iconName.setValue(iconName);
                        String editIconName = iconNames.get(position);
                        textFieldsViewModel.editIconName.setValue(editIconName);
                        String colorName = iconAdapter.colorName;
                        boolean hasColor = false;
                        // A null or empty colorName, such as "", falls back to R.color.colorText.
                        if (colorName != null && colorName.length() > 0) {
                            hasColor = true;
                        }
                        if (hasColor) {
                            iconColorRes = itemView.getContext().getResources().getIdentifier(
                                    iconAdapter.colorName, "color", itemView.getContext().getPackageName());
                        } else {
                            iconColorRes = R.color.colorText;
                        }
                    } else {
                        iconColorRes = R.color.colorText;
                    }
                    ImageView imageView = iconViewHolder.iconView;
                    // Tints the clicked icon immediately, using the same colour rule that
                    // onBindViewHolder applies on the later rebind.
                    imageView.setColorFilter(ContextCompat.getColor(itemView.getContext(), iconColorRes));
                }
                break;
            default:
                JobDialogs jobDialogs = (JobDialogs) owner;
                TextView textView = (TextView) argument;
                Context context = (Context) extra;
                Intrinsics.checkNotNullParameter(jobDialogs, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                // Throws if the TextView is null, so the picker is opened only for a real view.
                Intrinsics.checkNotNull(textView);
                JobDialogs.showDatePickerDialog(textView, context);
                break;
        }
    }

}
