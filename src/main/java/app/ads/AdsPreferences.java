/*
 * Declares the DataStore-backed preferences for ads as a property delegate named
 * "ads_preferences", plus the property reference that delegate is bound to. Migrations come from
 * AdsPreferencesStoreFactory, and the store's work runs on the IO dispatcher.
 */
package app.ads;

public abstract class AdsPreferences {
    public static final kotlin.reflect.KProperty[] delegatedProperties;
    public static final kotlin.properties.ReadOnlyProperty adsSettingsDataStoreDelegate;

    static {
        kotlin.jvm.internal.PropertyReference1Impl adsSettingsPreferencesDataStore = new kotlin.jvm.internal.PropertyReference1Impl(AdsPreferences.class, "adsSettingsPreferencesDataStore", "getAdsSettingsPreferencesDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        delegatedProperties = new kotlin.reflect.KProperty[]{adsSettingsPreferencesDataStore};
        // The SupervisorJob keeps one failed child job from cancelling the whole scope; the null
        // argument means no corruption handler is set.
        adsSettingsDataStoreDelegate = androidx.datastore.preferences.PreferenceDataStoreDelegateKt.preferencesDataStore("ads_preferences", null, AdsPreferencesStoreFactory.INSTANCE, kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))));
    }

}
