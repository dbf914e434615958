package app.billing

import adapters.BindingAdapters
import app.ads.AdsSettingsRepository
import app.iap.IapCachedResultRepository
import kotlinx.coroutines.flow.first

/**
 * Stores a purchases map (product id -> purchased): into the cached purchase result, and as the
 * ads store's "paid to remove ads" flag (any owned product, the app sells one).
 */
suspend fun PurchaseStateHolder.onPurchasesMapUpdated(map: Map<String, Boolean>) {
    (iapRepository as? IapCachedResultRepository)?.dataStore?.updateData {
        it.copy(purchasesMap = map, resultUpdatedTime = System.currentTimeMillis())
    }
    (BindingAdapters.checkedChangeListener?.adsRepository as? AdsSettingsRepository)?.updateAdsPaid(map.values.any { it })
}

/** Loads the cached purchases map into purchasesMapStateFlow (used when purchases are not restored from the store). */
suspend fun PurchaseStateHolder.loadPurchases() {
    val cached = (iapRepository as? IapCachedResultRepository)?.dataStore?.data?.first() ?: return
    purchasesMapStateFlow.value = cached.purchasesMap
}
