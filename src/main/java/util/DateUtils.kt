package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /** Parses a date written in [dateFormat] (digits read the same in any device locale). */
    @JvmStatic
    fun parseDate(calendarDate: String?, dateFormat: String): Date =
        SimpleDateFormat(dateFormat, Locale.US).parse(calendarDate!!)!!
}
