/*
 * Wraps a Play Billing client in a process-wide singleton created when the class loads; it needs
 * KtApi's Context and starts connecting immediately. Purchase updates are acknowledged when needed
 * and passed to every registered purchase listener. isSubscribed queries subscriptions
 * synchronously and acknowledges the items it passes. Setup results go to BillingSetupListener,
 * which runs and clears pendingCallbacks on success; acknowledge results go to
 * PurchaseAckListener, and SkuQueryListener hands SKU query results to a callback.
 */
package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import app.jsonlog.Logger;
import app.support.KtApi;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class BillingManager
        implements PurchasesUpdatedListener {
  public static final BillingManager NONE = null;
  public static final BillingManager INSTANCE = new BillingManager();
  /**
   * Actions to run once the client connects; BillingSetupListener runs them in order and then
   * clears the list.
   */
  public final ArrayList<Function0<?>> pendingCallbacks;
  public final BillingClient billingClient;
  /**
   * Each is called with every purchase delivered through onPurchasesUpdated.
   */
  public final ArrayList<Function1<Purchase, ?>> purchaseListeners;
  public final String tag;

  public static final BillingManager getInstance() {
    return INSTANCE;
  }

  public final boolean isReady() {
    BillingClient client = this.billingClient;
    Intrinsics.checkNotNullExpressionValue(client, "billingClient");
    return client.isReady();
  }

  public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
    Logger logger;
    String logTag;
    String message;
    // Response code 0 is BillingResponseCode.OK. A null or other result, or a null list, falls to
    // the logging branch, where 1 is USER_CANCELED.
    if (result != null && result.getResponseCode() == 0 && purchases != null) {
      Iterator<Purchase> purchaseIterator = purchases.iterator();

      while (purchaseIterator.hasNext()) {
        Purchase purchase = purchaseIterator.next();
        // Acknowledging is asynchronous, so listeners are called before its result arrives and may
        // still see isAcknowledged() false.
        if (!purchase.isAcknowledged()) {
          String purchaseToken = purchase.getPurchaseToken();
          Intrinsics.checkNotNullExpressionValue(purchaseToken, "purchase.purchaseToken");
          acknowledgePurchase(purchaseToken, purchase.getDeveloperPayload());
        }

        Iterator<Function1<Purchase, ?>> listenerIterator = this.purchaseListeners.iterator();

        while (listenerIterator.hasNext()) {
          listenerIterator.next().invoke(purchase);
        }
      }
    } else {
      logger = Logger.instance;
      logTag = this.tag;
      if (result != null && result.getResponseCode() == 1) {
        message = "purchase user cancel";
      } else {
        message = "purchase other error";
      }

      logger.logInfo(logTag, message);
    }

  }

  public final boolean isSubscribed() {
    BillingClient client = this.billingClient;
    Intrinsics.checkNotNullExpressionValue(client, "billingClient");
    // Before the client has connected, this answers false without querying.
    if (!client.isReady()) {
      Logger.instance.logError(this.tag, "client is not ready");
      return false;
    } else {
      // queryPurchases answers directly rather than through a callback.
      Purchase.PurchasesResult purchase = client.queryPurchases(BillingClient.SkuType.SUBS);
      Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
      if (purchase.getResponseCode() == 0) {
        Iterator itemIterator = purchase.getPurchasesList().iterator();

        // The loop returns true at the first auto-renewing item, so items after it are neither
        // checked nor acknowledged.
        while (itemIterator.hasNext()) {
          Purchase item = (Purchase) itemIterator.next();
          Intrinsics.checkNotNullExpressionValue(item, "item");
          if (!item.isAcknowledged()) {
            String purchaseToken = item.getPurchaseToken();
            Intrinsics.checkNotNullExpressionValue(purchaseToken, "item.purchaseToken");
            acknowledgePurchase(purchaseToken, item.getDeveloperPayload());
          }

          if (item.isAutoRenewing()) {
            Logger.instance.logInfo(this.tag, "subscribe valid");
            return true;
          }
        }
      }

      // Reached when the query fails, the list is empty, or no item auto-renews.
      Logger.instance.logInfo(this.tag, "subscribe not valid");
      return false;
    }
  }

  /**
   * The client reports the connection's result to BillingSetupListener.
   */
  public final void connect() {
    BillingClient client = this.billingClient;
    BillingSetupListener listener = new BillingSetupListener(this);
    client.startConnection(listener);
  }

  /**
   * Throws on a null token; the client answers the acknowledge request through
   * PurchaseAckListener.
   */
  public final void acknowledgePurchase(
          String token,
          String developerPayload) {
    if (token == null) {
      Intrinsics.checkNotNullParameter(token, "token");
      throw null;
    } else {
      BillingClient client = this.billingClient;
      Intrinsics.checkNotNullExpressionValue(client, "billingClient");
      // When the client is not ready, the acknowledge is only logged, not queued or retried.
      if (!client.isReady()) {
        Logger.instance.logError(this.tag, "client is not ready");
      } else {
        Logger.instance.logInfo(this.tag, "start purchase acknowledge");
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(token).setDeveloperPayload(developerPayload).build();
        client = this.billingClient;
        PurchaseAckListener ackListener = new PurchaseAckListener(this);
        client.acknowledgePurchase(params, ackListener);
      }
    }
  }

  /**
   * Static accessor through which BillingSetupListener reads the pending list.
   */
  public static final ArrayList access$getPendingCallbacks$p(BillingManager manager) {
    return manager.pendingCallbacks;
  }

  public BillingManager() {
    this.tag = "KTBillingClient";
    this.pendingCallbacks = new ArrayList<>();
    this.purchaseListeners = new ArrayList<>();
    // The Context comes from KtApi, so KtApi must hold one before INSTANCE is first touched.
    // Otherwise initialising this class fails with IllegalArgumentException.
    Context context = KtApi.companion.getContext();

    if (context == null) {
      throw new IllegalArgumentException("Please provide a valid Context.");
    } else {
      // This manager is its own purchases-updated listener, so every purchase flow reports to
      // onPurchasesUpdated.
      BillingClient client = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
      this.billingClient = client;
      // Connecting is asynchronous; isReady stays false until setup finishes.
      this.connect();
    }
  }
}
