/*
 * Stand-in for Material CalendarView 2.x (the ThreeTenBP LocalDate API the app calls is served only
 * by JitPack; Maven Central has only 1.4.x, whose API is java.util based).
 * A calendar grid of one month (or one week in WEEKS mode, or from the layout's
 * mcv_calendarMode="week"), weeks starting on Monday, under an
 * optional top bar (title and arrows) and a row of weekday labels. A horizontal fling or the
 * arrows move a page, and so does a committed state, as the library's pager does: the month
 * listener hears of it. A click selects a day (one at a time) and tells the date listener;
 * decorators style the day cells through DayViewFacade. A text appearance is a style; any
 * other id is ignored.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.TemporalAdjusters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Unlike the library, which pages through the months or weeks in an animated ViewPager, this stub
 * rebuilds the title, the weekday row and the whole grid of plain TextViews on every render call,
 * so a page change shows at once and decorators are asked again for every visible day.
 */
public class MaterialCalendarView extends LinearLayout {

    /**
     * In this stub, weeks always start on Monday; the library lets the first day of the week be
     * set through its state builder and a layout attribute.
     */
    private static final DayOfWeek FIRST_DAY_OF_WEEK = DayOfWeek.MONDAY;
    private static final int DAY_HEIGHT_DP = 44;

    private final LinearLayout topbar;
    private final TextView title;
    private final LinearLayout weekDaysRow;
    private final LinearLayout grid;
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final GestureDetector gestures;
    private final int selectionColor;

