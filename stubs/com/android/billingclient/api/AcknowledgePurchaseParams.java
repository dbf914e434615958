/* Stand-in for Google Play Billing Library (com.android.billingclient:billing, not served here): answers unpaid. */
package com.android.billingclient.api;

/** Stand-in for the parameters of the same name: one purchase token. */
public final class AcknowledgePurchaseParams {
    private String purchaseToken;

    public String getPurchaseToken() { return purchaseToken; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String purchaseToken) { params.purchaseToken = purchaseToken; return this; }

        public AcknowledgePurchaseParams build() {
            if (params.purchaseToken == null) throw new IllegalArgumentException("Purchase token must be set");
            return params;
        }
    }
}
