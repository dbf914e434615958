/*
 * Drops one Yi/Ji id from the recently searched list and writes the remaining order back to its
 * DataStore.
 */
package app.yiji

import com.velrobex.chineselunarcalendar.data.local.prefs.model.RecentlySearchedYiJiList
import kotlinx.coroutines.flow.first

class RecentYiJiRemover(private val repository: LocalDataRepository, private val yiJiId: Int){

    suspend operator fun invoke(): RecentlySearchedYiJiList {

       val recentlySearchedYiJi =  repository.recentlySearchedYiJiFlow.first()

        val yiJiIdList = recentlySearchedYiJi.yiJiIdList.toMutableList()

        // Remove if exists
        val existingIndex = yiJiIdList.indexOf(yiJiId)
        if (existingIndex != -1) { yiJiIdList.removeAt(existingIndex) }

        // An id that is not in the list leaves the copy unchanged, but updateData still runs with
        // it.
        return repository.recentlySearchedYiJiDataStore.updateData(RecentYiJiRemoveWriter(yiJiIdList))
    }
}
