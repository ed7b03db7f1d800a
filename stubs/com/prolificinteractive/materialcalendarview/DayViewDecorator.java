// Stand-in for material-calendarview 2.x DayViewDecorator: decides which days to decorate and how.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
