/*
 * Builds the lists of SharedPreferences migrations for the two preference data stores; one class
 * serves both, with index choosing the branch in invoke. Index 0 yields one migration of three
 * resource-named keys from the package's _preferences file; any other index yields two migrations:
 * four fixed keys from the file named after the package, and one resource-named key from the
 * _preferences file.
 */
package com.velrobex.chineselunarcalendar.data.local.prefs;

import android.content.Context;

import androidx.datastore.migrations.SharedPreferencesMigration;
import androidx.datastore.preferences.SharedPreferencesMigrationKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Produces the shared-preferences migrations for the preferences data stores.
 */
public final class PreferencesDataStoreProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Shared instances: index 0 feeds the reminder settings store and index 1 the settings store,
     * as wired in PreferencesDataStores.
     */
    public static final PreferencesDataStoreProducer reminderSettingsProducer = new PreferencesDataStoreProducer(1, 0);
    public static final PreferencesDataStoreProducer settingsProducer = new PreferencesDataStoreProducer(1, 1);
    public final int index;

    public PreferencesDataStoreProducer(int arity, int index) {
        super(arity);
        this.index = index;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.index) {
            case 0:
                Context context = (Context) value;
                Intrinsics.checkNotNullParameter(context, "context");
                // For package a.b the source file is a.b_preferences.
                String stringD = context.getPackageName() + "_preferences";
                return CollectionsKt.listOf(SharedPreferencesMigrationKt.SharedPreferencesMigration(context, stringD, SetsKt.setOf(new String[]{context.getString(2131820786), context.getString(2131820781), context.getString(2131820779)})));
            default:
                Context context2 = (Context) value;
                Intrinsics.checkNotNullParameter(context2, "context");
                String stringC2 = context2.getPackageName();
                Intrinsics.checkNotNullExpressionValue(stringC2, "getPackageName(...)");
                // This migration reads the file named exactly as the package, unlike the
                // _preferences file used by the other migrations.
                SharedPreferencesMigration dS = SharedPreferencesMigrationKt.SharedPreferencesMigration(context2, stringC2, SetsKt.setOf(new String[]{"preferredLanguageKey", "LAST_SET_REMINDER_NOTIFICATION_DATE_KEY", "LastSubscribedReminderFcmTopicNameData", "CheckReminderLastRunTime"}));
                return CollectionsKt.listOf(new SharedPreferencesMigration[]{dS, SharedPreferencesMigrationKt.SharedPreferencesMigration(context2, context2.getPackageName() + "_preferences", SetsKt.setOf(context2.getString(2131820813)))});
        }
    }
}
