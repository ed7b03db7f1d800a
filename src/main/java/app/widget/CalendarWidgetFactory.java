/*
 * Feeds a collection widget a month grid: dates holds the seven weekday labels, then one
 * yyyy-MM-dd string per day from the Sunday on or before the shown month's 1st to the Saturday on
 * or after its last day, and getViewAt turns each entry into a cell. onCreate must run first,
 * since it creates the view model, the main-looper handler and the preferences that
 * onDataSetChanged and onDestroy check, throwing when they are missing. Both onCreate and
 * onDataSetChanged read the month and year through getPrefInt, fill monthTasks only while the
 * "boolean" flag is on, and pass the full job list to a UiActionCallback with this factory.
 * onDataSetChanged rebuilds dates only when loadedMonth or loadedYear differ from the stored pair.
 * A date cell shows a dot when a Job in events has a dateEnd equal to the cell's date as
 * dd/MM/yyyy, and its colour depends on whether the date falls in the shown month.
 */
package app.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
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

public final class CalendarWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    public final Context context;
    // The widget's background key, "MonthBackground" or "MonthBackgroundLager", from the service intent's action
    public final String keyBackground;
    /**
     * Header labels; getViewAt treats any entry equal to one of these as a header cell, so none of
     * them can clash with a yyyy-MM-dd string.
     */
    public final List<String> weekDays = CollectionsKt.listOf(new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"});
    /**
     * Read by getCount and getViewAt; callers clear it and add weekDays before fillMonthDates
     * appends the days.
     */
    public final ArrayList dates = new ArrayList();
    /**
     * Shared with fillMonthDates, which moves it; onCreate reads the current month and year from
     * it before that happens.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * The shown month (1-based) and year, compared in getViewAt with each cell's date.
     */
    public int month;
    public int year;
    /**
     * The month and year the grid was last built for; onDataSetChanged rebuilds only when the
     * stored pair differs.
     */
    public int loadedMonth;
    public int loadedYear;
    public SharedPreferences sharedPreferences;
    public boolean filterEnabled;
    public JobViewModel jobViewModel;
    public Handler handler;
    /**
     * Scanned in getViewAt; a cell gets a dot when any of these jobs has a matching dateEnd.
     */
    public final ArrayList events = new ArrayList();
    public List<Job> allTasks = EmptyList.INSTANCE;
    /**
     * Set by loadMonthTasks, or reset to the empty list whenever the flag is off.
     */
    public List<Job> monthTasks = EmptyList.INSTANCE;
    public final ArrayList markedDates = new ArrayList();

    public CalendarWidgetFactory(Context context, String keyBackground) {
        this.context = context;
        this.keyBackground = keyBackground;
    }

    /**
     * Year and 1-based month: events run from the Sunday on or before the 1st to the first
     * Saturday at least a week past the next month's 1st. For month 3, that is the Sunday on or
     * before March 1 to the Saturday on or after April 8.
     */
    public final void loadMonthTasks(int year, int month) {
        Long end;
        Calendar calendar = Calendar.getInstance();
        // The start is the first Sunday's midnight and the end the last Saturday's 23:59:59.
        calendar.set(year, month - 1, 1, 0, 0, 0);
        // set() leaves the millisecond from getInstance() untouched, so it is zeroed to make start
        // exactly midnight.
        calendar.set(Calendar.MILLISECOND, 0);
        // Steps back one day at a time until Sunday, at most six steps; a 1st falling on a Friday
        // needs five.
        do {
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                break;
            }
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        } while (true);
        Long start = Long.valueOf(calendar.getTimeInMillis());
        // 0-based month is the next month; month 12 rolls into January of year + 1 under the
        // lenient default.
        calendar.set(year, month, 1, 23, 59, 59);
        // This moves seven days ahead.
        calendar.add(Calendar.WEEK_OF_MONTH, 1);
        // Moves ahead at most six days to a Saturday, then reads the events between start and end
        // into monthTasks and returns.
        do {
            if (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            } else {
                end = Long.valueOf(calendar.getTimeInMillis());
                this.monthTasks = EventReader.readEvents(this.context, start.longValue(), end.longValue());
                return;
            }
        } while (true);
    }

    /**
     * Appends without clearing dates, so the caller clears it and adds weekDays first. The grid
     * spans whole weeks: a 30-day month whose 1st is a Saturday goes back six days and, ending on
     * a Sunday, forward six, so 6 + 30 + 6 = 42 entries.
     */
    public final void fillMonthDates(int year, int month) {
        // Only year, month and day change; the time of day stays whatever this calendar already
        // held.
        this.calendar.set(year, month - 1, 1);
        // Taken before the walk back, so monthEnd starts inside the shown month.
        Date firstDay = this.calendar.getTime();
        // Leaves this.calendar on the grid's first Sunday, where the loop below starts.
        while (this.calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            this.calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        Intrinsics.checkNotNull(firstDay);
        Calendar monthEnd = Calendar.getInstance();
        monthEnd.setTime(firstDay);
        // getActualMaximum gives the month's real length, 28 to 31, so short months and leap years
        // end on their true last day.
        monthEnd.set(Calendar.DAY_OF_MONTH, monthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date lastDay = monthEnd.getTime();
        Intrinsics.checkNotNullExpressionValue(lastDay, "getTime(...)");
        Calendar gridEnd = Calendar.getInstance();
        gridEnd.setTime(lastDay);
        if (gridEnd.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
            while (gridEnd.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
                gridEnd.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        while (true) {
            // The end is inclusive. gridEnd comes from firstDay, so both calendars share one time of
            // day and the equality check hits the final Saturday.
            if (this.calendar.getTime().before(gridEnd.getTime()) || Intrinsics.areEqual(this.calendar.getTime(), gridEnd.getTime())) {
                // yyyy-MM-dd is the form getViewAt parses and compares with today.
                String format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(this.calendar.getTime());
                Intrinsics.checkNotNull(format);
                this.dates.add(format);
                this.calendar.add(Calendar.DAY_OF_MONTH, 1);
            } else {
                // Leaves this.calendar one day past gridEnd; onDataSetChanged takes its defaults
                // from a fresh Calendar, not this field.
                return;
            }
        }
    }

    @Override
    public final int getCount() {
        // Seven headers plus 28, 35 or 42 days, so 35, 42 or 49.
        return this.dates.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final RemoteViews getLoadingView() {
        // null lets the widget host show its default loading view.
        return null;
    }

    @Override
    public final RemoteViews getViewAt(int position) {
        String date = (String) this.dates.get(position);
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.item_date_month);
        // Baseline text, colour and transparent background, set before either branch changes them.
        remoteViews.setTextViewText(R.id.tv_month_week, "");
        remoteViews.setTextColor(R.id.tv_month_week, ContextCompat.getColor(this.context, R.color.colorText));
        remoteViews.setInt(R.id.tv_month_week, "setBackgroundResource", R.drawable.background_button_widget_app_transparent);
        MyApplication myApplication = new MyApplication();
        String backgroundKey = this.keyBackground;
        // Default 0; compared with the first two ListHolder entries to pick the text colour.
        int monthBackground = myApplication.getPrefInt(backgroundKey, 0);
        MyApplication myApplication2 = new MyApplication();
        int textSize = myApplication2.getPrefInt("valueMonth", 0);
        // 0 gives 14sp and 1 gives 16sp; any other value keeps the layout's size.
        if (textSize == 0) {
            remoteViews.setTextViewTextSize(R.id.tv_month_week, TypedValue.COMPLEX_UNIT_SP, 14.0F);
        } else if (textSize == 1) {
            remoteViews.setTextViewTextSize(R.id.tv_month_week, TypedValue.COMPLEX_UNIT_SP, 16.0F);
        }
        // Header cell: weekday text, no dot, colour colorText when monthBackground equals the
        // first or second ListHolder entry and black otherwise.
        if (this.weekDays.contains(date)) {
            int firstBackground = ((Number) WidgetPickerDialog.ListHolder.getList().get(0)).intValue();
            int secondBackground = ((Number) WidgetPickerDialog.ListHolder.getList().get(1)).intValue();
            remoteViews.setTextColor(R.id.tv_month_week, ContextCompat.getColor(this.context,
                    monthBackground != firstBackground && monthBackground != secondBackground ? R.color.black : R.color.colorText));
            remoteViews.setTextViewText(R.id.tv_month_week, date);
            remoteViews.setViewVisibility(R.id.btn_dot, View.GONE);
        } else {
            remoteViews.setTextViewText(R.id.tv_month_week, DateTextUtils.parseDayOfMonth(date));
            // Splitting on "-" gives year, month and day, joined in reverse as dd/MM/yyyy to
            // compare with Job.dateEnd.
            List parts = StringsKt.split(date, new String[]{"-"}, false, 0);
            String cellDate = ((String) parts.get(2)) + "/" + ((String) parts.get(1)) + "/" + ((String) parts.get(0));
            ArrayList events = this.events;
            boolean hasJob = false;
            // An empty events list skips the scan and leaves hasJob false.
            if (!(events instanceof Collection) || !events.isEmpty()) {
                Iterator it = events.iterator();
                while (it.hasNext()) {
                    // Plain string equality, so a match needs dateEnd in exactly this zero-padded
                    // dd/MM/yyyy text; the first match ends the scan.
                    if (Intrinsics.areEqual(((Job) it.next()).dateEnd, cellDate)) {
                        hasJob = true;
                        break;
                    }
                }
            }
            if (hasJob) {
                remoteViews.setViewVisibility(R.id.btn_dot, View.VISIBLE);
            } else {
                remoteViews.setViewVisibility(R.id.btn_dot, View.GONE);
            }
            // Today in the same yyyy-MM-dd form as date, so both reach styleDayCell in one format.
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
            Intrinsics.checkNotNull(today);
            // The text colour below is set after this call, so it replaces any text colour
            // styleDayCell gives this view.
            DateTextUtils.styleDayCell(this.context, remoteViews, date, today, R.id.tv_month_week, backgroundKey);
            int shownYear = this.year;
            int shownMonth = this.month;
            Calendar cellCalendar = Calendar.getInstance();
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // true when the cell's date lies in the shown month
            boolean inShownMonth = false;
            try {
                Date parsed = simpleDateFormat.parse(date);
                Intrinsics.checkNotNull(parsed);
                cellCalendar.setTime(parsed);
                // MONTH is 0-based, hence shownMonth - 1.
                if (cellCalendar.get(Calendar.YEAR) == shownYear && cellCalendar.get(Calendar.MONTH) == shownMonth - 1) {
                    inShownMonth = true;
                }
            } catch (ParseException e) {
                // An unparsable date leaves inShownMonth false, so the cell gets the light colour.
                e.printStackTrace();
            }
            // In-month cells follow the header colour rule; leading and trailing days from
            // neighbouring months get colorTextLight.
            if (inShownMonth) {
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
        // Every cell uses item_date_month.
        return 1;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final void onCreate() {
        // onCreate and onDataSetChanged read jobs through this view model's jobRepository.
        this.jobViewModel = new JobViewModel(new JobRepositoryImpl(AppDatabase.companion.getDatabase(this.context).jobDao()));
        // onDataSetChanged and onDestroy only check it against null, as a sign that onCreate ran.
        this.handler = new Handler(Looper.getMainLooper());
        Context appContext = this.context;
        this.sharedPreferences = appContext.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferences = this.sharedPreferences;
        if (sharedPreferences != null) {
            // The "boolean" flag decides whether loadMonthTasks runs; when it is off, monthTasks
            // is reset to EmptyList.INSTANCE.
            this.filterEnabled = sharedPreferences.getBoolean("boolean", false);
            MyApplication myApplication = new MyApplication();
            String monthKey = "key_current_month";
            // this.calendar still holds the construction time here, as fillMonthDates has not yet
            // moved it; +1 turns the 0-based MONTH into a 1-based default.
            int defaultMonth = this.calendar.get(Calendar.MONTH) + 1;
            this.month = myApplication.getPrefInt(monthKey, defaultMonth);
            MyApplication myApplication2 = new MyApplication();
            String yearKey = "key_current_year";
            int currentYear = myApplication2.getPrefInt(yearKey, this.calendar.get(Calendar.YEAR));
            this.year = currentYear;
            if (this.filterEnabled) {
                loadMonthTasks(currentYear, this.month);
            } else {
                this.monthTasks = EmptyList.INSTANCE;
            }
            // Remembered so onDataSetChanged can tell whether the stored month or year changed.
            this.loadedMonth = this.month;
            this.loadedYear = this.year;
            // Headers first, so positions 0 to 6 are always the weekday labels.
            this.dates.clear();
            this.dates.addAll(this.weekDays);
            fillMonthDates(this.year, this.month);
            Handler handler = this.handler;
            if (handler != null) {
                // The full job list, read synchronously, goes to a UiActionCallback built with id
                // 5 and this factory.
                new UiActionCallback(5, this).invoke(this.jobViewModel.jobRepository.getAllJobs());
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
            // A fresh Calendar for the defaults, since fillMonthDates has moved this.calendar.
            Calendar now = Calendar.getInstance();
            MyApplication myApplication = new MyApplication();
            String monthKey = "key_current_month";
            int defaultMonth = now.get(Calendar.MONTH) + 1;
            int storedMonth = myApplication.getPrefInt(monthKey, defaultMonth);
            MyApplication myApplication2 = new MyApplication();
            String yearKey = "key_current_year";
            int storedYear = myApplication2.getPrefInt(yearKey, now.get(Calendar.YEAR));
            // Loaded month 3 and stored month 4 of one year: the fields take 4 and dates is
            // rebuilt; with 3 stored again, dates is kept.
            if (!(this.loadedMonth == storedMonth && this.loadedYear == storedYear)) {
                this.month = storedMonth;
                this.year = storedYear;
                this.loadedMonth = storedMonth;
                this.loadedYear = storedYear;
                this.dates.clear();
                this.dates.addAll(this.weekDays);
                fillMonthDates(this.year, this.month);
            }
            // Runs on every refresh, even when the grid was kept, so monthTasks follows the flag
            // each time.
            if (this.filterEnabled) {
                loadMonthTasks(this.year, this.month);
            } else {
                this.monthTasks = EmptyList.INSTANCE;
            }
            Handler handler = this.handler;
            if (handler != null) {
                new UiActionCallback(5, this).invoke(this.jobViewModel.jobRepository.getAllJobs());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("handler");
                throw null;
            }
        } else {
            // Reached when onDataSetChanged runs before onCreate.
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
    }

    @Override
    public final void onDestroy() {
        Handler handler = this.handler;
        if (handler != null) {
            // handler is set in onCreate; without it this ends in an exception.
            // Nothing to release: the tasks are read synchronously, with no observer to remove.
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
    }

    /**
     * Adapts a Function1 to an Observer: onChanged hands each value to callback, and equals and
     * hashCode follow the callback alone, so two adapters around one function compare equal.
     */
    public static final class CalendarObserverAdapter implements Observer, FunctionAdapter {
        public final Function1 callback;

        public CalendarObserverAdapter(Function1 callback) {
            this.callback = callback;
        }

        @Override
        public final void onChanged(Object obj) {
            this.callback.invoke(obj);
        }

        @Override
        public final boolean equals(Object obj) {
            // FunctionAdapter exposes the other callback; Observer limits matches to adapters of
            // this kind.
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
