/*
 * Wraps one InstallationRecord and hands it back when run, whatever input it receives.
 */
package com.velrobex.chineselunarcalendar.data.local.prefs;

import B8.x_2;

import com.velrobex.chineselunarcalendar.data.model.InstallationRecord;

/**
 * Returns the captured installation record.
 */
public final class InstallationRecordSuspendFunction extends H8.i_2 implements N8.e_2 {
    public final InstallationRecord record;

    public InstallationRecordSuspendFunction(InstallationRecord installationRecord, F8.d_2 continuation) {
        super(2, continuation);
        this.record = installationRecord;
    }

    @Override
    public final F8.d_2 create(Object value, F8.d_2 continuation) {
        // The input value is dropped; the new instance carries the same captured record.
        return new InstallationRecordSuspendFunction(this.record, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The input is cast to InstallationRecord first, so a value of another type throws
        // ClassCastException even though it is never used.
        return ((InstallationRecordSuspendFunction) create((InstallationRecord) value, (F8.d_2) continuation)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        B8.a_2.d(result);
        return this.record;
    }
}
