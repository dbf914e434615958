package com.velrobex.iap.model

import androidx.datastore.core.Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

/*
 * The in-app purchase cache models as the Kotlin sources they were compiled from
 * (IapCachedResult.java, YunoSkuDetails.java and the two serializer .java files are their
 * decompiled form, with the generated serializers, and stay out of the build).
 */

/** One product's store details; every field defaults to empty/0/false when absent from the JSON. */
@Serializable
data class YunoSkuDetails(
    val productId: String = "",
    val isSubscription: Boolean = false,
    val price: String = "",
    val priceAmountMicros: Long = 0L,
    val currency: String = "",
    val originalPrice: String = "",
    val originalPriceAmountMicros: Long = 0L,
    val title: String = "",
    val description: String = "",
    val subscriptionPeriod: String = "",
    val subscriptionFreeTrialPeriod: String = "",
    val introductoryPrice: String = "",
    val introductoryPriceAmountMicros: Long = 0L,
    val introductoryPricePeriod: String = "",
    val introductoryPriceCycles: Int = 0,
) : Comparable<YunoSkuDetails> {
    /** One-time products sort before subscriptions, then by ascending priceAmountMicros. */
    override fun compareTo(other: YunoSkuDetails): Int =
        if (isSubscription == other.isSubscription) priceAmountMicros.compareTo(other.priceAmountMicros)
        else if (isSubscription) 1 else -1
}

/** The list of product details, written as a JSON array of YunoSkuDetails. */
object YunoSkuDetailsListSerializer : KSerializer<List<YunoSkuDetails>> by ListSerializer(YunoSkuDetails.serializer())

/** Cached SKU list and purchases (product id -> purchased) with the time they were stored. */
@Serializable
data class IapCachedResult(
    @Serializable(with = YunoSkuDetailsListSerializer::class)
    val yunoSkuDetailsList: List<YunoSkuDetails> = emptyList(),
    val purchasesMap: Map<String, Boolean> = emptyMap(),
    val resultUpdatedTime: Long = 0L,
)

/** DataStore serializer of IapCachedResult as JSON text; unreadable JSON gives the empty default. */
object IapCachedResultSerializer : Serializer<IapCachedResult> {
    override val defaultValue: IapCachedResult = IapCachedResult()

    override suspend fun readFrom(input: InputStream): IapCachedResult =
        try {
            Json.decodeFromString(IapCachedResult.serializer(), input.readBytes().decodeToString())
        } catch (e: SerializationException) {
            e.printStackTrace()
            IapCachedResult()
        }

    override suspend fun writeTo(t: IapCachedResult, output: OutputStream) {
        output.write(Json.encodeToString(IapCachedResult.serializer(), t).encodeToByteArray())
    }
}
