/*
 * Stand-in for Material CalendarView 2.x (the ThreeTenBP LocalDate API the app calls is served only
 * by JitPack; Maven Central has only 1.4.x, whose API is java.util based).
 * What decorators ask of a day cell: spans over its number, a background, or being disabled.
 */
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {

    final List<Object> spans = new ArrayList<>();
    Drawable background;
    boolean daysDisabled;

    DayViewFacade() {
    }

    public void addSpan(Object span) {
        spans.add(span);
    }

    public void setBackgroundDrawable(Drawable drawable) {
        background = drawable;
    }

    public void setDaysDisabled(boolean disabled) {
        daysDisabled = disabled;
    }
}
