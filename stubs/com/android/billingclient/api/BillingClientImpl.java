// Stand-in for Google Play Billing Library 2.x (com.android.billingclient): plain, answers unpaid.
// Holds the Play account's purchases for the whole process; only a test's own call adds one
// (addPurchase, reached from the test sources). Callbacks run on the main thread, as Play's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class BillingClientImpl extends BillingClient {
    private static final List<JSONObject> subscriptions = new ArrayList<>();
    /**
     * Clients join on startConnection and never leave, since this stub has no endConnection, which
     * in the library makes a client not ready.
     */
    private static final List<BillingClientImpl> connected = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    BillingClientImpl(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** A subscription the account now holds, reported to every connected client as Play does. */
    static Purchase addPurchase(String sku, String purchaseToken) {
        JSONObject json = new JSONObject();
        try {
            json.put("productId", sku).put("purchaseToken", purchaseToken).put("purchaseState", 1)
                    .put("autoRenewing", true).put("acknowledged", false)
                    .put("purchaseTime", System.currentTimeMillis());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        List<BillingClientImpl> clients;
        synchronized (subscriptions) {
            subscriptions.add(json);
            clients = new ArrayList<>(connected);
        }
        Purchase purchase = new Purchase(json.toString());
        for (BillingClientImpl client : clients) {
            client.mainHandler.post(() -> client.listener.onPurchasesUpdated(
                    ok(), Collections.singletonList(purchase)));
        }
        return purchase;
    }

    static void removePurchases() {
        synchronized (subscriptions) {
            subscriptions.clear();
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        mainHandler.post(() -> {
            synchronized (subscriptions) {
                if (!connected.contains(this)) {
                    connected.add(this);
                }
            }
            ready = true;
            stateListener.onBillingSetupFinished(ok());
        });
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(disconnected(), null);
        }
        List<Purchase> owned = new ArrayList<>();
        // Types other than SUBS give OK with an empty list, where the library would return the
        // in-app purchases.
        if (SkuType.SUBS.equals(skuType)) {
            synchronized (subscriptions) {
                for (JSONObject json : subscriptions) {
                    owned.add(new Purchase(json.toString()));
                }
            }
        }
        return new Purchase.PurchasesResult(ok(), owned);
    }

    /** Play's catalogue is out of reach: each asked-for subscription SKU is offered as asked. */
    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener skuListener) {
        List<SkuDetails> details = null;
        if (ready) {
            details = new ArrayList<>();
            for (String sku : SkuType.SUBS.equals(params.skuType) ? params.skus : new ArrayList<String>()) {
                details.add(new SkuDetails(sku));
            }
        }
        BillingResult result = ready ? ok() : disconnected();
        List<SkuDetails> answer = details;
        mainHandler.post(() -> skuListener.onSkuDetailsResponse(result, answer));
    }

    /** No payment can be made here: the flow ends unpaid and Play's listener hears so. */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result;
        if (!ready) {
            result = disconnected();
        } else if (params.skuDetails == null) {
            result = new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "SKU details can't be null.");
        } else {
            result = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE,
                    "No payment can be made for " + params.skuDetails.getSku() + " here; not bought.");
        }
        listener.onPurchasesUpdated(result, null);
        return result;
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        BillingResult result = ready ? new BillingResult(BillingResponseCode.ITEM_NOT_OWNED,
                "No purchase holds this token.") : disconnected();
        if (ready) {
            synchronized (subscriptions) {
                for (JSONObject json : subscriptions) {
                    if (json.optString("purchaseToken").equals(params.purchaseToken)) {
                        try {
                            json.put("acknowledged", true).put("developerPayload", params.developerPayload);
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                        result = ok();
                    }
                }
            }
        }
        BillingResult answer = result;
        mainHandler.post(() -> ackListener.onAcknowledgePurchaseResponse(answer));
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected.");
    }
}
