/*
 * Holds a context and a DataStore of installation records, and builds the record flow once at
 * construction by passing the store's data flow through InstallationRecordFlows.catchAsNull; every
 * reader of installationRecordFlow gets that same object.
 */
package com.velrobex.chineselunarcalendar.data.local.prefs;

import android.content.Context;

import kotlinx.coroutines.flow.Flow;

/**
 * Installation Record Data Store.
 */
public final class InstallationRecordDataSource {
    public final Context context;
    public final androidx.datastore.core.DataStore installationRecordDataStore;
    public final Flow installationRecordFlow;

    public InstallationRecordDataSource(Context context, androidx.datastore.core.DataStore installationRecordDataStore) {
        // A null context or store throws here, before any field is set.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(installationRecordDataStore, "installationRecordDataStore");
        this.context = context;
        this.installationRecordDataStore = installationRecordDataStore;
        Flow data = installationRecordDataStore.getData();
        this.installationRecordFlow = InstallationRecordFlows.catchAsNull(data);
    }
}
