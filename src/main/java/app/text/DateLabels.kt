package app.text

import almanac.lunar.LunarCalendarUtil
import app.almanac.format.LunarTextFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The lunar month and day of the date in Chinese, e.g. 正月初一 (what WeekdayDateLabel/DateInstanceLabel append). */
internal fun lunarMonthDay(calendar: Calendar): String {
    val lunar = LunarCalendarUtil.getLunarDate(calendar)
    return LunarTextFormatter.lunarMonthName(lunar[1], 0, "zh", true, false) + LunarTextFormatter.lunarDayName("zh", lunar[2])
}

/** "E, MMM dd (lunar month+day)", e.g. "Tue, Mar 05 (正月廿五)"; an empty string for no date. Compiled form: WeekdayDateLabel. */
fun weekdayDateLabel(calendar: Calendar?, locale: Locale): String =
    if (calendar == null) "" else SimpleDateFormat("E, MMM dd", locale).format(calendar.time) + " (" + lunarMonthDay(calendar) + ')'
