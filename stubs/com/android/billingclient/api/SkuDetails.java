// Stand-in for Google Play Billing Library 2.x (com.android.billingclient): plain, answers unpaid.
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;

    /**
     * Takes the sku itself, not the library's JSON.
     */
    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
