/*
 * Reacts to the sync switch being flipped, whether by the user or by code setting its state.
 * Turning it on loads events and sends the widget broadcast before the permission check, so both
 * happen even while the permission is missing; the toast and saveLastUpdated run only with the
 * permission granted. Turning it off clears the search results and dims linerSync. The preference
 * is written last in both cases.
 */
package app.themeimage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.calendar2.CalendarSyncDialogFragment;
import com.elveBex.todolist.R;
import com.elveBex.todolist.utlis.MyApplication;
import com.elveBex.todolist.view.CalendarSyncActivity;

import java.util.Collections;

/**
 * The sync switch of CalendarSyncActivity, as CalendarSyncSwitchListener is for the sync dialog.
 * On: loads this month's device events, tells the month widget, and asks for READ_CALENDAR (request
 * 100) when it is not granted. Off: empties searchResults. Both store the state under "boolean".
 */
public final class SyncSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final CalendarSyncActivity activity;

    public SyncSwitchListener(CalendarSyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.loadMonthEvents(activity);
            LocalBroadcastManager.getInstance(MyApplication.Holder.getInstance()).sendBroadcast(new Intent("com.elveBex.todolist.ACTION_UPDATE_MONTH_WIDGET"));
            // Without the grant, only the request is made here; the answer arrives in the
            // activity's onRequestPermissionsResult, not in this listener.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity, activity.getString(R.string.name_sync), Toast.LENGTH_SHORT).show();
                CalendarSyncDialogFragment.saveLastUpdated(activity, activity.sharedPreferences, activity.tvNameSync);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CALENDAR}, 100);
            }
            // Full opacity when on and half when off, so linerSync's look follows the switch.
            activity.linerSync.setAlpha(1.0f);
        } else {
            activity.jobViewModel.searchResults.setValue(Collections.emptyList());
            activity.linerSync.setAlpha(0.5f);
        }
        // The stored value follows isChecked even if the permission request is later denied.
        activity.sharedPreferences.edit().putBoolean("boolean", isChecked).apply();
    }
}
