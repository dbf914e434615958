/*
 * Turns a pair of endpoint dates and two alternative date lists into a result grouped by year. If
 * either endpoint has a null calendar or a blank label, the result is
 * EmptySelectionState.INSTANCE. Otherwise the flag picks one list, each date is labelled on the IO
 * dispatcher, and the groups are wrapped in YiJiSearchResultData inside ResultWrapper.
 */
package app.calendar.grouping

import app.almanac.loader.LanguageRepository
import app.almanac.loader.ReminderRepository
import util.Quadruple as Tuple4
import app.text.weekdayDateLabel
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class YearGroupingLambda(
    private val reminderRepository: ReminderRepository,
    private val titlePair: Pair<Calendar?, String>,
    private val tag : String
) :
    suspend (
        Tuple4<
                Pair<Calendar?, String>,
                Pair<Calendar?, String>,
                Pair<List<Calendar>, List<Calendar>>,
                Boolean>,
    ) -> Any {
    override suspend operator fun invoke(
        data: Tuple4<
                Pair<Calendar?, String>,
                Pair<Calendar?, String>,
                Pair<List<Calendar>, List<Calendar>>,
                Boolean>,
    ): Any {

        val (startDate, endDate, datePair, isRegular) = data
        // Both endpoints need a calendar and a non-blank label, which is why the later `!!` calls
        // cannot fail.
        if (startDate.first == null || startDate.second.isBlank() ||
            endDate.first == null || endDate.second.isBlank()) {
            return EmptySelectionState.INSTANCE
        }

        // reminderRepository must also implement LanguageRepository, or this cast throws.
        val locale = (reminderRepository as LanguageRepository).locale

        // A true isRegular selects the first list and false selects the second.
        val dates = if (isRegular) datePair.first else datePair.second
        // mutableMapOf keeps insertion order, so years appear in first-seen order and each list
        // keeps input order. For example, the dates 2023-05-01, 2024-01-02 and 2023-06-01 give
        // {2023: [May, Jun], 2024: [Jan]}.
        val resultMap = mutableMapOf<Int, MutableList<Pair<Calendar, String>>>()

        // Group the dates by year, each paired with its display label
        dates.forEach {
            val year = it.get(Calendar.YEAR)
            resultMap.getOrPut(year) { mutableListOf() }.apply {
                val label = withContext(Dispatchers.IO) {
                    weekdayDateLabel(it, locale)
                }
                add(Pair(it, label))
            }

        }
        val data =
            YiJiSearchResultData(titlePair.second,tag,
                Pair(startDate.first!!,startDate.second),
                Pair(endDate.first!!,endDate.second),
                isRegular,resultMap)
        return ResultWrapper(data)
    }
}
