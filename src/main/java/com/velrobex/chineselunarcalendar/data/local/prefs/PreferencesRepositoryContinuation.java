/*
 * Holds the resume state for ReminderSettingsDataSourceImpl.getDaysToRemind and re-enters that
 * method with itself when resumed.
 */
package com.velrobex.chineselunarcalendar.data.local.prefs;

public final class PreferencesRepositoryContinuation extends H8.c_2 {
    public Object result;
    public int label;
    public final ReminderSettingsDataSourceImpl dataSource;

    public PreferencesRepositoryContinuation(ReminderSettingsDataSourceImpl dataSource, F8.d_2 continuation) {
        super(continuation);
        this.dataSource = dataSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit and keeps the lower ones: label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.dataSource.getDaysToRemind(null, this);
    }
}
