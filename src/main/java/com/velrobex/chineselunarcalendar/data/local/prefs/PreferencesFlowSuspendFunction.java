/*
 * Given the data source and an int, produces, when run, the result of passing the data source's
 * settings flow and a ContainsKeySuspendFunction for that int to N.n.
 */
package com.velrobex.chineselunarcalendar.data.local.prefs;

import B8.x_2;

import e9.y_2;

import h9.N;

/**
 * Maps the settings flow to whether the given value is in the stored string set.
 */
public final class PreferencesFlowSuspendFunction extends H8.i_2 implements N8.e_2 {
    public final ReminderSettingsDataSourceImpl dataSource;
    public final int value;

    public PreferencesFlowSuspendFunction(ReminderSettingsDataSourceImpl dataSource, int value, F8.d_2 continuation) {
        super(2, continuation);
        this.dataSource = dataSource;
        this.value = value;
    }

    @Override
    public final F8.d_2 create(Object input, F8.d_2 continuation) {
        // The input is not kept; only the data source and the value carry over.
        return new PreferencesFlowSuspendFunction(this.dataSource, this.value, continuation);
    }

    @Override
    public final Object invoke(Object input, Object continuation) {
        return ((PreferencesFlowSuspendFunction) create((y_2) input, (F8.d_2) continuation)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        B8.a_2.d(result);
        ReminderSettingsDataSourceImpl dataSource = this.dataSource;
        // A fresh settings flow is requested on each run, and the inner function starts with a
        // null continuation.
        return N.n(dataSource.createSettingsFlow(), new ContainsKeySuspendFunction(dataSource, this.value, null));
    }
}
