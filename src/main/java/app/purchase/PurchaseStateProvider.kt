package app.purchase

import android.content.Context
import app.billing.PurchaseStateHolder
import iap.BillingInitializer

/** Hands the ads screens the app-wide purchase-state holder that MyApplication set up (BillingInitializer). */
class PurchaseStateProvider private constructor(private val initializer: BillingInitializer) {
    fun getPurchaseStateHelper(): PurchaseStateHolder = initializer.purchaseStateHolder!!

    companion object {
        @JvmStatic
        fun getInstance(context: Context): PurchaseStateProvider =
            PurchaseStateProvider(BillingInitializer.getInstance(context))
    }
}
