/*
 * Logs, under the manager's tag, the outcome of an acknowledge request started by
 * BillingManager.acknowledgePurchase: success for response code 0, failure for any other code.
 */
package app.billing;

import app.jsonlog.Logger;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class PurchaseAckListener
        implements AcknowledgePurchaseResponseListener {
  public final BillingManager manager;

  public PurchaseAckListener(BillingManager manager) {
    this.manager = manager;
  }

  public final void onAcknowledgePurchaseResponse(BillingResult result) {
    // A null result throws here rather than being logged.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "it");
    Logger logger;
    String tag;
    String message;
    if (result.getResponseCode() == 0) {
      logger = Logger.instance;
      tag = manager.tag;
      message = "purchase acknowledge success";
    } else {
      logger = Logger.instance;
      tag = manager.tag;
      message = "purchase acknowledge isFailed";
    }

    logger.logInfo(tag, message);
  }
}
