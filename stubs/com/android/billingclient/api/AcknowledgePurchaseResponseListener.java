// Stand-in for Google Play Billing Library 2.x (com.android.billingclient): plain, answers unpaid.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
