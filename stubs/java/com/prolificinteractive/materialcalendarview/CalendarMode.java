/*
 * Stand-in for Material CalendarView 2.x (the ThreeTenBP LocalDate API the app calls is served only
 * by JitPack; Maven Central has only 1.4.x, whose API is java.util based).
 * Whether the calendar shows a whole month or one week.
 */
package com.prolificinteractive.materialcalendarview;

public enum CalendarMode {
    MONTHS,
    WEEKS
}
