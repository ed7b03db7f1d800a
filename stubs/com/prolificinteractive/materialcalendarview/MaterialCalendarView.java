// Stand-in for material-calendarview 2.x MaterialCalendarView: a month or week grid of day cells with paging, selection and decorators.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class MaterialCalendarView extends LinearLayout {
    private final TextView title;
    private final LinearLayout weekDays;
    private final LinearLayout grid;
    private final List<DayView> cells = new ArrayList<>();
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private CalendarMode mode = CalendarMode.MONTHS;
    private LocalDate page; // first day shown: the 1st of the month, or the Sunday of the week
    private CalendarDay selected;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;
    private int selectionColor = Color.GRAY;
    private int tileHeight;
    private boolean tileHeightGiven;
    private int headerAppearance, dateAppearance, weekDayAppearance;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tileHeight = dp(44);
        TypedValue accent = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            selectionColor = accent.data;
        }
        LinearLayout header = new LinearLayout(context);
        header.addView(arrow("‹", -1), new LayoutParams(dp(48), LayoutParams.WRAP_CONTENT));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(arrow("›", 1), new LayoutParams(dp(48), LayoutParams.WRAP_CONTENT));
        addView(header);
        weekDays = new LinearLayout(context);
        addView(weekDays);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        page = pageOf(LocalDate.now());
        build();
    }

    public void setCurrentDate(CalendarDay day) {
        if (day != null) showPage(pageOf(day.getDate()));
    }

    public CalendarDay getCurrentDate() {
        return CalendarDay.from(page);
    }

    public void setSelectedDate(CalendarDay date) {
        selected = date;
        for (DayView cell : cells) cell.invalidate();
    }

    public CalendarDay getSelectedDate() {
        return selected;
    }

    public void clearSelection() {
        setSelectedDate(null);
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        for (DayView cell : cells) cell.invalidate();
    }

    public void setHeaderTextAppearance(int resourceId) {
        headerAppearance = resourceId;
        build();
    }

    public void setDateTextAppearance(int resourceId) {
        dateAppearance = resourceId;
        build();
    }

    public void setWeekDayTextAppearance(int resourceId) {
        weekDayAppearance = resourceId;
        build();
    }

    public void setTileHeightDp(int tileHeightDp) {
        tileHeight = dp(tileHeightDp);
        tileHeightGiven = true;
        build();
    }

    /** Without a tile height of its own, a calendar given an exact height shares it among its week rows. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!tileHeightGiven && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            measureChild(getChildAt(0), widthMeasureSpec, heightMeasureSpec);
            measureChild(weekDays, widthMeasureSpec, heightMeasureSpec);
            int free = MeasureSpec.getSize(heightMeasureSpec) - getChildAt(0).getMeasuredHeight() - weekDays.getMeasuredHeight();
            int tile = Math.max(free / grid.getChildCount(), 0);
            for (int w = 0; w < grid.getChildCount(); w++) {
                LinearLayout row = (LinearLayout) grid.getChildAt(w);
                for (int d = 0; d < row.getChildCount(); d++) {
                    row.getChildAt(d).getLayoutParams().height = tile;
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public CalendarMode getCalendarMode() {
        return mode;
    }

    public State state() {
        return new State();
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        invalidateDecorators();
    }

    public void addDecorators(Collection<? extends DayViewDecorator> list) {
        decorators.addAll(list);
        invalidateDecorators();
    }

    public void removeDecorators() {
        decorators.clear();
        invalidateDecorators();
    }

    /** Puts on every shown day the spans of the decorators that want that day. */
    public void invalidateDecorators() {
        for (DayView cell : cells) {
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(cell.day)) decorator.decorate(facade);
            }
            SpannableString text = new SpannableString(String.valueOf(cell.day.getDay()));
            for (Object span : facade.spans) text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            cell.setText(text);
        }
    }

    public class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    public class StateBuilder {
        private CalendarMode calendarMode = mode;

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            calendarMode = mode;
            return this;
        }

        /** A new mode keeps the selected day in view if it was shown, else the start of the current page. */
        public void commit() {
            if (calendarMode == mode) return;
            LocalDate anchor = selected != null && !selected.getDate().isBefore(page)
                    && selected.getDate().isBefore(step(page, 1)) ? selected.getDate() : page;
            mode = calendarMode;
            showPage(pageOf(anchor));
        }
    }

    private LocalDate pageOf(LocalDate date) {
        // Weeks always begin on Sunday here, both in the week page and in the day-name row;
        // material-calendarview 2.x begins them on the locale's first day of the week unless
        // another day is set.
        return mode == CalendarMode.MONTHS ? date.withDayOfMonth(1) : date.minusDays(date.getDayOfWeek().getValue() % 7);
    }

    private LocalDate step(LocalDate from, int count) {
        return mode == CalendarMode.MONTHS ? from.plusMonths(count) : from.plusWeeks(count);
    }

    private void showPage(LocalDate newPage) {
        boolean changed = !newPage.equals(page);
        page = newPage;
        build();
        if (changed && monthListener != null) monthListener.onMonthChanged(this, CalendarDay.from(page));
    }

    private void build() {
        title.setText(page.format(DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault())));
        if (headerAppearance != 0) title.setTextAppearance(headerAppearance);
        weekDays.removeAllViews();
        for (int i = 0; i < 7; i++) {
            TextView label = new TextView(getContext());
            label.setText(DayOfWeek.SUNDAY.plus(i).getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            label.setGravity(Gravity.CENTER);
            if (weekDayAppearance != 0) label.setTextAppearance(weekDayAppearance);
            weekDays.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        grid.removeAllViews();
        cells.clear();
        int lead = page.getDayOfWeek().getValue() % 7; // 0 in week mode, where the page starts on Sunday
        // A month gets only the rows it needs here (four to six). The library's month view keeps
        // six rows unless dynamic height is enabled.
        int weeks = mode == CalendarMode.WEEKS ? 1 : (lead + page.lengthOfMonth() + 6) / 7;
        for (int w = 0; w < weeks; w++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int d = 0; d < 7; d++) {
                LocalDate date = page.plusDays(w * 7L + d - lead);
                DayView cell = new DayView(getContext(), CalendarDay.from(date));
                boolean shown = mode == CalendarMode.WEEKS || date.getMonth() == page.getMonth();
                cell.setVisibility(shown ? VISIBLE : INVISIBLE);
                if (shown) cells.add(cell);
                row.addView(cell, new LayoutParams(0, tileHeight, 1));
            }
            grid.addView(row);
        }
        invalidateDecorators();
    }

    private TextView arrow(String text, int count) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setTextSize(24);
        arrow.setGravity(Gravity.CENTER);
        // Pages change only through these arrows here, while the library's calendar also turns
        // pages by swiping.
        arrow.setOnClickListener(v -> showPage(step(page, count)));
        return arrow;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** One day: its number (with the decorators' spans), on a circle of the selection colour when selected. */
    private final class DayView extends TextView {
        final CalendarDay day;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DayView(Context context, CalendarDay day) {
            super(context);
            this.day = day;
            setGravity(Gravity.CENTER);
            if (dateAppearance != 0) setTextAppearance(dateAppearance);
            setOnClickListener(v -> {
                setSelectedDate(day);
                if (dateListener != null) dateListener.onDateSelected(MaterialCalendarView.this, day, true);
            });
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (day.equals(selected)) {
                paint.setColor(selectionColor);
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
            }
            super.onDraw(canvas);
        }
    }
}
