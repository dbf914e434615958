package com.velrobex.chineselunarcalendar.eventbus;

import java.util.Calendar;

/** The toolbar bookmark icon was tapped for this day. */
public class ToggleBookmarkIconClickedEvent {
    private final Calendar calendar;

    public ToggleBookmarkIconClickedEvent(Calendar calendar) {
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return this.calendar;
    }
}
