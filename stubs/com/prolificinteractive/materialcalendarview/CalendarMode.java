// Stand-in for material-calendarview 2.x CalendarMode: the calendar shows a whole month or one week.
package com.prolificinteractive.materialcalendarview;

public enum CalendarMode {
    MONTHS,
    WEEKS
}
