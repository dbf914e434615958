package iap

import android.content.Context
import app.billing.PurchaseStateHolder
import java.util.concurrent.atomic.AtomicBoolean

/** Sets up billing once per process: the first caller stores the purchase-state holder and builds the controller. */
class BillingInitializer private constructor(@JvmField val context: Context) {
    @JvmField
    val initialised = AtomicBoolean(false)

    @JvmField
    var purchaseStateHolder: PurchaseStateHolder? = null

    companion object {
        @Volatile
        private var instance: BillingInitializer? = null

        fun getInstance(context: Context): BillingInitializer =
            instance ?: synchronized(this) {
                instance ?: BillingInitializer(context.applicationContext).also { instance = it }
            }
    }
}
