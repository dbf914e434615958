package util

import app.text.lunarMonthDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale

/** The medium date, then "(lunar month+day)" on its own line; an empty string for no date. Compiled form: app.text.DateInstanceLabel. */
suspend fun fetchDateRangeText(calendar: Calendar?, locale: Locale): String = withContext(Dispatchers.IO) {
    if (calendar == null) "" else DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(calendar.time) + "\n(" + lunarMonthDay(calendar) + ')'
}
