package app.yiji

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.velrobex.chineselunarcalendar.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** Stores the chosen theme mode ("light", "dark" or "default") in the app's settings store. */
class LocalSettingWriter(
    private val repository: LocalDataRepository,
    private val themeMode: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.dataStore.edit { it[themeKey(repository)] = themeMode }
    }
}

/** The theme key of the settings store (the key the legacy shared preferences migrate). */
private fun themeKey(repository: LocalDataRepository): Preferences.Key<String> =
    stringPreferencesKey(repository.context.getString(R.string.pref_key_theme))

/** The stored theme mode, or null when none is stored; blocks until the store has been read. */
fun readThemeMode(repository: LocalDataRepository): String? =
    runBlocking { repository.dataStore.data.first()[themeKey(repository)] }
