/*
 * Moves a Yi/Ji id to the front of the recently searched list, keeping at most nine ids, and saves
 * the list to its DataStore.
 */
package app.yiji

import com.velrobex.chineselunarcalendar.data.local.prefs.model.RecentlySearchedYiJiList
import kotlinx.coroutines.flow.first

class RecentYiJiAdder(private val repository: LocalDataRepository, private val yiJiId: Int){

    suspend operator fun invoke(): RecentlySearchedYiJiList {

       val recentlySearchedYiJi =  repository.recentlySearchedYiJiFlow.first()

        val yiJiIdList = recentlySearchedYiJi.yiJiIdList.toMutableList()

        // Remove if exists
        val existingIndex = yiJiIdList.indexOf(yiJiId)
        if (existingIndex != -1) { yiJiIdList.removeAt(existingIndex) }

        // Add to first
        yiJiIdList.add(0, yiJiId)

        // Remove last if exceeds 9
        if (yiJiIdList.size > 9) { yiJiIdList.removeAt(yiJiIdList.size - 1) }

        // For example, [1..9] plus id 10 becomes [10, 1..8], while [3, 5, 7] plus id 5 becomes [5,
        // 3, 7].
        return repository.recentlySearchedYiJiDataStore.updateData(RecentYiJiAddWriter(yiJiIdList))
    }
}
