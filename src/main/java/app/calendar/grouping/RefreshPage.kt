/*
 * Removes the yiJiId of an OnRemoveRecentlySelectedYiJi selection from the local repository's
 * recent Yi/Ji list; the selection must be of that type.
 */
package app.calendar.grouping

import com.velrobex.chineselunarcalendar.ui.yijisearch.YiJiSearchViewModel

class RefreshPage(
    private val model: YiJiSearchViewModel,
    private val selection: CalendarEvent,
) {
    suspend operator fun invoke() {
        model.dataManager.localDataRepository.apply {
            removeRecentYiJi((selection as OnRemoveRecentlySelectedYiJi).yiJiId)
        }
    }
}
