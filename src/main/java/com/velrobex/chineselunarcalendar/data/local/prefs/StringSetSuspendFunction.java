/*
 * Returns the string set found under PreferencesKeysCompanion.stringSetKey in a preferences
 * snapshot, or the resource string array as a set when nothing is stored. create puts the snapshot
 * on a new instance, and invoke runs invokeSuspend on it.
 */
package com.velrobex.chineselunarcalendar.data.local.prefs;

import B8.x_2;

import android.content.Context;

import java.util.Set;

/**
 * Reads the stored string set, falling back to the default string array.
 */
public final class StringSetSuspendFunction extends H8.i_2 implements N8.e_2 {
    public final Context $context;
    public Object preferences;
    public final ReminderSettingsDataSourceImpl dataSource;

    public StringSetSuspendFunction(ReminderSettingsDataSourceImpl dataSource, Context context, F8.d_2 continuation) {
        super(2, continuation);
        this.dataSource = dataSource;
        this.$context = context;
    }

    @Override
    public final F8.d_2 create(Object input, F8.d_2 continuation) {
        StringSetSuspendFunction stringSetSuspendFunction = new StringSetSuspendFunction(this.dataSource, this.$context, continuation);
        stringSetSuspendFunction.preferences = input;
        return stringSetSuspendFunction;
    }

    @Override
    public final Object invoke(Object input, Object continuation) {
        return ((StringSetSuspendFunction) create((K1.b_2) input, (F8.d_2) continuation)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        B8.a_2.d(result);
        K1.b_2 prefs = (K1.b_2) this.preferences;
        PreferencesKeys.Companion.getClass();
        // The key name comes from the data source's context, while the fallback array below comes
        // from the captured $context.
        Set set = (Set) prefs.c(PreferencesKeysCompanion.stringSetKey(this.dataSource.context));
        if (set == null) {
            String[] stringArray = this.$context.getResources().getStringArray(2130903047);
            O8.i_2.d("getStringArray(...)", stringArray);
            set = C8.l_2.W(stringArray);
        }
        // The result is never null: it is either the stored set, possibly empty, or the resource
        // default.
        return set;
    }
}
