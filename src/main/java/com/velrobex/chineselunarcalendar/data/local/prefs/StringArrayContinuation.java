/*
 * Holds the resume state, including a keys array, for getDaysToRemindText and re-enters that
 * method with itself when resumed.
 */
package com.velrobex.chineselunarcalendar.data.local.prefs;

public final class StringArrayContinuation extends H8.c_2 {
    public String[] keys;
    public final ReminderSettingsDataSourceImpl dataSource;
    public int label;
    public Object result;

    public StringArrayContinuation(ReminderSettingsDataSourceImpl dataSource, F8.d_2 continuation) {
        super(continuation);
        this.dataSource = dataSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Top bit set, lower bits kept: label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.dataSource.getDaysToRemindText(null, this);
    }
}
