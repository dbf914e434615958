/*
 * Checks LunarCalendarConverter.convert, which takes a lunar year, month and day and returns a
 * solar Calendar. It is tested against known solar dates, against the almanac's reverse
 * conversion, and with a leap month the year lacks. A negative month denotes the leap month of
 * that number.
 */
package com.velrobex.chineselunarcalendar.records;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import almanac.lunar.LunarCalendarUtil;

import app.lunar.LunarCalendarConverter;

import java.util.Calendar;

import org.junit.Test;

/** The reminder form's lunar → solar conversion (finding the next solar date of a reminder). */
public class LunarCalendarConverterTest {

    /**
     * Uses a 1-based month and no zero padding, for example "2024-2-10".
     */
    private static String ymd(Calendar c) {
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void publishedDates() {
        assertEquals("2024-2-10", ymd(LunarCalendarConverter.convert(2024, 1, 1)));   // new year 2024
        assertEquals("2024-9-17", ymd(LunarCalendarConverter.convert(2024, 8, 15)));  // mid-autumn 2024
        assertEquals("2023-3-22", ymd(LunarCalendarConverter.convert(2023, -2, 1)));  // leap 2nd month 2023
        assertEquals("2023-4-20", ymd(LunarCalendarConverter.convert(2023, 3, 1)));
    }

    @Test
    public void roundTripsWithTheAlmanacsSolarToLunar() {
        Calendar solar = LunarCalendarConverter.convert(2023, -2, 15);
        // The leap month keeps its negative sign through the round trip, and the day is unchanged.
        assertArrayEquals(new int[]{2023, -2, 15}, LunarCalendarUtil.getLunarDate(solar));
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void aLeapMonthTheYearLacksIsRejected() {
        // 2024 has no leap second month, so the call is expected to throw
        // IndexOutOfBoundsException.
        LunarCalendarConverter.convert(2024, -2, 1);
    }
}
