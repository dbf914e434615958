/*
 * Holds a dated, titled bookmark keyed by a yyyyMMdd string, built either from a BookmarkRoom row
 * or from a key and a title. Construction parses the key into a Calendar set to one minute past
 * midnight. That Calendar drives both the countdown text relative to today and the ordering by
 * date. The static key helper formats with the same pattern that init parses, so generated keys
 * and parsed calendars agree.
 */
package com.velrobex.chineselunarcalendar.data.model;

import android.content.Context;

import com.velrobex.chineselunarcalendar.data.local.db.room.model.BookmarkRoom;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import util.DateUtils;

public class Bookmark implements Comparable<Bookmark> {
    /**
     * Shared by all instances and created on first use by getBookmarkDateFormat.
     */
    private static DateFormat bookmarkDateFormat;
    private Calendar calendar;
    private String dateKey;
    private String title;

    public Bookmark(BookmarkRoom bookmarkRoom) {
        if (bookmarkRoom != null) {
            init(bookmarkRoom.id, bookmarkRoom.title);
        }
    }

    public Bookmark(String dateKey, String title) {
        init(dateKey, title);
    }

    /**
     * Builds the key as a four-digit year followed by a two-digit month and a two-digit day, so
     * equal-length keys sort lexically in date order.
     */
    public static String generateBookmarkRoomId(Calendar date) {
        return getBookmarkDateFormat().format(date.getTime());
    }

    private static DateFormat getBookmarkDateFormat() {
        if (bookmarkDateFormat == null) {
            bookmarkDateFormat = new SimpleDateFormat("yyyyMMdd");
        }
        return bookmarkDateFormat;
    }

    /**
     * Each row becomes one Bookmark, in the same order; a null row gives a Bookmark whose fields
     * stay null.
     */
    public static ArrayList<Bookmark> getListFromBookmarkRooms(ArrayList<BookmarkRoom> list) {
        ArrayList<Bookmark> bookmarkList = new ArrayList<>();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            bookmarkList.add(new Bookmark((BookmarkRoom) it.next()));
        }
        return bookmarkList;
    }

    private void init(String dateKey, String title) {
        // A key equal to "id", in any case, is skipped, and dateKey, title and calendar are left
        // null.
        if (!dateKey.equalsIgnoreCase("id")) {
            this.dateKey = dateKey;
            this.title = title;
            Calendar c = new GregorianCalendar();
            // Parses with the same pattern that generateBookmarkRoomId formats with, so any
            // generated key round-trips to the same date.
            c.setTime(DateUtils.parseDate(dateKey, "yyyyMMdd"));
            this.calendar = c;
            // The time is pinned to 00:01:00.000 so it matches the "today" value built in
            // getCountdownText.
            this.calendar.set(Calendar.HOUR_OF_DAY, 0);
            this.calendar.set(Calendar.MINUTE, 1);
            this.calendar.set(Calendar.SECOND, 0);
            this.calendar.set(Calendar.MILLISECOND, 0);
        }
    }

    public Calendar getCalendar() {
        return this.calendar;
    }

    public String getCountdownText(Context context) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 1);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Both ends sit at 00:01, so the difference is a whole number of days, give or take a
        // daylight-saving hour that rounding absorbs. For example, 172,800,000 ms gives 2.
        long diff = getCalendar().getTimeInMillis() - today.getTimeInMillis();
        long days = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        // The branches pick a string resource by day count: today, tomorrow, a future count,
        // yesterday, or a past count.
        if (days == 0) {
            return context.getString(2131820608);
        }
        if (days > 0) {
            return days == 1 ? context.getString(2131820609) : context.getString(2131820607, new Object[]{Long.valueOf(days)});
        }
        if (days == -1) {
            return context.getString(2131820610);
        }
        // Past dates pass a positive count, so -3 days is formatted with 3.
        return context.getString(2131820606, new Object[]{Long.valueOf(days * -1)});
    }

    public String getDateKey() {
        return this.dateKey;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public void setDateKey(String dateKey) {
        this.dateKey = dateKey;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int compareTo(Bookmark o) {
        if (getCalendar().get(Calendar.YEAR) != o.getCalendar().get(Calendar.YEAR)) {
            return getCalendar().get(Calendar.YEAR) - o.getCalendar().get(Calendar.YEAR);
        }
        if (getCalendar().get(Calendar.MONTH) != o.getCalendar().get(Calendar.MONTH)) {
            return getCalendar().get(Calendar.MONTH) - o.getCalendar().get(Calendar.MONTH);
        }
        return getCalendar().get(Calendar.DAY_OF_MONTH) - o.getCalendar().get(Calendar.DAY_OF_MONTH);
    }
}
