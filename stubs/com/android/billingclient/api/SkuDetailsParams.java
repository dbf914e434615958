/* Stand-in for Google Play Billing Library (com.android.billingclient:billing, not served here): answers unpaid. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the legacy SKU query parameters. */
public final class SkuDetailsParams {
    private String skuType;
    private List<String> skusList;

    public String getSkuType() { return skuType; }

    public List<String> getSkusList() { return skusList; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skusList) { params.skusList = new ArrayList<>(skusList); return this; }

        public Builder setType(String type) { params.skuType = type; return this; }

        public SkuDetailsParams build() {
            if (params.skuType == null) throw new IllegalArgumentException("SKU type must be set");
            if (params.skusList == null) throw new IllegalArgumentException("SKU list must be set");
            return params;
        }
    }
}
