package app.yiji

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.velrobex.chineselunarcalendar.data.local.prefs.RecentlySearchedYiJiListStore
import com.velrobex.chineselunarcalendar.data.local.prefs.model.RecentlySearchedYiJiList
import kotlinx.coroutines.flow.Flow

/**
 * The app's local settings: the "settings_preferences" store (language, locale flag) and the display store.
 */
class LocalDataRepository(
    val context: Context,
    val dataStore: DataStore<Preferences>,
    val displayDataStore: DataStore<Preferences>,
) {
    /** The recently searched Yi/Ji ids (recently_searched_yiji_list.json), newest first. */
    @Suppress("UNCHECKED_CAST")
    val recentlySearchedYiJiDataStore: DataStore<RecentlySearchedYiJiList> =
        RecentlySearchedYiJiListStore.recentlySearchedYiJiListDataStore.getValue(
            context.applicationContext ?: context, RecentlySearchedYiJiListStore.delegatedProperties[0],
        ) as DataStore<RecentlySearchedYiJiList>

    val recentlySearchedYiJiFlow: Flow<RecentlySearchedYiJiList> get() = recentlySearchedYiJiDataStore.data

    suspend fun addRecentYiJi(yiJiId: Int) = RecentYiJiAdder(this, yiJiId)()

    suspend fun removeRecentYiJi(yiJiId: Int) = RecentYiJiRemover(this, yiJiId)()

    suspend fun clearRecentYiJi() = RecentYiJiClearer(this)()

    companion object {
        /** The stored language code; the key the legacy shared preferences migrate. */
        @JvmField
        val LANGUAGE_CODE = stringPreferencesKey("preferredLanguageKey")

        /** True once the splash screen has stored a locale. */
        @JvmField
        val LOCALE_SET = booleanPreferencesKey("locale_set")
    }
}
