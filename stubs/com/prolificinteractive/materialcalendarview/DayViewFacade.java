// Stand-in for material-calendarview 2.x DayViewFacade: collects the spans a decorator puts on a day's text.
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's facade also sets backgrounds, selection drawables and disabled days.
 */
public class DayViewFacade {
    final List<Object> spans = new ArrayList<>();

    DayViewFacade() {
    }

    public void addSpan(Object span) {
        spans.add(span);
    }
}
