package com.caltemex.features.events.fragments.listeners;

import com.caltemex.global.models.CalendarEvent;

/**
 * Click on an event of a list or of the home widget.
 */
public interface EventClickListener {

    void onEventClick(CalendarEvent calendarEvent);
}
