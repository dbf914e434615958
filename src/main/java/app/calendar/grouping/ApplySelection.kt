/*
 * Adds the yiJiId of a SelectedYiJi selection to the local repository's recent Yi/Ji list; the
 * selection must be of that type.
 */
package app.calendar.grouping

import com.velrobex.chineselunarcalendar.ui.yijisearch.YiJiSearchViewModel

class ApplySelection(
    private val model: YiJiSearchViewModel,
    private val selection: CalendarEvent,
) {
    suspend operator fun invoke() {
        model.dataManager.localDataRepository.apply {
            addRecentYiJi((selection as SelectedYiJi).yiJiId)
        }
    }
}
