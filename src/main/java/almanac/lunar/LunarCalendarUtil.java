package almanac.lunar;

import com.velrobex.almanac.base.CalculationTimeZoneUtil;
import com.velrobex.almanac.base.model.yunolunar.BaseYunoLunar;
import com.velrobex.almanac.base.model.yunolunar.ZodiacChongSha;

import java.util.Calendar;
import java.util.TimeZone;

import kotlin.Pair;

/**
 * Lunar dates, solar terms and the keys of the almanac tables. Dates are read by their civil year, month and day
 * (the callers put them in the calculation zone); tables cover 1900-2100 (the app shows 1901-2099).
 */
public final class LunarCalendarUtil {
    /** Reference date of the day stem-branch count; set by the engine to 1899-02-04. */
    public static Calendar baseCalendar;

    /** Epoch day of 1900-01-31, lunar 1900-01-01. */
    private static final long LUNAR_EPOCH = epochDay(1900, 1, 31);

    private LunarCalendarUtil() {
    }

    public static TimeZone getTimeZone() {
        return CalculationTimeZoneUtil.getCalculationTimeZone();
    }

    /** Whole days strictly between the two dates, signed: (b − a) − 1, so neighbouring days give 0. */
    public static long daysBetween(Calendar a, Calendar b) {
        return epochDay(b) - epochDay(a) - 1;
    }

    /** {lunar year, lunar month (negative for the leap month), lunar day}. */
    public static int[] getLunarDate(Calendar calendar) {
        int offset = (int) (epochDay(calendar) - LUNAR_EPOCH);
        int year = LunarMonthUtil.FIRST_YEAR;
        while (offset >= LunarMonthUtil.getYearDays(year)) {
            offset -= LunarMonthUtil.getYearDays(year);
            year++;
        }
        int leap = LunarMonthUtil.getLeapMonth(year);
        for (int month = 1; month <= 12; month++) {
            int days = LunarMonthUtil.getMonthValue(year, month);
            if (offset < days) {
                return new int[]{year, month, offset + 1};
            }
            offset -= days;
            if (month == leap) {
                days = LunarMonthUtil.getMonthValue(year, -month);
                if (offset < days) {
                    return new int[]{year, -month, offset + 1};
                }
                offset -= days;
            }
        }
        throw new IllegalArgumentException("date outside the lunar table");
    }

    /** The next 節 (even term index) on or after the date, with its date. */
    public static Pair<Integer, Calendar> getCurrentSolarTerm(Calendar calendar) {
        return nextTerm(calendar, 0);
    }

    /** The next 中氣 (odd term index) on or after the date, with its date. */
    public static Pair<Integer, Calendar> getNextSolarTerm(Calendar calendar) {
        return nextTerm(calendar, 1);
    }

    private static Pair<Integer, Calendar> nextTerm(Calendar calendar, int parity) {
        int year = calendar.get(Calendar.YEAR);
        long day = epochDay(calendar);
        for (int k = parity; ; k += 2) {
            if (k >= 24) {
                k -= 24;
                year++;
            }
            int termDay = SolarTermData.getTermDay(year, k);
            if (epochDay(year, k / 2 + 1, termDay) >= day) {
                Calendar term = Calendar.getInstance(getTimeZone());
                term.clear();
                term.set(year, k / 2, termDay);
                return new Pair<>(k, term);
            }
        }
    }

    /**
     * Keys of the term-day tables: [0] the day stem-branch (0..59), [1] the branch of the solar month (子 0 ... 亥 11)
     * whose 節 is on or before the date (立春 starts 寅 2).
     */
    public static String[] getKeyParts(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        long day = epochDay(calendar);
        int jie = 22;
        for (int k = 0; k < 24; k += 2) {
            if (epochDay(year, k / 2 + 1, SolarTermData.getTermDay(year, k)) <= day) {
                jie = k;
            }
        }
        int monthZhi = (jie / 2 + 1) % 12;
        return new String[]{String.valueOf(dayGanZhi(calendar)), String.valueOf(monthZhi)};
    }

    /**
     * {2·n + 3, 0}, where n is the branch (子 0 ... 亥 11) of the solar month as the engine's 0-based term table gives
     * it (a 節 counts from its eve). The engine turns this into the day officer (建除): (dayZhi − n) mod 12.
     */
    public static int[] getLeapMonthInfo(Calendar calendar) {
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int start = (calendar.get(Calendar.YEAR) - SolarTermData.FIRST_YEAR) * 24;
        int termIndex = -1;
        for (int k = 0; k < 24; k++) {
            if (SolarTermData.dayOfYearTable[start + k] <= dayOfYear) {
                termIndex = k;
            }
        }
        int n = ((termIndex + 2) / 2) % 12;
        return new int[]{2 * n + 3, 0};
    }

    public static ZodiacChongSha getZodiacChongSha(int zhiIndex, int yearGanZhi, int dayGanZhi) {
        return new ZodiacChongSha(zhiIndex, yearGanZhi, dayGanZhi);
    }

    /** Day stem-branch: 1899-02-05 was 甲辰 (40). */
    static int dayGanZhi(Calendar calendar) {
        long d = epochDay(calendar) - epochDay(1899, 2, 5);
        return BaseYunoLunar.getGanZhiIndexFromGanIndexZhiIndex((int) (d % 10), (int) ((d + 4) % 12));
    }

    private static long epochDay(Calendar calendar) {
        return epochDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** Days since 1970-01-01 of a proleptic Gregorian date (month 1..12). */
    static long epochDay(int year, int month, int day) {
        long y = month <= 2 ? year - 1 : year;
        long era = Math.floorDiv(y, 400);
        long yoe = y - era * 400;
        long doy = (153L * (month + (month > 2 ? -3 : 9)) + 2) / 5 + day - 1;
        long doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        return era * 146097 + doe - 719468;
    }
}
