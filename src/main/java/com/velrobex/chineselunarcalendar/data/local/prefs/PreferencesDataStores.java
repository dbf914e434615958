/*
 * Declares the two preferences DataStore delegates, each with its own file name, migration
 * producer and coroutine scope on the IO dispatcher.
 */
package com.velrobex.chineselunarcalendar.data.local.prefs;

public abstract class PreferencesDataStores {

    /**
     * The SupervisorJob lets one child job fail without cancelling the rest of this store's scope;
     * the two stores do not share a scope.
     */
    public static final kotlin.properties.ReadOnlyProperty settingsPreferencesDataStore = androidx.datastore.preferences.PreferenceDataStoreDelegateKt.preferencesDataStore("settings_preferences", null, PreferencesDataStoreProducer.settingsProducer, kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))));

    public static final kotlin.properties.ReadOnlyProperty reminderSettingsPreferencesDataStore = androidx.datastore.preferences.PreferenceDataStoreDelegateKt.preferencesDataStore("reminder_settings_preferences", null, PreferencesDataStoreProducer.reminderSettingsProducer, kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))));

    /**
     * Property references in the same order as the two fields above, each matching a getter that
     * takes a Context and returns a DataStore.
     */
    public static final kotlin.reflect.KProperty[] delegatedProperties = {
            new kotlin.jvm.internal.PropertyReference1Impl(PreferencesDataStores.class, "settingsPreferencesDataStore", "getSettingsPreferencesDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1),
            new kotlin.jvm.internal.PropertyReference1Impl(PreferencesDataStores.class, "reminderSettingsPreferencesDataStore", "getReminderSettingsPreferencesDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)
    };
}
