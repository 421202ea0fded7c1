/*
 * Stand-in for Material CalendarView 2.x (the ThreeTenBP LocalDate API the app calls is served only
 * by JitPack; Maven Central has only 1.4.x, whose API is java.util based).
 * Text for a day (the calendar uses it for the content description of day cells).
 */
package com.prolificinteractive.materialcalendarview;

public interface DayFormatter {

    String format(CalendarDay day);
}
