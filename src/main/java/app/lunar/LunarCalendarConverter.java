package app.lunar;

import almanac.lunar.LunarMonthUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** Lunar date → solar date, over the lunar table (1900-2100). */
public final class LunarCalendarConverter {
    private LunarCalendarConverter() {
    }

    /**
     * The solar day of lunar year/month/day; month is negative for the leap month. A month or day the
     * year does not have (a leap month it lacks, day 30 of a 29-day month) throws
     * IndexOutOfBoundsException, as does a year outside the table.
     */
    public static Calendar convert(int lunarYear, int lunarMonth, int lunarDay) {
        if (lunarYear < 1900 || lunarYear > 2100 || lunarMonth == 0 || Math.abs(lunarMonth) > 12
                || (lunarMonth < 0 && LunarMonthUtil.getLeapMonth(lunarYear) != -lunarMonth)
                || lunarDay < 1 || lunarDay > LunarMonthUtil.getMonthValue(lunarYear, lunarMonth)) {
            throw new IndexOutOfBoundsException("no lunar date " + lunarYear + "/" + lunarMonth + "/" + lunarDay);
        }
        int days = 0;
        for (int year = 1900; year < lunarYear; year++) {
            days += monthDays(year, 12);
        }
        // the months before the target month: a leap month follows its ordinary month
        days += monthDays(lunarYear, Math.abs(lunarMonth) - 1);
        if (lunarMonth < 0) {
            days += LunarMonthUtil.getMonthValue(lunarYear, -lunarMonth);
        }
        days += lunarDay - 1;
        // lunar 1900-01-01 is 1900-01-31
        Calendar calendar = new GregorianCalendar(1900, Calendar.JANUARY, 31);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar;
    }

    /** Days of months 1..lastMonth of the year, each month's leap month included. */
    private static int monthDays(int year, int lastMonth) {
        int leap = LunarMonthUtil.getLeapMonth(year);
        int days = 0;
        for (int month = 1; month <= lastMonth; month++) {
            days += LunarMonthUtil.getMonthValue(year, month);
            if (month == leap) {
                days += LunarMonthUtil.getMonthValue(year, -month);
            }
        }
        return days;
    }
}
