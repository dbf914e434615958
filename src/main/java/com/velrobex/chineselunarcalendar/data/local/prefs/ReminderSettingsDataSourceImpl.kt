/*
 * Turns reminder settings kept in a Preferences DataStore into ReminderSettingsPreferences values,
 * using resource defaults for absent keys. Both settingsFlow and getDaysToRemind read through
 * createSettingsFlow, which turns an IOException into empty preferences so that every field falls
 * back to its default. getDaysToRemind takes a single snapshot, and getDaysToRemindText turns that
 * snapshot into day names.
 */
package com.velrobex.chineselunarcalendar.data.local.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import com.velrobex.chineselunarcalendar.R
import com.velrobex.chineselunarcalendar.data.local.prefs.model.ReminderSettingsPreferences
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ReminderSettingsDataSourceImpl(
    val context: Context,
    private val reminderSettingsPreferencesDataStore: DataStore<Preferences>,
) : PreferencesObserver {

    val settingsFlow =
        createSettingsFlow().map { prefs ->
            // Enabled defaults to false and the lunar 1st/15th flag to true; a missing day set
            // falls back to the default array, while a stored empty set means no days.
            ReminderSettingsPreferences(
                prefs[booleanPreferencesKey(context.getString(R.string.pref_key_reminder_enabled))] ?: false,
                prefs[PreferencesKeysCompanion.stringSetKey(context)] ?: context.resources.getStringArray(R.array.default_days_to_remind).toSet(),
                prefs[booleanPreferencesKey(context.getString(R.string.pref_key_remind_lunar_1st_15th))] ?: true,
            )
        }

    suspend fun getDaysToRemind(context: Context): List<Int> {
        // The key comes from this.context and the default array from the argument; stored
        // {"5","1","3"} becomes [1, 3, 5], and a non-numeric entry makes toInt throw.
        return createSettingsFlow().map { it[PreferencesKeysCompanion.stringSetKey(this.context)] ?: context.resources.getStringArray(R.array.default_days_to_remind).toSet() }.first()
            .map { it.toInt() }
            .sorted()
    }

    suspend fun getDaysToRemindText(context: Context): String {
        val daysOfWeek = context.resources.getStringArray(R.array.days_of_week)
        // Each index picks a name from days_of_week, and limit = 3 keeps three names before "...",
        // so [0, 2, 4, 6] shows three names and "...".
        return getDaysToRemind(context).map { daysOfWeek[it] }.joinToString(", ", limit = 3)
    }

    fun createSettingsFlow() =
        reminderSettingsPreferencesDataStore.data.catch { exception ->
            if (exception is IOException) {
                // Emitting empty preferences lets collectors get defaults instead of an error;
                // other exceptions still reach the collector.
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
}
