package com.velrobex.chineselunarcalendar.data.local.prefs;

public abstract class PreferencesDataStores {

    /**
     * The file names identify stored data, so renaming one leaves earlier settings unread.
     */
    public static final J1.b_2 settingsPreferencesDataStore = E9.d_2.w("settings_preferences", PreferencesDataStoreProducer.settingsProducer, 10);

    public static final J1.b_2 reminderSettingsPreferencesDataStore = E9.d_2.w("reminder_settings_preferences", PreferencesDataStoreProducer.reminderSettingsProducer, 10);

    /**
     * One descriptor per store above, in the same order and with matching property names.
     */
    public static final V8.e_2[] delegatedProperties = {
            new O8.m_2(PreferencesDataStores.class, "settingsPreferencesDataStore", "getSettingsPreferencesDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;"),
            new O8.m_2(PreferencesDataStores.class, "reminderSettingsPreferencesDataStore", "getReminderSettingsPreferencesDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")
    };
}
