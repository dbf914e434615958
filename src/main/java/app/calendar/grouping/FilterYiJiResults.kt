/*
 * Builds the flow for the Yi/Ji search screen from a Quadruple of selected entry, grouped entries,
 * search mode flag and query, and emits all of it into the collector. With no selection it emits
 * Idle, or a single Selection whose groups are filtered by the query in search mode. With a
 * selection it recomputes the matching dates whenever the model's date or include flows change,
 * then maps them through MapYiJiDates.
 */
package app.calendar.grouping

import com.velrobex.chineselunarcalendar.ui.yijisearch.YiJiSearchViewModel
import app.almanac.loader.LanguageRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import util.Quadruple
import java.util.LinkedHashMap
import java.util.Locale

class FilterYiJiResults(
    private val repository: LanguageRepository,
    private val model: YiJiSearchViewModel,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        value: Quadruple<*, *, *, *>,
    ) {
        // Positions are fixed: first and second may be null, third must be a Boolean and fourth a
        // String.
        val selected = value.first as Pair<*, *>?
        val groupsData = value.second as Pair<*, *>?
        val isSearchMode = value.third as Boolean
        val query = value.fourth as String

        val flow: Flow<Any?> = if (selected == null) {
            if (groupsData == null) {
                flowOf(Idle)
            } else {
                val groups = groupsData.first as Map<Any?, List<Pair<*, *>>>
                // The LinkedHashMap copy keeps group order while filtered items replace each
                // group's list without touching the source map.
                val filtered = LinkedHashMap(groups)
                val expanded = groupsData.second
                // A blank query in search mode shows every group unfiltered, just as outside
                // search mode.
                if (isSearchMode && !query.isBlank()) {
                    // Keep only the entries whose name contains the query, then drop empty groups
                    for ((key, items) in groups) {
                        filtered[key] = items.filter {
                            (it.second as String).lowercase(Locale.ROOT)
                                .contains(query.lowercase(Locale.ROOT))
                        }
                    }
                    flowOf(
                        Selection(
                            SelectionData(filtered.filterValues { it.isNotEmpty() }, expanded as Boolean),
                            isSearchMode,
                        ),
                    )
                } else {
                    flowOf(
                        Selection(
                            SelectionData(groups, expanded as Boolean),
                            isSearchMode,
                        ),
                    )
                }
            }
        } else {
            // The first element is the Yi/Ji id: its localized title is loaded, and it is the
            // entry id matched in the day records.
            val resourceId = (selected.first as Number).toInt()
            val name = repository.fetchDataOnIoDispatcher(resourceId)

            // Lambda parameters bind by position, so model.endDate arrives as startDate and
            // model.selectedDate as endDate.
            combine(
                model.endDate,
                model.selectedDate,
                model.includeStart,
                model.includeEnd,
            ) { startDate, endDate, includeStart, includeEnd ->
                ComputeYiJiDates(repository, model, selected)(startDate, endDate, includeStart, includeEnd)
            }.mapLatest { MapYiJiDates(repository, selected, name)(it) }
        }
        collector.emitAll(flow)
    }
}
