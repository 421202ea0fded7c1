/*
 * Stand-in for Material CalendarView 2.x (the ThreeTenBP LocalDate API the app calls is served only
 * by JitPack; Maven Central has only 1.4.x, whose API is java.util based).
 * Decides which days to decorate and decorates them through a DayViewFacade.
 */
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
