package app.almanac.loader

import app.yiji.LocalDataRepository

/** The app's data manager, implemented by LanguageRepository. */
interface ReminderRepository {
    val localDataRepository: LocalDataRepository

    suspend fun fetchDataOnIoDispatcher(index: Int): String

    /** The stored language code; blocks until the store has been read. */
    fun readStoredLanguageCode(): String
}
