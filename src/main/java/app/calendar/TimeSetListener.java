/*
 * Writes the time picked in a TimePickerDialog into a TextView as 24-hour text, using a shared
 * Calendar to build the value.
 */
package app.calendar;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Calendar calendar;
    public final TextView timeText;

    public TimeSetListener(
            Calendar calendar,
            TextView timeText
    ) {
        this.calendar = calendar;
        this.timeText = timeText;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        TextView textView = this.timeText;
        Intrinsics.checkNotNullParameter(textView, "$txtTime");
        // HH is the 0 to 23 hour, so hour 21 and minute 7 show as "21:07".
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        // Year, month and day are zeroed; only hour and minute are shown
        this.calendar.set(0, 0, 0, hour, minute);
        String formattedTime = formatter.format(this.calendar.getTime());
        textView.setText(formattedTime);
    }
}
