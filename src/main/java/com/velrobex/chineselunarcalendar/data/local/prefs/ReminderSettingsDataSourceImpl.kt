package com.velrobex.chineselunarcalendar.data.local.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import com.velrobex.chineselunarcalendar.R
import com.velrobex.chineselunarcalendar.data.local.prefs.model.ReminderSettingsPreferences
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ReminderSettingsDataSourceImpl(
    private val context: Context,
    private val reminderSettingsPreferencesDataStore: DataStore<ReminderSettingsPreferences>,
) : PreferencesObserver {

    private val settingsFlow =
        createSettingsFlow().map(ReminderSettingsSuspendFunction(this@ReminderSettingsDataSourceImpl))

    suspend fun getDaysToRemind(context: Context): List<Int> {
        // Stored days are strings parsed with toInt, so a non-numeric entry throws; the result is
        // sorted ascending.
        return createSettingsFlow().map(StringSetSuspendFunction(this, context)).first()
            .map { it.toInt() }
            .sorted()
    }

    suspend fun getDaysToRemindText(context: Context): String {
        val daysOfWeek = context.resources.getStringArray(R.array.days_of_week)
        // Each day number is used directly as an index into days_of_week, so it must be within the
        // array's bounds; at most three names are joined, then "..." follows.
        return getDaysToRemind(context).map { daysOfWeek[it] }.joinToString(", ", limit = 3)
    }

    /**
     * An IOException while reading emits default preferences instead of ending the flow; other
     * errors still propagate.
     */
    fun createSettingsFlow() =
        reminderSettingsPreferencesDataStore.data.catch { exception ->
            if (exception is IOException) {
                emit(ReminderSettingsPreferences())
            } else {
                throw exception
            }
        }
}
