/*
 * Publishes one shared PreferencesKeysCompanion instance for building preference keys.
 */
package com.velrobex.chineselunarcalendar.data.local.prefs;

public abstract class PreferencesKeys {
    public static final PreferencesKeysCompanion Companion = new PreferencesKeysCompanion();
}
