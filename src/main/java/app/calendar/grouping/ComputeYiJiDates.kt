/*
 * Finds the days in an inclusive date range whose almanac day record lists the chosen Yi/Ji id
 * under "y" or under "j", returning them as two lists. Invalid input yields blank date texts and
 * empty lists, after a navigator message when the range is reversed or too long. Each day's record
 * key comes from SolarTermHelper's day indices, shifted one month on the day before an
 * even-indexed solar term. The result, typed as Any, also carries both dates with their localized
 * texts and includeEnd unchanged.
 */
package app.calendar.grouping

import com.velrobex.almanac.calculator.YiJiCalculationInvalidDateRangeException
import com.velrobex.chineselunarcalendar.ui.yijisearch.YiJiSearchViewModel
import app.almanac.loader.LanguageRepository
import database.AlmanacDatabase
import solarterm.SolarTermHelper
import util.Quadruple
import util.fetchDateRangeText
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ComputeYiJiDates(
    private val repository: LanguageRepository,
    private val model: YiJiSearchViewModel,
    private val range: Pair<*, *>,
) {
    suspend operator fun invoke(
        startDate: Calendar?,
        endDate: Calendar?,
        includeStart: Boolean,
        includeEnd: Boolean,
    ): Any {
        // Missing dates or a false includeStart skip the search entirely, though includeEnd is
        // still passed through.
        if (startDate == null || endDate == null || !includeStart) {
            return Quadruple(
                Pair(startDate, ""),
                Pair(endDate, ""),
                Pair(emptyList<Calendar>(), emptyList<Calendar>()),
                includeEnd,
            )
        }
        val locale = repository.locale
        val startText = fetchDateRangeText(startDate, locale)
        val endText = fetchDateRangeText(endDate, locale)
        // Comparing epoch millis also rejects a start that is later than the end by only a few
        // hours on the same day.
        if (startDate.timeInMillis > endDate.timeInMillis) {
            model.navigator?.showMessage(2131821246, false)
            return Quadruple(
                Pair(startDate, ""),
                Pair(endDate, ""),
                Pair(emptyList<Calendar>(), emptyList<Calendar>()),
                includeEnd,
            )
        }
        val unit = TimeUnit.MILLISECONDS
        // The range may span at most 730 days
        if (unit.toDays(endDate.timeInMillis - startDate.timeInMillis) > 730) {
            model.navigator?.showMessage(2131821247, false)
            return Quadruple(
                Pair(startDate, ""),
                Pair(endDate, ""),
                Pair(emptyList<Calendar>(), emptyList<Calendar>()),
                includeEnd,
            )
        }
        // range.first must be a Number; it is the id looked up in each day's two lists.
        val yiJiId = (range.first as Number).toInt()
        val context = repository.context
        val days = unit.toDays(endDate.timeInMillis - startDate.timeInMillis)
        if (startDate.compareTo(endDate) > 0) {
            throw YiJiCalculationInvalidDateRangeException("Invalid date range. Start date must be before end date.")
        }
        if (days > 730) {
            throw YiJiCalculationInvalidDateRangeException("Invalid date range. Date range must be less than 2 years.")
        }
        val dateRange = mutableListOf<Calendar>()
        val dateRange2 = mutableListOf<Calendar>()
        // Calendar.add mutates in place, so iterating a clone keeps the caller's startDate
        // unchanged.
        val currentDateCal = startDate.clone() as Calendar
        while (currentDateCal.compareTo(endDate) <= 0) {
            val jiePair = SolarTermHelper.getJiePair(currentDateCal)
            val qiPair = SolarTermHelper.getQiPair(currentDateCal)
            // Keeps whichever solar term date is not after the other, together with that term's
            // index.
            val correctCal = if ((jiePair.second as Calendar).after(qiPair.second)) {
                (qiPair.first as Number).toInt() to qiPair.second as Calendar
            } else {
                (jiePair.first as Number).toInt() to jiePair.second as Calendar
            }
            val zeroQi = currentDateCal.get(Calendar.YEAR) == (correctCal.second).get(Calendar.YEAR) && currentDateCal.get(Calendar.MONTH) == (correctCal.second).get(Calendar.MONTH) && currentDateCal.get(Calendar.DAY_OF_MONTH) == (correctCal.second).get(Calendar.DAY_OF_MONTH)
            // True only for the day before the term within the same month, so a term falling on
            // the 1st never sets it.
            val oneQi = !zeroQi && (currentDateCal.get(Calendar.YEAR) == (correctCal.second).get(Calendar.YEAR) && currentDateCal.get(Calendar.MONTH) == (correctCal.second).get(Calendar.MONTH) && currentDateCal.get(Calendar.DAY_OF_MONTH) == (correctCal.second).get(Calendar.DAY_OF_MONTH) - 1)
            val monthDayYear = SolarTermHelper.getDayIndices(currentDateCal)
            // The day just before an even-indexed solar term uses the next month's entry
            if (oneQi && correctCal.first % 2 == 0) {
                // Index 1 steps up by one and wraps: 11 becomes 12, which exceeds 11 and resolves
                // to 11 - 11 = 0.
                monthDayYear[1] =
                    (monthDayYear[1].toInt() + 1).let {
                        if (it > 11) {
                            monthDayYear[1].toInt() - 11
                        } else {
                            it
                        }
                    }.toString()
            }
            // A missing record yields two empty lists, so that day matches neither.
            val yiJi = if (AlmanacDatabase.getInstance(context).findDayRecord("${monthDayYear[1]}-${monthDayYear[0]}") != null) {
                val yiList = AlmanacDatabase.getInstance(context).findDayRecord("${monthDayYear[1]}-${monthDayYear[0]}").yiJi["y"] as List<Int>
                val jiList = AlmanacDatabase.getInstance(context).findDayRecord("${monthDayYear[1]}-${monthDayYear[0]}").yiJi["j"] as List<Int>
                Pair(yiList, jiList)
            } else {
                Pair(ArrayList<Int>(), ArrayList<Int>())
            }
            // A day can land in both lists when its record names the id under both keys.
            if (yiJi.first.contains(yiJiId)) {
                dateRange.add(currentDateCal.clone() as Calendar)
            }
            if (yiJi.second.contains(yiJiId)) {
                dateRange2.add(currentDateCal.clone() as Calendar)
            }
            // Stepping one day keeps startDate's time of day, so endDate itself is included only
            // when its time is not earlier than that.
            currentDateCal.add(Calendar.DATE, 1)
        }
        return Quadruple(
            startDate to startText,
            endDate to endText,
            dateRange.toList() to dateRange2.toList(),
            includeEnd,
        )
    }
}
