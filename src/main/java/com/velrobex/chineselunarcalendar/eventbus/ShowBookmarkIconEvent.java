/*
 * Carries a date and whether that date is bookmarked, as a mutable event whose two fields are set
 * in the constructor and can be replaced through setters.
 */
package com.velrobex.chineselunarcalendar.eventbus;

import java.util.Calendar;

public class ShowBookmarkIconEvent {
    private Calendar calendar;
    private boolean isBookmarked;

    public ShowBookmarkIconEvent(Calendar calendar, boolean isBookmarked) {
        this.calendar = calendar;
        this.isBookmarked = isBookmarked;
    }

    public Calendar getCalendar() {
        return this.calendar;
    }

    public boolean isBookmarked() {
        return this.isBookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        this.isBookmarked = bookmarked;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }
}
