/*
 * Feeds a widget's collection view with one cell per day of the current Sunday-to-Saturday week.
 * loadWeek refills the shared dates list when the factory is created and on every data-set change.
 * getCount and getViewAt read that list by position, so the cells always show the last load. Each
 * cell gets its day of month, a text size chosen from the valueWeek preference, and styling from
 * DateTextUtils.styleDayCell, which is passed the cell's date, today's date and keyBackground.
 */
package app.widget;

import android.content.Context;
import android.util.TypedValue;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import app.calendar.DateTextUtils;

import com.elveBex.todolist.R;
import com.elveBex.todolist.utlis.MyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Day strip of the week widgets: one yyyy-MM-dd cell per day of the current week, Sunday to
 * Saturday, today marked as in CalendarWidgetFactory's month grid.
 */
public final class WeekViewFactory implements RemoteViewsService.RemoteViewsFactory {
    public final Context context;
    public final ArrayList<String> dates = new ArrayList<>();
    // The widget's background key, "weekBackground" or "weekBackgroundLager", from the service intent's action
    public final String keyBackground;

    public WeekViewFactory(Context context, String keyBackground) {
        this.context = context;
        this.keyBackground = keyBackground;
    }

    // Rebuilds the seven days of this week
    public final void loadWeek() {
        Calendar calendar = Calendar.getInstance();
        // Steps back one day at a time to the week's Sunday. If today is a Sunday the loop doesn't
        // run; on a Wednesday it steps back three days.
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Cleared before refilling so that a reload never appends a second week.
        dates.clear();
        // Seven consecutive days from that Sunday, each formatted as yyyy-MM-dd. Calendar.add
        // carries the day over month and year boundaries.
        for (int i = 0; i < 7; i++) {
            dates.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    public final void onCreate() {
        loadWeek();
    }

    @Override
    public final void onDataSetChanged() {
        loadWeek();
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final int getCount() {
        return dates.size();
    }

    @Override
    public final RemoteViews getViewAt(int position) {
        String date = dates.get(position);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.item_date_month);
        remoteViews.setTextViewText(R.id.tv_month_week, DateTextUtils.parseDayOfMonth(date));
        // valueWeek 1 (large widget) gives 16sp, otherwise 14sp, as the month grid does
        int textSize = new MyApplication().getPrefInt("valueWeek", 0);
        remoteViews.setTextViewTextSize(R.id.tv_month_week, TypedValue.COMPLEX_UNIT_SP, textSize == 1 ? 16.0F : 14.0F);
        // Today is recomputed for every cell rather than once per load, so the today marker
        // follows the clock between reloads.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
        DateTextUtils.styleDayCell(context, remoteViews, date, today, R.id.tv_month_week, keyBackground);
        return remoteViews;
    }

    @Override
    public final RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final long getItemId(int position) {
        // The position is the id. With hasStableIds true, each position keeps its identity across
        // reloads.
        return position;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }
}
