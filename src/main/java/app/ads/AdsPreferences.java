package app.ads;

public abstract class AdsPreferences {
    public static final V8.e_2[] delegates;
    public static final J1.b_2 adsPreferencesStore;

    static {
        O8.m_2 adsSettingsPreferencesDataStore = new O8.m_2(AdsPreferences.class, "adsSettingsPreferencesDataStore", "getAdsSettingsPreferencesDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        O8.u_2.a.getClass();
        delegates = new V8.e_2[]{adsSettingsPreferencesDataStore};
        // Built once when the class loads; every caller shares this one store named
        // "ads_preferences".
        adsPreferencesStore = E9.d_2.w("ads_preferences", AdsPreferencesStoreFactory.INSTANCE, 10);
    }

}
