/*
 * Shows and controls the calendar sync setting on one screen. onCreate reads the color theme,
 * image theme, sync flag and last-update text from the "MyPrefs" preferences. It builds a
 * JobViewModel from the database DAO, registers a local broadcast receiver for the month-widget
 * update action, paints the background and attaches the listeners. When permission request 100 is
 * granted, the code stores a formatted timestamp under "text", reads calendar events for a
 * week-aligned range into the view model's searchResults, and refreshes the label. onDestroy
 * unregisters the receiver that onCreate registered.
 */
package com.elveBex.todolist.view;

import app.ui.MonthUpClickListener;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import app.category.dao.JobRepositoryImpl;
import app.category.dao.RecordDao;
import app.calendar.EventReader;
import app.themeimage.SyncSwitchListener;
import app.calendar2.NoOpClickListener;
import com.elveBex.todolist.R;
import com.elveBex.todolist.database.AppDatabase;
import com.elveBex.todolist.service.MonthWidgetBroadcastReceiver;
import com.elveBex.todolist.utlis.MyApplication;
import todolist.viewmodel.JobViewModel;
import todolist.viewmodel.JobViewModelFactory;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class CalendarSyncActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Fallback for both theme keys; 0 matches no case from 2 to 6, so unless the image theme
     * matches, the background ends up white.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned first in onCreate, and every other method reads it, so none of them may run before
     * onCreate.
     */
    public SharedPreferences sharedPreferences;
    public LinearLayout linerSync;
    public TextView tvNameSync;
    public TextView tvCancelSync;
    public LinearLayout linearBackgroundCalendarSync;
    public LinearLayout linerProgress;
    /**
     * Holds the last-updated label followed by the stored "text" timestamp; it is rebuilt each
     * time it is shown.
     */
    public String lastUpdatedText = "";
    public SwitchCompat switchPermission;
    public JobViewModel jobViewModel;
    public RecordDao jobDao;

    /**
     * Written only by loadSyncState, from the "boolean" key.
     */
    public boolean isSyncEnabled;
    public int colorTheme;
    public int imageTheme;

    // broadcast receiver instance
    public final MonthWidgetBroadcastReceiver broadcastReceiver = new MonthWidgetBroadcastReceiver();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_sync);

        // Khởi tạo SharedPreferences
        sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        // Lấy theme hiện tại
        colorTheme = sharedPreferences.getInt("key_color_theme", DEFAULT_VALUE);
        imageTheme = sharedPreferences.getInt("key_image_theme", DEFAULT_VALUE);

        // The chain goes DAO, repository, factory, ViewModelProvider. The provider returns the
        // same JobViewModel for this activity across configuration changes, and the factory is
        // used only when none exists yet.
        jobDao = AppDatabase.companion.getDatabase(this).jobDao();
        JobRepositoryImpl jobRepository = new JobRepositoryImpl(jobDao);
        JobViewModelFactory jobViewModelFactory = new JobViewModelFactory(jobRepository);
        jobViewModel = new ViewModelProvider(this, jobViewModelFactory).get(JobViewModel.class);



        lastUpdatedText = getString(R.string.last_updated);

        IntentFilter intentFilter = new IntentFilter("com.elveBex.todolist.ACTION_UPDATE_MONTH_WIDGET");
        // The same receiver field is unregistered in onDestroy; a different receiver object there
        // would not match this registration.
        LocalBroadcastManager.getInstance(MyApplication.Holder.getInstance()).registerReceiver(broadcastReceiver, intentFilter);


        // The lookups must follow setContentView, and loadSyncState depends on switchPermission
        // and linerSync being set, so it has to stay after them.
        switchPermission = findViewById(R.id.switch_name);
        tvNameSync = findViewById(R.id.tv_name_sync);
        linerSync = findViewById(R.id.liner_sync);
        linerProgress = findViewById(R.id.liner_progress);
        tvCancelSync = findViewById(R.id.tv_cancel_sync);
        linearBackgroundCalendarSync = findViewById(R.id.linear_background_calendarSync);

        // Apply background color for the selected color theme
        switch (colorTheme) {
            // Any colorTheme outside 2 to 6 falls through with no background set here; the white
            // branch below covers it.
            case 2:
                linearBackgroundCalendarSync.setBackgroundResource(R.color.themeBlackDart);
                break;
            case 3:
                linearBackgroundCalendarSync.setBackgroundResource(R.color.themBlueLight);
                break;
            case 4:
                linearBackgroundCalendarSync.setBackgroundResource(R.color.themeYellowLight);
                break;
            case 5:
                linearBackgroundCalendarSync.setBackgroundResource(R.color.themeRedLight);
                break;
            case 6:
                linearBackgroundCalendarSync.setBackgroundResource(R.color.themePinkLight);
                break;
        }

        // Apply image background color to linear background
        if (imageTheme == R.drawable.ic_backgroud_h1
                || imageTheme == R.drawable.ic_background_h8
                || imageTheme == R.drawable.ic_backgroud_h3
                || imageTheme == R.drawable.ic_backgroud_h5
                || imageTheme == R.drawable.ic_backgroud_h9) {
            // Both branches run after the color switch, so what they set is what shows; white is
            // set only where no color theme from 2 to 6 has set a background.
            linearBackgroundCalendarSync.setBackgroundResource(R.color.themeBlackDart2);
        } else if (colorTheme < 2 || colorTheme > 6) {
            linearBackgroundCalendarSync.setBackgroundResource(R.color.white);
        }

        // Trạng thái ban đầu
        loadSyncState();

        // Hiển thị thời gian cập nhật cuối cùng

        lastUpdatedText = getString(R.string.last_updated) + sharedPreferences.getString("text", "");
        // When nothing is stored under "text", the empty default leaves only the label.
        tvNameSync.setText(lastUpdatedText);
        // Listener hủy sync
        tvCancelSync.setOnClickListener(new MonthUpClickListener(1, this));

        // Listener switch
        switchPermission.setOnCheckedChangeListener(new SyncSwitchListener(this));

        // Listener liner_sync
        linerSync.setOnClickListener(new NoOpClickListener());
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This uses the same LocalBroadcastManager instance, taken from the application context,
        // and the same receiver field as the registration in onCreate, so the pair matches.
        LocalBroadcastManager.getInstance(MyApplication.Holder.getInstance()).unregisterReceiver(broadcastReceiver);

    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Gọi super trước
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 100 is handled; other codes only reach super.
        if (requestCode == 100) {
            // An empty result array counts as a denial, and only the first permission's result is
            // checked.
            boolean granted = (grantResults.length != 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED);
            // By this time the switch listener is attached, so a change made by setChecked reaches
            // SyncSwitchListener.
            if (granted) {
                // Quyền đã được cấp → bật switch và cập nhật thời gian
                switchPermission.setChecked(true);

                long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                LocalDateTime dateTime = LocalDateTime.ofInstant(
                        Instant.ofEpochMilli(currentTimeMillis),
                        ZoneId.systemDefault());
                DateTimeFormatter formatter =
                        DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm", Locale.getDefault());
                // The leading space separates the timestamp from the label it is appended to. The
                // pattern gives day/month/year and 24-hour time in the default zone.
                String text = " " + dateTime.format(formatter);

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("text", text);
                // apply updates the in-memory preferences at once, so the read at the refresh
                // below already sees the new text.
                editor.apply();

                loadMonthEvents(this);
                lastUpdatedText = getString(R.string.last_updated) + sharedPreferences.getString("text", "");
                tvNameSync.setText(lastUpdatedText);
            } else {
                // Quyền không được cấp → tắt switch, làm mờ UI, hiện Toast
                switchPermission.setChecked(false);
                // A denial only dims the row and unchecks the switch; the "boolean" key is not
                // written here.
                linerSync.setAlpha(0.5f);
                Toast.makeText(
                        this,
                        getString(R.string.tv_toast),
                        Toast.LENGTH_SHORT
                ).show();
            }
        }
    }

    /**
     * onCreate calls this before the switch listener is attached, so its setChecked calls there do
     * not reach SyncSwitchListener. Alpha 1.0 marks an enabled row and 0.5 a disabled one.
     */
    public final void loadSyncState() {
        isSyncEnabled = sharedPreferences.getBoolean("boolean", false);
        if (isSyncEnabled) {
            switchPermission.setChecked(true);
            linerSync.setAlpha(1.0f);
        } else {
            switchPermission.setChecked(false);
            linerSync.setAlpha(0.5f);
        }
    }

    public final void loadMonthEvents(Context context) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The value is shifted to 1-based, so later Calendar.set calls use month - 1 for this
        // month and month for the next one.
        int month = calendar.get(Calendar.MONTH) + 1;
        Calendar start = Calendar.getInstance();
        // month is 1-based here, so month - 1 gives the 1st of this month. If that day is a
        // Wednesday, the loop steps back 3 days to Sunday. The range starts at that Sunday's
        // midnight and ends at the Saturday's 23:59:59, whatever the current time of day.
        start.set(year, month - 1, 1, 0, 0, 0);
        start.set(Calendar.MILLISECOND, 0);
        while (start.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            start.add(Calendar.DATE, -1);
        }
        long startMillis = start.getTimeInMillis();
        // With month 3 (March), this sets April 1 at 23:59:59. For month 12 it sets month index
        // 12, which the lenient Calendar rolls over into January of the next year.
        start.set(year, month, 1, 23, 59, 59);
        // Adds seven days, for example April 1 becomes April 8, before the loop moves forward to
        // the first Saturday on or after that day.
        start.add(Calendar.WEEK_OF_MONTH, 1);
        while (start.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
            start.add(Calendar.DATE, 1);
        }
        long endMillis = start.getTimeInMillis();
        // LiveData.setValue has to run on the main thread; the only caller shown is
        // onRequestPermissionsResult, which runs there.
        List events = EventReader.readEvents(context, startMillis, endMillis);
        jobViewModel.searchResults.setValue(events);
    }

}
