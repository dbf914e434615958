/*
 * Clears every entry from the recent Yi/Ji list in the local data repository.
 */
package app.calendar.grouping

import com.velrobex.chineselunarcalendar.ui.yijisearch.YiJiSearchViewModel

class ResetFilter(
    private val model: YiJiSearchViewModel,
) {
    suspend operator fun invoke() {
        model.dataManager.localDataRepository.apply {
            clearRecentYiJi()
        }
    }
}
