/*
 * When a date filter is present, clamps the start and selected dates against each other, expands
 * the view and returns the loaded Yi/Ji data; otherwise it returns null without changing any
 * state.
 */
package app.calendar.grouping

import com.velrobex.chineselunarcalendar.ui.yijisearch.YiJiSearchViewModel
import app.almanac.loader.LanguageRepository
import kotlinx.coroutines.flow.update

class ObserveSearchTrigger(
    private val model: YiJiSearchViewModel,
    private val repository: LanguageRepository,
) {
    suspend operator fun invoke(
        containsDateFilter: Boolean,
    ): Pair<*, *>? {
        if (!containsDateFilter) {
            return null
        }
        model.startDateState.update {
            model.clampStartDate(it, model.selectedDate.value)
        }
        model.selectedDateState.update {
            model.clampEndDate(model.endDate.value, it)
        }

        model.expandedState.update { true }

        return repository.loadYiJiData()
    }
}