    private CalendarMode mode = CalendarMode.MONTHS;
    private LocalDate current = LocalDate.now();
    private CalendarDay selectedDate;
    private boolean dynamicHeight;
    private boolean allowClickOutsideMonth;
    private CharSequence[] weekDayLabels;
    private DayFormatter contentDescriptionFormatter;
    private Integer weekDayTextAppearance;
    private Integer dateTextAppearance;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        selectionColor = theme.getColor(0, 0xFF3F51B5);
        theme.recycle();
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaterialCalendarView);
        mode = CalendarMode.values()[attributes.getInt(R.styleable.MaterialCalendarView_mcv_calendarMode, 0)];
        attributes.recycle();

        topbar = new LinearLayout(context);
        topbar.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = arrow("\u2039", -1);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        TextView next = arrow("\u203A", 1);
        topbar.addView(previous, new LayoutParams(dp(DAY_HEIGHT_DP), dp(DAY_HEIGHT_DP)));
        topbar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        topbar.addView(next, new LayoutParams(dp(DAY_HEIGHT_DP), dp(DAY_HEIGHT_DP)));
        addView(topbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        weekDaysRow = new LinearLayout(context);
        addView(weekDaysRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    movePage(velocityX < 0 ? 1 : -1);
                    return true;
                }
                return false;
            }
        });
        render();
    }

    private TextView arrow(String text, int direction) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setGravity(Gravity.CENTER);
        arrow.setTextSize(24);
        arrow.setOnClickListener(v -> movePage(direction));
        return arrow;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        return true;
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    /** Labels of the weekday row, in order from Monday. */
    public void setWeekDayLabels(CharSequence[] labels) {
        weekDayLabels = labels;
        render();
    }

    public void setTopbarVisible(boolean visible) {
        topbar.setVisibility(visible ? VISIBLE : GONE);
    }

    /** In MONTHS mode, show only the weeks of the month instead of always six. */
    public void setDynamicHeightEnabled(boolean enabled) {
        dynamicHeight = enabled;
        render();
    }

    public void setAllowClickDaysOutsideCurrentMonth(boolean allow) {
        allowClickOutsideMonth = allow;
        render();
    }

    public void setContentDescriptionCalendar(CharSequence description) {
        setContentDescription(description);
    }

    public void setDayFormatterContentDescription(DayFormatter formatter) {
        contentDescriptionFormatter = formatter;
        render();
    }

    public void setWeekDayTextAppearance(int appearance) {
        weekDayTextAppearance = appearance;
        render();
    }

    public void setDateTextAppearance(int appearance) {
        dateTextAppearance = appearance;
        render();
    }

    /** Shows the page (month, or week in WEEKS mode) that holds the day. */
    public void setCurrentDate(CalendarDay day) {
        if (day != null) {
            moveTo(day.getDate());
        }
    }

    public void setDateSelected(CalendarDay day, boolean selected) {
        if (selected) {
            selectedDate = day;
        } else if (day != null && day.equals(selectedDate)) {
            selectedDate = null;
        }
        render();
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        render();
    }

    public void addDecorators(DayViewDecorator... decorators) {
        Collections.addAll(this.decorators, decorators);
        render();
    }

    public void removeDecorator(DayViewDecorator decorator) {
        decorators.remove(decorator);
        render();
    }

    public void removeDecorators() {
        decorators.clear();
        render();
    }

    public void invalidateDecorators() {
        render();
    }

    public State state() {
        return new State(mode);
    }

    private void movePage(int direction) {
        moveTo(mode == CalendarMode.MONTHS ? current.plusMonths(direction) : current.plusWeeks(direction));
    }

    private void moveTo(LocalDate date) {
        LocalDate before = pageStart();
        current = date;
        render();
        LocalDate after = pageStart();
        if (!after.equals(before) && monthListener != null) {
            monthListener.onMonthChanged(this, CalendarDay.from(after));
        }
    }

    private LocalDate pageStart() {
        return mode == CalendarMode.MONTHS ? current.withDayOfMonth(1)
                : current.with(TemporalAdjusters.previousOrSame(FIRST_DAY_OF_WEEK));
    }

    private void render() {
        if (grid == null) {
            return;
        }
        title.setText(pageStart().format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())));

        weekDaysRow.removeAllViews();
        for (int i = 0; i < 7; i++) {
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setText(weekDayLabels != null && i < weekDayLabels.length ? weekDayLabels[i]
                    : FIRST_DAY_OF_WEEK.plus(i).getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            applyAppearance(label, weekDayTextAppearance);
            weekDaysRow.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }

        grid.removeAllViews();
        LocalDate first = pageStart().with(TemporalAdjusters.previousOrSame(FIRST_DAY_OF_WEEK));
        int rows = 1;
        if (mode == CalendarMode.MONTHS) {
            int offset = pageStart().getDayOfWeek().getValue() - FIRST_DAY_OF_WEEK.getValue();
            rows = dynamicHeight ? (offset + current.lengthOfMonth() + 6) / 7 : 6;
        }
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int c = 0; c < 7; c++) {
                row.addView(dayCell(first.plusDays(r * 7L + c)), new LayoutParams(0, dp(DAY_HEIGHT_DP), 1f));
            }
            grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView dayCell(LocalDate date) {
        CalendarDay day = CalendarDay.from(date);
        boolean inPage = mode == CalendarMode.WEEKS
                || (date.getMonth() == current.getMonth() && date.getYear() == current.getYear());
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) {
                decorator.decorate(facade);
            }
        }

        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        applyAppearance(cell, dateTextAppearance);
        SpannableString text = new SpannableString(String.valueOf(date.getDayOfMonth()));
        for (Object span : facade.spans) {
            text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        cell.setText(text);
        if (facade.background != null) {
            Drawable.ConstantState state = facade.background.getConstantState();
            cell.setBackground(state != null ? state.newDrawable().mutate() : facade.background);
        } else if (day.equals(selectedDate)) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(selectionColor);
            cell.setBackground(circle);
        }
        if (!inPage) {
            cell.setAlpha(0.5f);
        }
        boolean enabled = !facade.daysDisabled && (inPage || allowClickOutsideMonth);
        cell.setEnabled(enabled);
        if (enabled) {
            cell.setOnClickListener(v -> onDayClicked(day, inPage));
        }
        cell.setContentDescription(contentDescriptionFormatter != null
                ? contentDescriptionFormatter.format(day) : date.toString());
        return cell;
    }

    private void onDayClicked(CalendarDay day, boolean inPage) {
        selectedDate = day;
        if (inPage) {
            render();
        } else {
            moveTo(day.getDate());
        }
        if (dateListener != null) {
            dateListener.onDateSelected(this, day, true);
        }
    }

    private void applyAppearance(TextView view, Integer appearance) {
        if (appearance == null) {
            return;
        }
        String type = null;
        try {
            type = getResources().getResourceTypeName(appearance);
        } catch (Resources.NotFoundException e) {
            // not a resource
        }
        if ("style".equals(type)) {
            TextViewCompat.setTextAppearance(view, appearance);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The display mode of the calendar; edit() changes it. */
    public class State {

        private final CalendarMode calendarMode;

        State(CalendarMode calendarMode) {
            this.calendarMode = calendarMode;
        }

        public StateBuilder edit() {
            return new StateBuilder(calendarMode);
        }
    }

    /** Changes to the State, applied by commit(). */
    public class StateBuilder {

        /**
         * In this stub, the builder keeps only the display mode; the library's builder also
         * carries the first day of the week and the minimum and maximum dates.
         */
        private CalendarMode calendarMode;

        StateBuilder(CalendarMode calendarMode) {
            this.calendarMode = calendarMode;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode calendarMode) {
            this.calendarMode = calendarMode;
            return this;
        }

        /**
         * In WEEKS mode the week shown is that of the selected day when it is on the current page;
         * the month listener hears of the page shown.
         */
        public void commit() {
            if (calendarMode == CalendarMode.WEEKS && mode == CalendarMode.MONTHS && selectedDate != null
                    && selectedDate.getDate().getMonth() == current.getMonth()
                    && selectedDate.getYear() == current.getYear()) {
                current = selectedDate.getDate();
            }
            mode = calendarMode;
            render();
            if (monthListener != null) {
                monthListener.onMonthChanged(MaterialCalendarView.this, CalendarDay.from(pageStart()));
            }
        }
    }
}
