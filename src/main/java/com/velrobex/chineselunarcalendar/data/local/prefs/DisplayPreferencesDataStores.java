/*
 * Declares the Preferences DataStore delegate for the display_preferences file and the property
 * reference it is read through. The delegate creates its DataStore on first access and returns
 * that same instance afterwards.
 */
package com.velrobex.chineselunarcalendar.data.local.prefs;

/** File facade of the display preferences store ("display_preferences"). */
public final class DisplayPreferencesDataStores {
    private DisplayPreferencesDataStores() {}

    /**
     * No corruption handler and no migrations; work runs on the IO dispatcher under a
     * SupervisorJob, so one failed child does not cancel the scope.
     */
    public static final kotlin.properties.ReadOnlyProperty displayDataStoreDelegate =
            androidx.datastore.preferences.PreferenceDataStoreDelegateKt.preferencesDataStore("display_preferences", null,
                    context -> java.util.Collections.emptyList(),
                    kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))));

    public static final kotlin.reflect.KProperty[] delegatedProperties = {
            new kotlin.jvm.internal.PropertyReference1Impl(DisplayPreferencesDataStores.class, "displayDataStore", "getDisplayDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)
    };
}
