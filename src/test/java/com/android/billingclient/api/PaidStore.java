package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Test only: the purchases the billing stand-in (stubs/.../BillingClient) reports as owned. Empty, the
 * store is unpaid; a test that adds a purchase makes it paid, and clears it when done.
 */
public final class PaidStore {
    public static final List<Purchase> owned = new ArrayList<>();

    public static List<Purchase> purchases() {
        return owned;
    }
}
