// Stand-in for material-calendarview 2.x OnMonthChangedListener: told when the shown month or week changes.
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
