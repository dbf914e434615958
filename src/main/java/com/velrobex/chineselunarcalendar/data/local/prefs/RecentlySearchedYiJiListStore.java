/*
 * Declares the DataStore delegate for the recently searched YiJi list, kept in a file with a .json
 * name and written through RecentlySearchedYiJiListSerializer.
 */
package com.velrobex.chineselunarcalendar.data.local.prefs;

import com.velrobex.chineselunarcalendar.data.local.prefs.model.RecentlySearchedYiJiListSerializer;

public abstract class RecentlySearchedYiJiListStore {
    /**
     * No corruption handler is given, the migration producer returns an empty list so nothing is
     * migrated, and the store runs in its own IO scope with a SupervisorJob.
     */
    public static final kotlin.properties.ReadOnlyProperty recentlySearchedYiJiListDataStore = androidx.datastore.DataStoreDelegateKt.dataStore("recently_searched_yiji_list.json", RecentlySearchedYiJiListSerializer.INSTANCE, null, context -> java.util.Collections.emptyList(), kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))));

    public static final kotlin.reflect.KProperty[] delegatedProperties = {new kotlin.jvm.internal.PropertyReference1Impl(RecentlySearchedYiJiListStore.class, "recentlySearchedYiJiListDataStore", "getRecentlySearchedYiJiListDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
}
