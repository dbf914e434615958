/*
 * Maps one DataStore snapshot through YiJiListTransform and returns it, after which first()
 * cancels the flow; YiJiListErrorHandler handles exceptions raised while reading preferences.
 */
package app.yiji

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

class YiJiListLoader(private val repository: LocalDataRepository) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke() =
        repository.dataStore.data
            .catch(YiJiListErrorHandler())
            .mapLatest(YiJiListTransform(repository))
            .first()

}
