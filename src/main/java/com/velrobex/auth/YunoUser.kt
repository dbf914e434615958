/*
 * Holds a serializable user profile whose optional fields default to null or zero, with secondary
 * constructors that either record the login time or set only id and name.
 */
package com.velrobex.auth

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.Serializable

/**
 * The six-argument constructor calls Date() three times, so lastLogin and the two formatted
 * strings can straddle a clock boundary. Its twelve-digit "yyyyMMddHHmm" string sorts in time
 * order as plain text.
 */
@Serializable
data class YunoUser(
    val id: String,
    val name: String,
    val pushNotificationDeviceId: String? = null,
    val email: String? = null,
    val profileImageUrl: String? = null,
    val birthday: String? = null,
    val gender: Int = 0,
    val description: String? = null,
    val currentLocation: String? = null,
    val language: String? = null,
    val ageRange: String? = null,
    val lastLogin: Long = 0,
    val lastLoginString: String? = null,
    val lastLoginStringFull: String? = null,
    val idToken: String? = null,
) {
    // Stamps the current time as the last login.
    constructor(
        id: String,
        name: String,
        pushNotificationDeviceId: String?,
        email: String?,
        profileImageUrl: String?,
        idToken: String?
    ) : this(id, name, pushNotificationDeviceId, email, profileImageUrl, lastLogin = Date().time, lastLoginString = SimpleDateFormat(
        "yyyyMMddHHmm",
        Locale.ENGLISH
    ).format(Date()), lastLoginStringFull = SimpleDateFormat("d MMM yyyy HH:mm:ss", Locale.ENGLISH).format(Date()), idToken = idToken)

    /**
     * Passes every other field explicitly, and each value equals its primary-constructor default.
     */
    constructor(
        id: String,
        name: String
    ) : this(id, name, null, null, null, null, 0, null, null, null, null, 0L, null, null, null)
}
