/* Stand-in for Google Play Billing Library (com.android.billingclient:billing, not served here): answers unpaid. */
package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play product details: the stand-in client builds one for each in-app product queried. */
public final class ProductDetails {
    public static final class OneTimePurchaseOfferDetails {
        private OneTimePurchaseOfferDetails() {}
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;

        private SubscriptionOfferDetails(String offerToken) { this.offerToken = offerToken; }

        public String getOfferToken() { return offerToken; }
    }

    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() { return productId; }

    public String getProductType() { return productType; }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return null; }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return null; }
}
