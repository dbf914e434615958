package app.yiji

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import app.helpers.AppHelpers
import com.velrobex.chineselunarcalendar.data.local.prefs.model.RecentlySearchedYiJiList
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException
import java.util.Locale

/** The update functions of the recently searched list: each stores the list it was given. */
class RecentYiJiAddWriter(private val list: List<Int>) : suspend (RecentlySearchedYiJiList) -> RecentlySearchedYiJiList {
    override suspend fun invoke(current: RecentlySearchedYiJiList) = current.copy(yiJiIdList = list)
}

class RecentYiJiRemoveWriter(private val list: List<Int>) : suspend (RecentlySearchedYiJiList) -> RecentlySearchedYiJiList {
    override suspend fun invoke(current: RecentlySearchedYiJiList) = current.copy(yiJiIdList = list)
}

class RecentYiJiClearWriter : suspend (RecentlySearchedYiJiList) -> RecentlySearchedYiJiList {
    override suspend fun invoke(current: RecentlySearchedYiJiList) = current.copy(yiJiIdList = emptyList())
}

/** Stores the language code; null removes it, so the next read falls back again. */
class LegacyLanguageCodeWriter(private val languageCode: String?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        if (languageCode == null) preferences.remove(LocalDataRepository.LANGUAGE_CODE)
        else preferences[LocalDataRepository.LANGUAGE_CODE] = languageCode
    }
}

/** The stored language code, or the device's own when none is stored. */
private fun storedLanguageCode(preferences: Preferences): String =
    preferences[LocalDataRepository.LANGUAGE_CODE] ?: AppHelpers.getLanguageCode(Locale.getDefault())

/** A read error of the settings file reads as empty settings; any other error reaches the caller. */
private val settingsReadErrorHandler: suspend FlowCollector<Preferences>.(Throwable) -> Unit = { error ->
    if (error is IOException) emit(emptyPreferences()) else throw error
}

fun YiJiIndexErrorHandler() = settingsReadErrorHandler
fun YiJiWordsErrorHandler() = settingsReadErrorHandler
fun YiJiDetailsErrorHandler() = settingsReadErrorHandler
fun YiJiFavoritesErrorHandler() = settingsReadErrorHandler
fun YiJiListErrorHandler() = settingsReadErrorHandler

/** Settings → the language code (YiJiIndexLoader, YiJiWordsLoader and the other read-once helpers). */
open class LanguageCodeTransform(@Suppress("unused") private val repository: LocalDataRepository) : suspend (Preferences) -> String {
    override suspend fun invoke(preferences: Preferences): String = storedLanguageCode(preferences)
}

class YiJiIndexTransform(repository: LocalDataRepository) : LanguageCodeTransform(repository)
class YiJiWordsTransform(repository: LocalDataRepository) : LanguageCodeTransform(repository)
class YiJiDetailsTransform(repository: LocalDataRepository) : LanguageCodeTransform(repository)
class YiJiFavoritesTransform(repository: LocalDataRepository) : LanguageCodeTransform(repository)
class YiJiListTransform(repository: LocalDataRepository) : LanguageCodeTransform(repository)
