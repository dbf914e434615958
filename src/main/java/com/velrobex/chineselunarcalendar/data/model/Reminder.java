/*
 * Holds a reminder for a lunar month and day, flagged as leap month or not, with a title. Its id
 * encodes those three values as "month_day_flag", and init parses that id back when the reminder
 * is built from a ReminderRoom row. The countdown text is measured against a Calendar supplied by
 * the caller. Reminders sort by month, then by day, then by the leap flag.
 */
package com.velrobex.chineselunarcalendar.data.model;

import android.content.Context;

import com.velrobex.chineselunarcalendar.data.local.db.room.model.ReminderRoom;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class Reminder implements Comparable<Reminder> {
    private String id;
    private boolean isLeapMonth;
    private int lunarDayOfMonth;
    private int lunarMonth;
    private String title;

    public Reminder(ReminderRoom reminderRoom) {
        if (reminderRoom != null) {
            init(reminderRoom.id, reminderRoom.title);
        }
    }

    public Reminder(int lunarMonth, int lunarDayOfMonth, boolean isLeapMonth, String title) {
        // The id is derived from the same three values stored below, so it matches what init would
        // parse.
        this.id = generateReminderRoomId(lunarMonth, lunarDayOfMonth, isLeapMonth);
        this.lunarMonth = lunarMonth;
        this.lunarDayOfMonth = lunarDayOfMonth;
        this.isLeapMonth = isLeapMonth;
        this.title = title;
    }

    public static String generateReminderRoomId(int lunarMonth, int lunarDayOfMonth, boolean isLeapMonth) {
        // For example, month 8, day 15, not leap gives "8_15_0".
        return lunarMonth + "_" + lunarDayOfMonth + "_" + (isLeapMonth ? 1 : 0);
    }

    /**
     * Each row becomes one Reminder, in the same order; a null row gives a Reminder whose fields
     * keep their defaults.
     */
    public static ArrayList<Reminder> getListFromReminderRooms(ArrayList<ReminderRoom> list) {
        ArrayList<Reminder> reminderList = new ArrayList<>();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            reminderList.add(new Reminder((ReminderRoom) it.next()));
        }
        return reminderList;
    }

    private void init(String id, String title) {
        // An id equal to "id", in any case, is skipped; any other id must split on "_" into three
        // integer parts, or parsing throws.
        if (!id.equalsIgnoreCase("id")) {
            this.id = id;
            String[] idStringArr = id.split("_");
            this.lunarMonth = Integer.parseInt(idStringArr[0]);
            this.lunarDayOfMonth = Integer.parseInt(idStringArr[1]);
            this.isLeapMonth = Integer.parseInt(idStringArr[2]) == 1;
            this.title = title;
        }
    }

    /**
     * The target date is passed in as calendar, since a Reminder stores only a lunar month and
     * day, not a concrete date.
     */
    public String getCountdownText(Context context, Calendar calendar) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 1);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long diff = calendar.getTimeInMillis() - today.getTimeInMillis();
        // toDays truncates toward zero: 36 hours gives 1, -36 hours gives -1, and anything under
        // 24 hours either way gives 0.
        long days = TimeUnit.MILLISECONDS.toDays(diff);
        if (days == 0) {
            return context.getString(2131820608);
        }
        if (days > 0) {
            return days == 1 ? context.getString(2131820609) : context.getString(2131820607, new Object[]{Long.valueOf(days)});
        }
        if (days == -1) {
            return context.getString(2131820610);
        }
        // Past dates pass a positive count, so -4 days is formatted with 4.
        return context.getString(2131820606, new Object[]{Long.valueOf(days * -1)});
    }

    public String getId() {
        return this.id;
    }

    public int getLunarDayOfMonth() {
        return this.lunarDayOfMonth;
    }

    public int getLunarMonth() {
        return this.lunarMonth;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isLeapMonth() {
        return this.isLeapMonth;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeapMonth(boolean leapMonth) {
        this.isLeapMonth = leapMonth;
    }

    public void setLunarDayOfMonth(int lunarDayOfMonth) {
        this.lunarDayOfMonth = lunarDayOfMonth;
    }

    public void setLunarMonth(int lunarMonth) {
        this.lunarMonth = lunarMonth;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int compareTo(Reminder o) {
        if (getLunarMonth() != o.getLunarMonth()) {
            return getLunarMonth() - o.getLunarMonth();
        }
        if (getLunarDayOfMonth() != o.getLunarDayOfMonth()) {
            return getLunarDayOfMonth() - o.getLunarDayOfMonth();
        }
        if (this.isLeapMonth == o.isLeapMonth()) {
            return 0;
        }
        if (this.isLeapMonth) {
            return 1;
        }
        return -1;
    }
}
