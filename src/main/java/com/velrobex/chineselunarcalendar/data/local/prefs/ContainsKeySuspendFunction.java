/*
 * Answers whether a given int, as its decimal string, is in the string set found under
 * PreferencesKeysCompanion.stringSetKey, using a resource string array when nothing is stored.
 * create makes a fresh instance holding the input preferences object, and invoke runs
 * invokeSuspend on that instance.
 */
package com.velrobex.chineselunarcalendar.data.local.prefs;

import B8.x_2;

import java.util.Set;

/** Checks whether the stored string set (or its default) contains the given value. */
public final class ContainsKeySuspendFunction extends H8.i_2 implements N8.e_2 {
    public Object preferences;
    public final ReminderSettingsDataSourceImpl dataSource;
    public final int value;

    public ContainsKeySuspendFunction(ReminderSettingsDataSourceImpl dataSource, int value, F8.d_2 continuation) {
        super(2, continuation);
        this.dataSource = dataSource;
        this.value = value;
    }

    @Override
    public final F8.d_2 create(Object input, F8.d_2 continuation) {
        ContainsKeySuspendFunction containsKeySuspendFunction = new ContainsKeySuspendFunction(this.dataSource, this.value, continuation);
        containsKeySuspendFunction.preferences = input;
        return containsKeySuspendFunction;
    }

    @Override
    public final Object invoke(Object input, Object continuation) {
        return ((ContainsKeySuspendFunction) create((K1.b_2) input, (F8.d_2) continuation)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        B8.a_2.d(result);
        K1.b_2 prefs = (K1.b_2) this.preferences;
        PreferencesKeys.Companion.getClass();
        ReminderSettingsDataSourceImpl dataSource = this.dataSource;
        Set set = (Set) prefs.c(PreferencesKeysCompanion.stringSetKey(dataSource.context));
        // A null lookup means no set is stored, so the resource array stands in; a stored empty
        // set is kept and yields false.
        if (set == null) {
            String[] stringArray = dataSource.context.getResources().getStringArray(2130903047);
            O8.i_2.d("getStringArray(...)", stringArray);
            set = C8.l_2.W(stringArray);
        }
        // The int is compared as text: value 5 matches the entry "5" but not "05".
        return Boolean.valueOf(set.contains(String.valueOf(this.value)));
    }
}
