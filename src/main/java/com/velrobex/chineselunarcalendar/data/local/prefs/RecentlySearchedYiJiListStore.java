package com.velrobex.chineselunarcalendar.data.local.prefs;

import com.velrobex.chineselunarcalendar.data.local.prefs.model.RecentlySearchedYiJiListSerializer;

public abstract class RecentlySearchedYiJiListStore {
    /**
     * The JSON file name identifies the saved list, so changing it starts from an empty store.
     */
    public static final E1.b_2 recentlySearchedYiJiListDataStore = P3.a_2.u("recently_searched_yiji_list.json", RecentlySearchedYiJiListSerializer.INSTANCE, null, 28);

    public static final V8.e_2[] delegatedProperties = {new O8.m_2(RecentlySearchedYiJiListStore.class, "recentlySearchedYiJiListDataStore", "getRecentlySearchedYiJiListDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")};
}
