package app.calendar;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.List;

import app.adapters.ListAdapter;

public final class CalendarViews {
    /**
     * Each call builds a new ListAdapter over the given list and replaces the layout manager and
     * adapter already on the RecyclerView.
     */
    public static void setupEventList(List list, RecyclerView recyclerView, Context context) {
        ListAdapter adapter = new ListAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        layoutManager.h1(1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Moves the calendar to the page for j8.b_2.b() and then hands that same date to d.
     */
    public static void showToday(MaterialCalendarView calendarView) {
        calendarView.setCurrentDate(j8.b_2.b());
        calendarView.d(j8.b_2.b());
    }
}
