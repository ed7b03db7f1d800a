package app.calendar;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Listener that writes the date chosen in a DatePickerDialog into a TextView.
 *
 * @param calendar  The Calendar instance to set with the chosen date
 * @param dateText  The TextView to display the formatted date
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final TextView dateText;

    public DateSetListener(
            Calendar calendar,
            TextView dateText
    ) {
        this.calendar = calendar;
        this.dateText = dateText;
    }

    /**
     * Called when a date is set in the DatePickerDialog.
     *
     * @param datePicker The DatePicker
     * @param year       Selected year
     * @param month      Selected month (0-11)
     * @param day   Selected day of month (1-31)
     */
    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        TextView textView = this.dateText;
        Intrinsics.checkNotNullParameter(textView, "$txtDate");

        // The month arrives 0-based but is printed 1-based, so month 0 with day 7 shows "07/01/"
        // followed by the year.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

        // Set the calendar fields and update the text view
        Calendar calendar = this.calendar;
        // Only year, month and day change; the time fields already in the shared calendar stay as
        // they were.
        calendar.set(year, month, day);

        String formattedDate = formatter.format(calendar.getTime());
        textView.setText(formattedDate);
    }
}
