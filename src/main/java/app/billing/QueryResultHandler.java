/*
 * Receives product or SKU detail results, either from the billing library's listener callbacks or
 * from BillingQueryRunnable's early failures, and records each item in a shared map keyed by its
 * id. A non-zero response code is only logged and leaves the map unchanged. After every result the
 * completion runnable runs if one was given; if none was given and the map is empty, a warning is
 * logged.
 */
package app.billing;

import adapters.ListAdapterConfig;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import checks.Preconditions;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Map;

import logging.Logger2;

import com.android.billingclient.api.ProductDetails;

import text.StringHelpers;

public final class QueryResultHandler implements ProductDetailsResponseListener, SkuDetailsResponseListener {
    public final String billingType;
    public final Map resultMap;
    public final Runnable onComplete;

    /**
     * The map belongs to the caller and is filled in place; the runnable may be null.
     */
    public QueryResultHandler(String str, Map map, Runnable runnable) {
        this.billingType = str;
        this.resultMap = map;
        this.onComplete = runnable;
    }

    /**
     * On response code 0, each product is put into the map under its product id, so a repeated id
     * replaces the earlier entry. The list must be non-null, and an empty list only logs a
     * warning.
     */
    public void onProductDetailsResult(BillingResult billingResult, ArrayList arrayList) {
        String billingType = this.billingType;
        Preconditions.checkParameter("$billingType", billingType);
        Map resultMap = this.resultMap;
        Preconditions.checkParameter("$productDetailsMap", resultMap);
        Preconditions.checkParameter("billingResult", billingResult);
        int responseCode = billingResult.getResponseCode();

        if (responseCode != 0) {
            String format = "Unsuccessful query for type: " + billingType + ". Error code: " + responseCode;
            Object[] args = new Object[0];
            Logger2.instance.log(format, args);
        } else {
            String str = StringHelpers.concat("queryProductDetailsAsync billingResult.responseCode: ", responseCode);
            Object[] args = new Object[0];
            ListAdapterConfig logger = Logger2.instance;
            logger.log(str, args);

            if (arrayList.isEmpty()) {
                logger.warn("productDetailsList is NULL or empty");
            } else {
                ArrayList<ProductDetails> productDetailsList = arrayList;
                for (ProductDetails productDetails : productDetailsList) {
                    String productId = productDetails.getProductId();
                    Preconditions.checkExpression("productDetails.productId", productId);
                    resultMap.put(productId, productDetails);
                }
            }
        }

        // This runs on success and on failure alike, so code triggered by onComplete has to read
        // the map to learn what arrived.
        Runnable onComplete = this.onComplete;
        if (onComplete != null) {
            onComplete.run();
        } else if (resultMap.isEmpty()) {
            Object[] args = new Object[0];
            Logger2.instance.warn("sku error: No SKU", args);
        }
    }

    /**
     * Unlike the product path, the list may be null here, and a null or empty list on success is
     * passed over without a warning.
     */
    public void onSkuDetailsResult(BillingResult billingResult, ArrayList arrayList) {
        String billingType = this.billingType;
        Preconditions.checkParameter("$billingType", billingType);
        Map resultMap = this.resultMap;
        Preconditions.checkParameter("$skuResultLMap", resultMap);
        Preconditions.checkParameter("billingResult", billingResult);
        int responseCode = billingResult.getResponseCode();

        if (responseCode != 0) {
            String format2 = "Unsuccessful query for type: " + billingType + ". Error code: " + responseCode;
            Object[] args = new Object[0];
            Logger2.instance.log(format2, args);
        } else if (arrayList != null && !arrayList.isEmpty()) {
            ArrayList<SkuDetails> skuDetailsList = arrayList;
            for (SkuDetails skuDetails : skuDetailsList) {
                String productId = skuDetails.getSku();
                Preconditions.checkExpression("skuDetails.sku", productId);
                resultMap.put(productId, skuDetails);
            }
        }

        Runnable onComplete = this.onComplete;
        if (onComplete != null) {
            onComplete.run();
        } else if (resultMap.isEmpty()) {
            Object[] args = new Object[0];
            Logger2.instance.warn("sku error: No SKU", args);
        }
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, java.util.List<ProductDetails> productDetailsList) {
        // The library's list is copied into an ArrayList before delegating.
        onProductDetailsResult(billingResult, new ArrayList(productDetailsList));
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, java.util.List<SkuDetails> skuDetailsList) {
        // A null SKU list from the library is passed on as null instead of being copied.
        onSkuDetailsResult(billingResult, skuDetailsList != null ? new ArrayList(skuDetailsList) : null);
    }
}
