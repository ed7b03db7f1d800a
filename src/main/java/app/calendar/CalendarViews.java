/*
 * Static helpers for calendar screens. One attaches a list to a RecyclerView in a vertical layout,
 * one moves a MaterialCalendarView to today and selects that day, and an instance method finds one
 * of this app's installed widget providers by the end of its class name. They share no state.
 */
package app.calendar;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.List;

import app.adapters.ListAdapter;

public final class CalendarViews {
    /**
     * Each call makes a new ListAdapter and layout manager, so calling it again replaces whatever
     * the RecyclerView showed before.
     */
    public static void setupEventList(List list, RecyclerView recyclerView, Context context) {
        ListAdapter adapter = new ListAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Moves the calendar to the page for today and then selects that same date.
     */
    public static void showToday(MaterialCalendarView calendarView) {
        calendarView.setCurrentDate(CalendarDay.today());
        calendarView.setSelectedDate(CalendarDay.today());
    }

    /**
     * Returns this app's installed widget provider whose class name ends in name, or null.
     */
    public AppWidgetProviderInfo getWidgetProviderInfo(Context context, String name) {
        for (AppWidgetProviderInfo info : AppWidgetManager.getInstance(context).getInstalledProvidersForPackage(context.getPackageName(), null)) {
            // endsWith is a suffix test, so when several provider class names end in name, the
            // first in the manager's order is returned.
            if (info.provider.getClassName().endsWith(name)) {
                return info;
            }
        }
        return null;
    }
}
