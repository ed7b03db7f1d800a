/*
 * Recolors the positive and negative buttons of a date picker dialog to the black color resource
 * when the dialog appears. The work waits for onShow because an AlertDialog only has buttons to
 * return from getButton once it has been created.
 */
package app.calendar;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import com.elveBex.todolist.R;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class DatePickerShowListener implements DialogInterface.OnShowListener {
    public final DatePickerDialog datePickerDialog;
    public final Context context;

    public DatePickerShowListener(
            DatePickerDialog datePickerDialog,
            Context context
    ) {
        this.datePickerDialog = datePickerDialog;
        this.context = context;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The DatePickerDialog field is read as an AlertDialog, which is the type that provides
        // getButton.
        AlertDialog dialog = this.datePickerDialog;
        Intrinsics.checkNotNullParameter(dialog, "$datePickerDialog");
        Context ctx = this.context;
        Intrinsics.checkNotNullParameter(ctx, "$context");

        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Intrinsics.checkNotNullExpressionValue(okButton, "getButton(...)");

        Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Intrinsics.checkNotNullExpressionValue(cancelButton, "getButton(...)");

        // ContextCompat.getColor turns the resource id into an actual color value, which is what
        // setTextColor expects; passing the raw id would give a wrong color.
        okButton.setTextColor(ContextCompat.getColor(ctx, R.color.black));
        cancelButton.setTextColor(ContextCompat.getColor(ctx, R.color.black));
    }
}
