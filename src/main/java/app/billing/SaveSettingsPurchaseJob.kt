package app.billing

import coroutines.SuspendJob

/** Persists the purchases map computed by BillingManager2.processPurchases (PurchaseStateHolder.onPurchasesMapUpdated). */
class SaveSettingsPurchaseJob(private val holder: PurchaseStateHolder, private val map: Map<*, *>, continuation: Any?) : SuspendJob {
    override suspend fun run() {
        holder.onPurchasesMapUpdated(map as Map<String, Boolean>)
    }
}
