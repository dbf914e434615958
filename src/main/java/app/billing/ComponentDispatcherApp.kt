package app.billing

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.velrobex.chineselunarcalendar.data.local.db.room.model.BookmarkRoom
import com.velrobex.chineselunarcalendar.data.local.db.room.model.ReminderRoom
import com.velrobex.chineselunarcalendar.data.model.Bookmark
import com.velrobex.chineselunarcalendar.data.model.Reminder
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import logging.Logger2

/**
 * The app types of the merged ComponentDispatcher.java: 0 logs the acknowledge result of a
 * purchase, 19-22 map Room rows to sorted models for the bookmark and reminder lists (22, the
 * reminder list mapper, maps like 21). That file's other types are Firebase/Compose internals and
 * stay in it, out of the build.
 */
class ComponentDispatcher(@JvmField val type: Int) : Function<Any, Any>, AcknowledgePurchaseResponseListener {

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        logAcknowledgeResult(billingResult)
    }

    /** Room rows map one-to-one and are then sorted; an empty list yields a stream of an empty list. */
    override fun apply(o: Any): Any {
        val list = o as List<*>
        return when (type) {
            19, 20 -> Single.just(list.map { Bookmark(it as BookmarkRoom) }.sorted())
            else -> Single.just(list.map { Reminder(it as ReminderRoom) }.sorted())
        }
    }

    companion object {
        @JvmStatic
        fun logAcknowledgeResult(billingResult: BillingResult) {
            val responseCode = billingResult.responseCode
            if (responseCode == 0) {
                Logger2.logger.debug("onAcknowledgePurchaseResponse: $responseCode")
            } else {
                Logger2.logger.debug("onAcknowledgePurchaseResponse: " + billingResult.debugMessage)
            }
        }
    }
}
