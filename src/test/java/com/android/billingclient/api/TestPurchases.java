// Test-only: the one way to give the Play Billing stand-in's account a purchase (and to take the
// test's purchases away again). Nothing in the app can reach it.
package com.android.billingclient.api;

public final class TestPurchases {
    private TestPurchases() {
    }

    /**
     * The token is "test-token-" plus the sku, so vpn_yearly gets test-token-vpn_yearly; returns
     * the Purchase that addPurchase gives back.
     */
    public static Purchase add(String sku) {
        return BillingClientImpl.addPurchase(sku, "test-token-" + sku);
    }

    public static void clear() {
        BillingClientImpl.removePurchases();
    }
}
