/*
 * Handles the sync switch of CalendarSyncDialogFragment. Turning it on reads calendar events for a
 * range around the current month and passes them to the fragment's JobViewModel. It then sends the
 * month-widget update broadcast and either records the sync time or asks for READ_CALENDAR with
 * code 100. Turning it off clears the results. In both cases it sets the row alpha and stores the
 * state under "boolean", which the dialog restores on its next build.
 */
package app.calendar2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.calendar.EventReader;

import com.elveBex.todolist.R;
import com.elveBex.todolist.utlis.MyApplication;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import todolist.viewmodel.JobViewModel;

public final class CalendarSyncSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Supplies the context, view model, preferences and views, all assigned in onCreateDialog()
     * before this listener is attached.
     */
    public final CalendarSyncDialogFragment fragment;

    public CalendarSyncSwitchListener(CalendarSyncDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        CalendarSyncDialogFragment fragment = this.fragment;
        View syncRow;
        float alpha;
        if (isChecked) {
            Context context = fragment.requireContext();

            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // One-based month; it is passed back as month - 1 for the start and as month for the
            // end, which is the next month in Calendar's zero-based numbering.
            int month = calendar.get(Calendar.MONTH) + 1;

            // Start and end bounds are computed on the same calendar instance
            Calendar rangeCalendar = Calendar.getInstance();
            rangeCalendar.set(year, month - 1, 1, 0, 0, 0);
            rangeCalendar.set(Calendar.MILLISECOND, 0);
            // Steps back to the Sunday on or before the 1st. If the 1st is a Wednesday, this moves
            // back three days. The start is that Sunday's midnight and the end below the
            // Saturday's 23:59:59, whatever the current time of day.
            while (rangeCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                rangeCalendar.add(Calendar.DATE, -1);
            }
            long startOfMonth = rangeCalendar.getTimeInMillis();

            // Trace for a current month of March: month is 3, so this sets April 1 at 23:59:59,
            // the week step moves to April 8, and the loop runs on to the Saturday on or after
            // that. For December the lenient Calendar rolls over to January of the next year, and
            // milliseconds stay 0 from the earlier set.
            rangeCalendar.set(year, month, 1, 23, 59, 59);
            rangeCalendar.add(Calendar.WEEK_OF_MONTH, 1);

            while (rangeCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
                rangeCalendar.add(Calendar.DATE, 1);
            }
            long endOfMonth = rangeCalendar.getTimeInMillis();

            List events = EventReader.readEvents(context, startOfMonth, endOfMonth);

            JobViewModel jobViewModel = fragment.jobViewModel;
            jobViewModel.searchResults.setValue(events);

            Intent intent = new Intent("com.elveBex.todolist.ACTION_UPDATE_MONTH_WIDGET");
            LocalBroadcastManager.getInstance(MyApplication.Holder.getInstance()).sendBroadcast(intent);

            if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.READ_CALENDAR") == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.name_sync), Toast.LENGTH_SHORT).show();
                CalendarSyncDialogFragment.saveLastUpdated(fragment.requireContext(), fragment.sharedPreferences, fragment.tvName);
            } else {
                // Ask for calendar read access through the parent fragment manager
                String[] permissions = {"android.permission.READ_CALENDAR"};
                fragment.requestPermissions(permissions, 100);
            }

            syncRow = fragment.linerSync;
            alpha = 1.0f;
        } else {

            JobViewModel jobViewModel = fragment.jobViewModel;
            // An empty list replaces any loaded events while sync is off.
            jobViewModel.searchResults.setValue(Collections.emptyList());

            syncRow = fragment.linerSync;
            alpha = 0.5f;
        }
        syncRow.setAlpha(alpha);

        SharedPreferences sharedPreferences = fragment.sharedPreferences;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("boolean", isChecked);
        editor.apply();
    }
}
