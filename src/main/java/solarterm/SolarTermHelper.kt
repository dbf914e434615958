package solarterm

import almanac.lunar.LunarCalendarUtil
import java.util.Calendar

/** The solar-term look-ups the Yi/Ji date search makes, the same the day page's engine (getYunoLunar) makes. */
object SolarTermHelper {
    /** The next 節 on or after the date, with its date. */
    fun getJiePair(calendar: Calendar) = LunarCalendarUtil.getCurrentSolarTerm(calendar)

    /** The next 中氣 on or after the date, with its date. */
    fun getQiPair(calendar: Calendar) = LunarCalendarUtil.getNextSolarTerm(calendar)

    /** [0] day stem-branch, [1] solar-month branch: the keys of the term-day Yi/Ji table. */
    fun getDayIndices(calendar: Calendar): Array<String> = LunarCalendarUtil.getKeyParts(calendar)
}
