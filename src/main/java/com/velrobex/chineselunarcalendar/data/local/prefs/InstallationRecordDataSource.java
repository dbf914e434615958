package com.velrobex.chineselunarcalendar.data.local.prefs;

import android.content.Context;

import b6.y_2;

/**
 * Installation Record Data Store.
 */
public final class InstallationRecordDataSource {
    public final Context context;
    public final F1.h installationRecordDataStore;
    public final y_2 installationRecordFlow;

    public InstallationRecordDataSource(Context context, F1.h installationRecordDataStore) {
        O8.i_2.e("context", context);
        O8.i_2.e("installationRecordDataStore", installationRecordDataStore);
        this.context = context;
        this.installationRecordDataStore = installationRecordDataStore;
        // The flow is built once, here, from the store's data. Every reader of
        // installationRecordFlow shares this instance.
        h9.g_2 data = installationRecordDataStore.b();
        D6.h handler = new D6.h(3, null, 14);
        this.installationRecordFlow = new y_2(data, 1, handler);
    }
}
