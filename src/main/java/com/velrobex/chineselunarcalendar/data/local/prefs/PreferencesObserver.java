/*
 * Declares an empty interface that adds no methods to implementers.
 */
package com.velrobex.chineselunarcalendar.data.local.prefs;

public interface PreferencesObserver {
}
