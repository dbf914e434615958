package app.almanac.loader

/** The app's data manager, implemented by LanguageRepository. */
interface ReminderRepository {
    suspend fun fetchDataOnIoDispatcher(index: Int): String

    /** The stored language code; blocks until the store has been read. */
    fun readStoredLanguageCode(): String
}
