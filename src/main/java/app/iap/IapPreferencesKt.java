/*
 * Holds the DataStore delegate for the cached purchase result and the property reference Kotlin
 * uses when it is read as a Context extension.
 */
package app.iap;

import com.velrobex.iap.model.IapCachedResultSerializer;

/** File facade of the in-app purchase result store ("iap_cached_result.json"). */
public final class IapPreferencesKt {
    private IapPreferencesKt() {}

    /**
     * No corruption handler and no migrations (the lambda returns an empty list); work runs on the
     * IO dispatcher, and SupervisorJob keeps one failed child coroutine from cancelling the scope.
     */
    public static final kotlin.properties.ReadOnlyProperty iapCachedResultDataStoreDelegate =
            androidx.datastore.DataStoreDelegateKt.dataStore("iap_cached_result.json", (androidx.datastore.core.Serializer) IapCachedResultSerializer.INSTANCE, null,
                    (kotlin.jvm.functions.Function1) context -> java.util.Collections.emptyList(),
                    kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))));

    /**
     * Describes getIapCachedResultDataStore(Context) as the property served by the delegate above.
     */
    public static final kotlin.reflect.KProperty[] delegatedProperties = {
            new kotlin.jvm.internal.PropertyReference1Impl(IapPreferencesKt.class, "iapCachedResultDataStore", "getIapCachedResultDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)
    };
}
