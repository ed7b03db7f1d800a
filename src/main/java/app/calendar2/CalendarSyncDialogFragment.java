/*
 * Shows a dialog with one switch that turns calendar sync on or off, coloured from saved
 * preferences. onCreateDialog() reads "MyPrefs", colours the views first from the stored
 * background drawable ID and then from the colour theme number, and builds the JobViewModel. It
 * restores the switch before attaching CalendarSyncSwitchListener, which then works through this
 * fragment's public fields. That listener and onRequestPermissionsResult() share
 * sharedPreferences, tvName, linerSync and jobViewModel, and both record sync times through
 * saveLastUpdated().
 */
package app.calendar2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.category.dao.JobRepositoryImpl;
import app.category.dao.RecordDao;
import app.ui.MultiActionClickListener;

import com.elveBex.todolist.R;
import com.elveBex.todolist.database.AppDatabase;
import com.elveBex.todolist.service.MonthWidgetBroadcastReceiver;
import com.elveBex.todolist.utlis.MyApplication;

import todolist.viewmodel.JobViewModel;
import todolist.viewmodel.JobViewModelFactory;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public final class CalendarSyncDialogFragment extends DialogFragment {

    public RecordDao jobDao;
    /**
     * Starts empty, then becomes the last_updated string followed by the stored "text" value,
     * which is the leading-space timestamp written by saveLastUpdated().
     */
    public String lastUpdatedText = "";
    /**
     * linerSync is shown at alpha 0.5 while sync is off and 1.0 while on; both this class and the
     * switch listener set it.
     */
    public LinearLayout linearBackgroundCalendarSync, linerSync;
    public SwitchCompat switchPermission;
    /**
     * Scoped to this fragment through ViewModelProvider(this, ...); the switch listener puts
     * calendar events or an empty list into its searchResults.
     */
    public JobViewModel jobViewModel;
    /**
     * Holds the "boolean" preference as read when the dialog was built; later switch changes do
     * not update this field.
     */
    public boolean permissionGranted;
    public TextView tvName, tvDoneSync, tvCancelSync, tvSyncDesciption, tvTitleCanlendarSync, tvSchedule;
    /**
     * Colour theme number from "key_color_theme"; 0 when unset, and only 2 to 6 change any view
     * below.
     */
    public int colorTheme;
    /**
     * One receiver instance per fragment, so the same reference reaches unregisterReceiver() in
     * onDestroyView().
     */
    public final MonthWidgetBroadcastReceiver broadcastReceiver = new MonthWidgetBroadcastReceiver();
    public SharedPreferences sharedPreferences;

    /**
     * Builds the sync dialog. It inflates the layout, applies theme colours from "MyPrefs",
     * restores the switch from the "boolean" key, wires the listeners and registers
     * broadcastReceiver. onDestroyView() unregisters that receiver.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.activity_calendar_sync, null);
        // Both theme values fall back to 0 when unset, which gives the default white panel in the
        // first pass and changes nothing in the second.
        sharedPreferences = requireContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        colorTheme = sharedPreferences.getInt("key_color_theme", 0);
        // The stored value is a drawable resource ID, matched below against R.drawable constants.
        int imageBackGround = sharedPreferences.getInt("key_image_theme", 0);

        switchPermission = dialogView.findViewById(R.id.switch_name);
        tvName = dialogView.findViewById(R.id.tv_name_sync);
        linerSync = dialogView.findViewById(R.id.liner_sync);

        LinearLayout linearProgress = dialogView.findViewById(R.id.liner_progress);
        tvCancelSync = dialogView.findViewById(R.id.tv_cancel_sync);
        tvDoneSync = dialogView.findViewById(R.id.tv_done_sync);
        tvTitleCanlendarSync = dialogView.findViewById(R.id.tv_title_canlendar_sync);
        tvSyncDesciption = dialogView.findViewById(R.id.tv_sync_desciption);
        tvSchedule = dialogView.findViewById(R.id.tv_Schedule);
        linearBackgroundCalendarSync = dialogView.findViewById(R.id.linear_background_calendarSync);

        // Background pass: ic_backgroud_h3, h5 and h9 get white text on themeBlackDart2,
        // ic_background_h8 gets both the dark styling and switch tints, the remaining listed
        // images get switch tints on a white panel, and any other value gets only a white panel.
        switch (imageBackGround) {
            case R.drawable.ic_backgroud_h3:
                tvTitleCanlendarSync.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                tvSyncDesciption.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                tvSchedule.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                linearBackgroundCalendarSync.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.themeBlackDart2));
                break;
            case R.drawable.ic_backgroud_h5:
                tvTitleCanlendarSync.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                tvSyncDesciption.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                tvSchedule.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                linearBackgroundCalendarSync.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.themeBlackDart2));
                break;
            case R.drawable.ic_backgroud_h9:
                tvTitleCanlendarSync.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                tvSyncDesciption.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                tvSchedule.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                linearBackgroundCalendarSync.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.themeBlackDart2));
                break;
            case R.drawable.ic_backgroud_h17:
                setSwitchTrackTint(R.color.colorLightPurple, R.color.colorPurpleCategoryChecked);
                setSwitchThumbTint();
                tvDoneSync.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPurpleCategoryChecked));
                linearBackgroundCalendarSync.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
                break;
            case R.drawable.ic_backgroud_h11:
                tvDoneSync.setTextColor(ContextCompat.getColor(requireContext(), R.color.themeGreen));
                setSwitchTrackTint(R.color.themeGreen, R.color.themeGreenDark1);
                setSwitchThumbTint( );
                linearBackgroundCalendarSync.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
                break;
            case R.drawable.ic_background_h8:
                setSwitchTrackTint(R.color.themeBlue, R.color.colorPurpleCategoryChecked);
                setSwitchThumbTint();
                tvDoneSync.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPurpleCategoryChecked));

                tvTitleCanlendarSync.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                tvSyncDesciption.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                tvSchedule.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                linearBackgroundCalendarSync.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.themeBlackDart2));
                break;
            case R.drawable.ic_new_background_1:
                setSwitchTrackTint(R.color.colorLightPurple, R.color.colorPurpleCategoryChecked);
                setSwitchThumbTint();
                tvDoneSync.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPurpleCategoryChecked));
                linearBackgroundCalendarSync.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));


                break;
            default:
                linearBackgroundCalendarSync.setBackgroundResource(R.color.white);
                break;
        }
        // The colour pass runs second, so it wins wherever both passes touch a view; e.g. image
        // ic_backgroud_h3 with theme 3 keeps the white text from the first pass but ends with a
        // white panel and a blue switch.
        switch (colorTheme) {
            // Theme 2 sets white text on themeBlackDart and leaves the switch at its default or
            // image-pass tint.
            case 2:

                tvTitleCanlendarSync.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                tvSyncDesciption.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                tvSchedule.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                linearBackgroundCalendarSync.setBackgroundResource(R.color.themeBlackDart);


                break;
            // Themes 3 to 6 share one pattern: the theme colour on the track when on and its light
            // variant when off, the thumb tint from setSwitchThumbTint(), the Done text in the
            // theme colour, and a white panel.
            case 3:
                setSwitchTrackTint(R.color.themeBlue, R.color.themBlueLight);
                setSwitchThumbTint();
                tvDoneSync.setTextColor(ContextCompat.getColor(requireContext(), R.color.themeBlue));
                linearBackgroundCalendarSync.setBackgroundResource(R.color.white);

                break;
            case 4:

                setSwitchTrackTint(R.color.themeYellow, R.color.themeYellowLight);
                setSwitchThumbTint();
                tvDoneSync.setTextColor(ContextCompat.getColor(requireContext(), R.color.themeYellow));
                linearBackgroundCalendarSync.setBackgroundResource(R.color.white);

                break;
            case 5:

                setSwitchTrackTint(R.color.themeRed, R.color.themeRedLight);
                setSwitchThumbTint();
                tvDoneSync.setTextColor(ContextCompat.getColor(requireContext(), R.color.themeRed));
                linearBackgroundCalendarSync.setBackgroundResource(R.color.white);

                break;
            case 6:

                setSwitchTrackTint(R.color.themePink, R.color.themePinkLight);
                setSwitchThumbTint();
                tvDoneSync.setTextColor(ContextCompat.getColor(requireContext(), R.color.themePink));
                linearBackgroundCalendarSync.setBackgroundResource(R.color.white);
        }
        // The DAO, repository and factory are built on each dialog build; the factory only takes
        // effect when ViewModelProvider creates the view model for this fragment.
        jobDao = AppDatabase.companion.getDatabase(requireContext()).jobDao();
        JobRepositoryImpl repository = new JobRepositoryImpl(jobDao);
        JobViewModelFactory viewModelFactory = new JobViewModelFactory(repository);
        jobViewModel = (new ViewModelProvider(this, viewModelFactory)).get(JobViewModel.class);
        lastUpdatedText = getString(R.string.last_updated);

        // The action string is the one CalendarSyncSwitchListener sends after loading events, so
        // this receiver hears that broadcast while it is registered.
        IntentFilter intentFilter = new IntentFilter("com.elveBex.todolist.ACTION_UPDATE_MONTH_WIDGET");
        LocalBroadcastManager.getInstance(MyApplication.Holder.getInstance()).registerReceiver(broadcastReceiver, intentFilter);

        // The switch is restored before its listener is attached below; restoring a true value
        // afterwards would fire CalendarSyncSwitchListener, reread events and rewrite the
        // preference on every open.
        permissionGranted = sharedPreferences.getBoolean("boolean", false);
        switchPermission.setChecked(permissionGranted);
        linerSync.setAlpha(permissionGranted ? 1.0f : 0.5f);
        // An empty "text", as before any sync, leaves only the label.
        lastUpdatedText = lastUpdatedText + sharedPreferences.getString("text", "");
        tvName.setText(lastUpdatedText);

        tvCancelSync.setOnClickListener(v -> dismiss());

        tvDoneSync.setOnClickListener(new MultiActionClickListener(4, this));

        switchPermission.setOnCheckedChangeListener(new CalendarSyncSwitchListener(this));

        // Giving the row a listener makes it clickable, so a tap on it is consumed by the row.
        linerSync.setOnClickListener(new NoOpClickListener());

        AlertDialog dialog = builder.setView(dialogView).create();
        // With no title bar and a transparent window background, only the inflated layout and the
        // panel colour set above are visible; getWindow() may return null, hence the check.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return dialog;
    }

    /**
     * Checked gives a white thumb, unchecked gives trackUncheck; a ColorStateList uses the first
     * matching entry, and the negated state matches anything not checked. Needs switchPermission
     * assigned and the fragment attached, since requireContext() throws otherwise.
     */
    public final void setSwitchThumbTint() {
        ColorStateList thumbTintList = new ColorStateList(
                new int[][]{
                        {android.R.attr.state_checked},
                        {-android.R.attr.state_checked}
                },
                new int[]{
                        ContextCompat.getColor(requireContext(), R.color.white),
                        ContextCompat.getColor(requireContext(), R.color.trackUncheck)
                }
        );
        switchPermission.setThumbTintList(thumbTintList);
    }

    /**
     * Both arguments are colour resource IDs, resolved through ContextCompat.getColor(); the first
     * applies when checked, the second when unchecked, e.g. theme 3 gives themeBlue on and
     * themBlueLight off.
     */
    public final void setSwitchTrackTint(int checkedColorRes, int uncheckedColorRes) {
        ColorStateList trackTintList = new ColorStateList(
                new int[][]{
                        {android.R.attr.state_checked},
                        {-android.R.attr.state_checked}
                },
                new int[]{
                        ContextCompat.getColor(requireContext(), checkedColorRes),
                        ContextCompat.getColor(requireContext(), uncheckedColorRes)
                }
        );
        switchPermission.setTrackTintList(trackTintList);
    }

    /**
     * Stores the time of a sync under "text" and shows it after the "last updated" label; the
     * dialog and CalendarSyncActivity read it back from there.
     */
    public static void saveLastUpdated(Context context, SharedPreferences prefs, TextView label) {
        // The leading space lets the value follow the label directly; the format is day/month/year
        // with 24-hour time to the minute in the default locale.
        String text = " " + LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm", Locale.getDefault()));
        // apply() writes in the background, while the label below updates at once from the same
        // string.
        prefs.edit().putString("text", text).apply();
        label.setText(context.getString(R.string.last_updated) + text);
    }

    /**
     * Answer to the READ_CALENDAR request (100) of CalendarSyncSwitchListener: granted stores the
     * sync time, denied turns the switch back off (which stores "boolean" false) with a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes only reach the base implementation.
        if (requestCode == 100) {
            // An empty grantResults array, as for an interrupted request, counts as denied.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveLastUpdated(requireContext(), sharedPreferences, tvName);
            } else {
                // The listener is attached by now, so this also runs its off branch, clearing the
                // search results and dimming the row.
                switchPermission.setChecked(false);
                Toast.makeText(requireContext(), getString(R.string.tv_toast), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Unregisters the receiver that onCreateDialog() registers, so every dialog build is paired with one
     * unregister.
     */
    @Override
    public final void onDestroyView() {
        // Flags the lifecycle callback as handled, as the base implementation does
        super.onDestroyView();
        // The same application-scoped manager and receiver reference are used as in the
        // registration, so this removes that registration.
        LocalBroadcastManager.getInstance(MyApplication.Holder.getInstance()).unregisterReceiver(broadcastReceiver);
    }
}
