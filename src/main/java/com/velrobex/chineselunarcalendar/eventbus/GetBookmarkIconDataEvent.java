package com.velrobex.chineselunarcalendar.eventbus;

import java.util.Calendar;

/** Asks the page of this day to report its bookmark state (answered by ShowBookmarkIconEvent). */
public class GetBookmarkIconDataEvent {
    private final Calendar calendar;

    public GetBookmarkIconDataEvent(Calendar calendar) {
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return this.calendar;
    }
}
