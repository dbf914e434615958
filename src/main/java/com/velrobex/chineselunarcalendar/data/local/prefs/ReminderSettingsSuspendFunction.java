/*
 * Turns one preferences snapshot into a ReminderSettingsPreferences by reading two resource-named
 * boolean entries and the string set from PreferencesKeysCompanion, each with its own default.
 * create stores the snapshot on a fresh instance, and invoke runs invokeSuspend on it.
 */
package com.velrobex.chineselunarcalendar.data.local.prefs;

import B8.x_2;

import android.content.Context;

import com.velrobex.chineselunarcalendar.data.local.prefs.model.ReminderSettingsPreferences;

import java.util.Set;

/**
 * Reads the reminder settings from the preferences, using defaults for missing values.
 */
public final class ReminderSettingsSuspendFunction extends H8.i_2 implements N8.e_2 {
    public Object preferences;
    public final ReminderSettingsDataSourceImpl dataSource;

    public ReminderSettingsSuspendFunction(ReminderSettingsDataSourceImpl dataSource, F8.d_2 continuation) {
        super(2, continuation);
        this.dataSource = dataSource;
    }

    @Override
    public final F8.d_2 create(Object input, F8.d_2 continuation) {
        ReminderSettingsSuspendFunction reminderSettingsSuspendFunction = new ReminderSettingsSuspendFunction(this.dataSource, continuation);
        reminderSettingsSuspendFunction.preferences = input;
        return reminderSettingsSuspendFunction;
    }

    @Override
    public final Object invoke(Object input, Object continuation) {
        return ((ReminderSettingsSuspendFunction) create((K1.b_2) input, (F8.d_2) continuation)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        B8.a_2.d(result);
        K1.b_2 prefs = (K1.b_2) this.preferences;
        PreferencesKeys.Companion.getClass();
        ReminderSettingsDataSourceImpl dataSource = this.dataSource;
        Context context = dataSource.context;
        O8.i_2.e("context", context);
        String firstKeyName = context.getString(2131820786);
        O8.i_2.d("getString(...)", firstKeyName);
        Boolean firstValue = (Boolean) prefs.c(android.support.v4.media.session.a_2.h(firstKeyName));
        // When nothing is stored for the first name the flag is false, while the second flag below
        // defaults to true; on a fresh store the result is (false, resource set, true).
        boolean firstEnabled = firstValue != null ? firstValue.booleanValue() : false;
        Context context2 = dataSource.context;
        Set set = (Set) prefs.c(PreferencesKeysCompanion.stringSetKey(context2));
        // A null lookup falls back to the resource string array; a stored empty set is kept as it
        // is.
        if (set == null) {
            String[] stringArray = context2.getResources().getStringArray(2130903047);
            O8.i_2.d("getStringArray(...)", stringArray);
            set = C8.l_2.W(stringArray);
        }
        O8.i_2.e("context", context2);
        String secondKeyName = context2.getString(2131820779);
        O8.i_2.d("getString(...)", secondKeyName);
        Boolean secondValue = (Boolean) prefs.c(android.support.v4.media.session.a_2.h(secondKeyName));
        boolean secondEnabled = secondValue != null ? secondValue.booleanValue() : true;
        // Argument order is first flag, then set, then second flag.
        return new ReminderSettingsPreferences(firstEnabled, set, secondEnabled);
    }
}
