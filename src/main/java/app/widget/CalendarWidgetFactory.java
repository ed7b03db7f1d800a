package app.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.calendar.DateTextUtils;
import app.calendar.EventReader;
import app.calendar.UiActionCallback;
import app.calendar.WidgetPickerDialog;
import app.category.dao.JobRepositoryImpl;

import com.elveBex.todolist.R;
import com.elveBex.todolist.database.AppDatabase;
import com.elveBex.todolist.utlis.MyApplication;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

import todolist.model.Job;
import todolist.viewmodel.JobViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * Month grid: the weekday labels, then one yyyy-MM-dd cell per day, from the Sunday on or before
 * the 1st through the Saturday on or after the last day.
 */
public final class CalendarWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    public final Context context;
    // The widget's background key, "MonthBackground" or "MonthBackgroundLager", from the service intent's action
    public final String keyBackground;
    /**
     * getViewAt treats any cell equal to one of these labels as a header, so a label must never
     * match a yyyy-MM-dd string.
     */
    public final List<String> weekDays = CollectionsKt.listOf(new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"});
    public final ArrayList dates = new ArrayList();
    /**
     * fillMonthDates moves this calendar; onCreate reads its month and year for defaults before
     * that happens.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * month is 1-based while Calendar months are 0-based, hence the -1 and +1 around each Calendar
     * use.
     */
    public int month;
    public int year;
    /**
     * The month dates was last built for; a refresh rebuilds only when the stored month or year
     * differs.
     */
    public int loadedMonth;
    public int loadedYear;
    public SharedPreferences sharedPreferences;
    public boolean filterEnabled;
    public JobViewModel repository;
    public Handler handler;
    public final ArrayList events = new ArrayList();
    public List<Job> allTasks = EmptyList.INSTANCE;
    public List<Job> monthTasks = EmptyList.INSTANCE;
    public final ArrayList markedDates = new ArrayList();

    public CalendarWidgetFactory(Context context, String keyBackground) {
        this.context = context;
        this.keyBackground = keyBackground;
    }

    /**
     * Year i, 1-based month i2: events run from the Sunday on or before the 1st to the first
     * Saturday at least a week past the next month's 1st. For i2 = 3, that is the Sunday on or
     * before March 1 to the Saturday on or after April 8.
     */
    public final void loadMonthTasks(int i, int i2) {
        Long l;
        Calendar calendar = Calendar.getInstance();
        // The start is the first Sunday's midnight and the end the last Saturday's 23:59:59.
        calendar.set(i, i2 - 1, 1, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        do {
            // Field 7 is DAY_OF_WEEK (1 SUNDAY, 7 SATURDAY); field 5 is DAY_OF_MONTH.
            if (calendar.get(7) == 1) {
                break;
            }
            calendar.add(5, -1);
        } while (true);
        Long valueOf = Long.valueOf(calendar.getTimeInMillis());
        // 0-based month i2 is the next month; i2 = 12 rolls into January of year i + 1 under the
        // lenient default.
        calendar.set(i, i2, 1, 23, 59, 59);
        // Field 4 is WEEK_OF_MONTH, so this moves seven days ahead.
        calendar.add(4, 1);
        do {
            if (calendar.get(7) != 7) {
                calendar.add(5, 1);
            } else {
                l = Long.valueOf(calendar.getTimeInMillis());
                this.monthTasks = EventReader.readEvents(this.context, valueOf.longValue(), l.longValue());
                return;
            }
        } while (true);
    }

    /**
     * Appends to dates without clearing it, so callers clear it and add the weekday labels first.
     */
    public final void fillMonthDates(int i, int i2) {
        this.calendar.set(i, i2 - 1, 1);
        // The 1st, kept before the walk back to Sunday; the grid's last day is measured from it.
        Date time = this.calendar.getTime();
        while (this.calendar.get(7) != 1) {
            this.calendar.add(5, -1);
        }
        Intrinsics.checkNotNull(time);
        Calendar instance = Calendar.getInstance();
        instance.setTime(time);
        instance.set(5, instance.getActualMaximum(5));
        Date time2 = instance.getTime();
        Intrinsics.checkNotNullExpressionValue(time2, "getTime(...)");
        Calendar instance2 = Calendar.getInstance();
        instance2.setTime(time2);
        if (instance2.get(7) != 7) {
            while (instance2.get(7) != 7) {
                instance2.add(5, 1);
            }
        }
        while (true) {
            // The end is inclusive. instance2 comes from time, so both calendars share one time of
            // day and the equality check hits the final Saturday.
            if (this.calendar.getTime().before(instance2.getTime()) || Intrinsics.areEqual(this.calendar.getTime(), instance2.getTime())) {
                String format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(this.calendar.getTime());
                Intrinsics.checkNotNull(format);
                this.dates.add(format);
                this.calendar.add(5, 1);
            } else {
                return;
            }
        }
    }

    @Override
    public final int getCount() {
        return this.dates.size();
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final RemoteViews getLoadingView() {
        return null;
    }

    /**
     * Header cells show their label and no dot. Date cells show the day number, a dot when an
     * event ends that day, and light text outside the shown month.
     */
    @Override
    public final RemoteViews getViewAt(int i) {
        String str = (String) this.dates.get(i);
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.item_date_month);
        remoteViews.setTextViewText(R.id.tv_month_week, "");
        remoteViews.setTextColor(R.id.tv_month_week, ContextCompat.getColor(this.context, R.color.colorText));
        remoteViews.setInt(R.id.tv_month_week, "setBackgroundResource", R.drawable.background_button_widget_app_transparent);
        MyApplication myApplication = new MyApplication();
        String str2 = this.keyBackground;
        int monthBackground = myApplication.getPrefInt(str2, 0);
        MyApplication myApplication2 = new MyApplication();
        // valueMonth 0 gives 14sp and 1 gives 16sp; other values keep the layout size.
        int textSize = myApplication2.getPrefInt("valueMonth", 0);
        if (textSize == 0) {
            remoteViews.setTextViewTextSize(R.id.tv_month_week, 2, 14.0F);
        } else if (textSize == 1) {
            remoteViews.setTextViewTextSize(R.id.tv_month_week, 2, 16.0F);
        }
        if (this.weekDays.contains(str)) {
            int firstBackground = ((Number) WidgetPickerDialog.ListHolder.getList().get(0)).intValue();
            int secondBackground = ((Number) WidgetPickerDialog.ListHolder.getList().get(1)).intValue();
            // Black text unless the month background equals picker entry 0 or 1, which keep
            // colorText.
            remoteViews.setTextColor(R.id.tv_month_week, ContextCompat.getColor(this.context,
                    monthBackground != firstBackground && monthBackground != secondBackground ? R.color.black : R.color.colorText));
            remoteViews.setTextViewText(R.id.tv_month_week, str);
            remoteViews.setViewVisibility(R.id.btn_dot, 8);
        } else {
            remoteViews.setTextViewText(R.id.tv_month_week, DateTextUtils.parseDayOfMonth(str));
            // Rebuilds the cell's yyyy-MM-dd date as dd/MM/yyyy, the form compared with each
            // event's dateEnd.
            List parts = StringsKt.split(str, new String[]{"-"}, false, 0);
            String str3 = ((String) parts.get(2)) + "/" + ((String) parts.get(1)) + "/" + ((String) parts.get(0));
            ArrayList list = this.events;
            boolean hasJob = false;
            if (!(list instanceof Collection) || !list.isEmpty()) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    if (Intrinsics.areEqual(((Job) it.next()).dateEnd, str3)) {
                        hasJob = true;
                        break;
                    }
                }
            }
            if (hasJob) {
                remoteViews.setViewVisibility(R.id.btn_dot, 0);
            } else {
                remoteViews.setViewVisibility(R.id.btn_dot, 8);
            }
            String format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
            Intrinsics.checkNotNull(format);
            DateTextUtils.styleDayCell(this.context, remoteViews, str, format, R.id.tv_month_week, str2);
            int i2 = this.year;
            int i3 = this.month;
            Calendar instance = Calendar.getInstance();
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // true when the cell's date lies in the shown month
            boolean z = false;
            try {
                Date parse = simpleDateFormat.parse(str);
                Intrinsics.checkNotNull(parse);
                instance.setTime(parse);
                // Field 1 is YEAR and field 2 is the 0-based MONTH, hence i3 - 1.
                if (instance.get(1) == i2 && instance.get(2) == i3 - 1) {
                    z = true;
                }
            } catch (ParseException e) {
                // An unparsable date leaves z false, so the cell gets the light colour.
                e.printStackTrace();
            }
            if (z) {
                int firstBackground = ((Number) WidgetPickerDialog.ListHolder.getList().get(0)).intValue();
                int secondBackground = ((Number) WidgetPickerDialog.ListHolder.getList().get(1)).intValue();
                remoteViews.setTextColor(R.id.tv_month_week, ContextCompat.getColor(this.context,
                        monthBackground != firstBackground && monthBackground != secondBackground ? R.color.black : R.color.colorText));
            } else {
                remoteViews.setTextColor(R.id.tv_month_week, ContextCompat.getColor(this.context, R.color.colorTextLight));
            }
        }
        return remoteViews;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final void onCreate() {
        this.repository = new JobViewModel(new JobRepositoryImpl(AppDatabase.companion.getDatabase(this.context).jobDao()));
        this.handler = new Handler(Looper.getMainLooper());
        Context context2 = this.context;
        this.sharedPreferences = context2.getSharedPreferences("MyPrefs", 0);
        SharedPreferences sharedPreferences = this.sharedPreferences;
        if (sharedPreferences != null) {
            // The "boolean" flag decides whether loadMonthTasks runs; when it is off, monthTasks
            // is reset to EmptyList.INSTANCE.
            this.filterEnabled = sharedPreferences.getBoolean("boolean", false);
            MyApplication myApplication = new MyApplication();
            String str = "key_current_month";
            int defaultMonth = this.calendar.get(2) + 1;
            this.month = myApplication.getPrefInt(str, defaultMonth);
            MyApplication myApplication2 = new MyApplication();
            String str2 = "key_current_year";
            int currentYear = myApplication2.getPrefInt(str2, this.calendar.get(1));
            this.year = currentYear;
            if (this.filterEnabled) {
                loadMonthTasks(currentYear, this.month);
            } else {
                this.monthTasks = EmptyList.INSTANCE;
            }
            // Recorded here so onDataSetChanged can tell when the stored month changes.
            this.loadedMonth = this.month;
            this.loadedYear = this.year;
            this.dates.clear();
            this.dates.addAll(this.weekDays);
            fillMonthDates(this.year, this.month);
            Handler handler2 = this.handler;
            if (handler2 != null) {
                new UiActionCallback(5, this).invoke(this.repository.jobRepository.getDoneJobs());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("handler");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
    }

    @Override
    public final void onDataSetChanged() {
        SharedPreferences sharedPreferences = this.sharedPreferences;
        if (sharedPreferences != null) {
            this.filterEnabled = sharedPreferences.getBoolean("boolean", false);
            // A fresh Calendar supplies the defaults, because fillMonthDates has moved
            // this.calendar.
            Calendar instance = Calendar.getInstance();
            MyApplication myApplication = new MyApplication();
            String str = "key_current_month";
            int defaultMonth = instance.get(2) + 1;
            int prefInt = myApplication.getPrefInt(str, defaultMonth);
            MyApplication myApplication2 = new MyApplication();
            String str2 = "key_current_year";
            int prefInt2 = myApplication2.getPrefInt(str2, instance.get(1));
            if (!(this.loadedMonth == prefInt && this.loadedYear == prefInt2)) {
                this.month = prefInt;
                this.year = prefInt2;
                this.loadedMonth = prefInt;
                this.loadedYear = prefInt2;
                this.dates.clear();
                this.dates.addAll(this.weekDays);
                fillMonthDates(this.year, this.month);
            }
            // Unlike the grid, tasks reload on every refresh while the filter is on.
            if (this.filterEnabled) {
                loadMonthTasks(this.year, this.month);
            } else {
                this.monthTasks = EmptyList.INSTANCE;
            }
            Handler handler2 = this.handler;
            if (handler2 != null) {
                new UiActionCallback(5, this).invoke(this.repository.jobRepository.getDoneJobs());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("handler");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
    }

    @Override
    public final void onDestroy() {
        Handler handler2 = this.handler;
        if (handler2 != null) {
            // handler is set in onCreate; without it this ends in an exception.
            // Nothing to release: the tasks are read synchronously, with no observer to remove.
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
    }

    /**
     * hashCode is the callback's, so equals compares callbacks alone.
     */
    public static final class CalendarObserverAdapter implements Observer, FunctionAdapter {
        public final Function1 callback;

        public CalendarObserverAdapter(Function1 callback2) {
            this.callback = callback2;
        }

        @Override
        public final void onChanged(Object obj) {
            this.callback.invoke(obj);
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                return false;
            }
            return Intrinsics.areEqual(this.callback, ((FunctionAdapter) obj).getFunctionDelegate());
        }

        @Override
        public final Function1 getFunctionDelegate() {
            return this.callback;
        }

        @Override
        public final int hashCode() {
            return this.callback.hashCode();
        }
    }
}
