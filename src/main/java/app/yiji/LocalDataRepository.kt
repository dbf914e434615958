package app.yiji

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The app's local settings: the "settings_preferences" store (language, locale flag) and the display store.
 */
class LocalDataRepository(
    val context: Context,
    val dataStore: DataStore<Preferences>,
    val displayDataStore: DataStore<Preferences>,
) {
    companion object {
        /** The stored language code; the key the legacy shared preferences migrate. */
        @JvmField
        val LANGUAGE_CODE = stringPreferencesKey("preferredLanguageKey")

        /** True once the splash screen has stored a locale. */
        @JvmField
        val LOCALE_SET = booleanPreferencesKey("locale_set")
    }
}
