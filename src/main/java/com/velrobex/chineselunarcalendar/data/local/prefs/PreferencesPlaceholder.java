/*
 * Declares an empty final class with no fields or methods.
 */
package com.velrobex.chineselunarcalendar.data.local.prefs;

public final class PreferencesPlaceholder {
}
