/*
 * Stores install details as a serializable value and converts them to and from JSON with the
 * default kotlinx Json instance. fromJson returns null for blank input or a decoding failure
 * instead of throwing.
 */
package com.velrobex.chineselunarcalendar.data.model

import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Data class to store app installation details
 */
@Serializable
data class InstallationRecord(
    val deviceId: String = "",
    val firstOpenDate: Long = 0L,
    val firstVersionNumber: Int = 0,
    val hasAcceptedTnC: Boolean = false
) {
    fun toJson(): String {
        return Json.encodeToString(this)
    }

    companion object {
        /**
         * Lets Java callers write InstallationRecord.fromJson without going through Companion.
         */
        @JvmStatic
        fun fromJson(str: String?): InstallationRecord? {
            if (str.isNullOrBlank()) return null
            return try {
                // Missing keys take the constructor defaults. Unknown keys make the default Json
                // throw, so this returns null.
                Json.decodeFromString<InstallationRecord>(str)
            } catch (e: SerializationException) {
                e.printStackTrace()
                null
            }
        }
    }
}
