/*
 * Plain holder for reminder settings whose day entries are numeric strings used as indices.
 */
package com.velrobex.chineselunarcalendar.data.local.prefs.model

data class ReminderSettingsPreferences(
    val reminderEnabled: Boolean = false,
    val reminderDaysToRemind: Set<String> = emptySet(),
    val reminderChineseFirstNFifteen: Boolean = false,
)
