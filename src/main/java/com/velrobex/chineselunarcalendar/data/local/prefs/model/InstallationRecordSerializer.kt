/*
 * Declares a per-Context DataStore that holds a nullable InstallationRecord as JSON in
 * installation_record.json. It migrates the record from a string stored in the SharedPreferences
 * named after the package.
 */
package com.velrobex.chineselunarcalendar.data.local.prefs.model

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import androidx.datastore.migrations.SharedPreferencesMigration
import com.velrobex.chineselunarcalendar.data.model.InstallationRecord
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

val Context.installationRecordDataStore: DataStore<InstallationRecord?> by dataStore(
    fileName = "installation_record.json",
    serializer = InstallationRecordSerializer.INSTANCE as Serializer<InstallationRecord?>,
    produceMigrations = { context ->
        listOf(
            SharedPreferencesMigration(context, context.packageName, setOf("InstallationRecordData")) { prefs, currentData ->
                currentData ?: run {
                    val oldJson = prefs.getString("InstallationRecordData", "")
                    if (!oldJson.isNullOrBlank()) {
                        // A missing or blank legacy string yields null, and so does a
                        // SerializationException after it is printed, so a corrupt old value
                        // leaves no record instead of failing the migration.
                        try {
                            Json.decodeFromString<InstallationRecord>(oldJson)
                        } catch (e: SerializationException) {
                            e.printStackTrace()
                            null
                        }
                    } else null
                }
            }
        )
    }
)
