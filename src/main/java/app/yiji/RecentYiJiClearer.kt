package app.yiji

/**
 * Replaces the recently searched Yi/Ji data through RecentYiJiClearWriter in one DataStore update.
 */
class RecentYiJiClearer(private val repository: LocalDataRepository) {
    suspend operator fun invoke() = repository.recentlySearchedYiJiDataStore.updateData(RecentYiJiClearWriter())
}
