/*
 * Forwards an SKU details query result to a Kotlin one-argument callback, which is invoked once
 * per response either way. It receives the returned list when the response code is 0, or null
 * after a failure is logged. A null argument therefore stands for a failed or missing result.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import app.jsonlog.Logger;

import java.util.List;

public final class SkuQueryListener
        implements SkuDetailsResponseListener {
  public final BillingManager manager;
  public final kotlin.jvm.functions.Function1 callback;

  public final void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetails) {
    kotlin.jvm.functions.Function1 target;
    if (result != null && result.getResponseCode() == 0) {
      target = callback;
    } else {
      Logger.instance.logInfo(manager.tag, "query sku isFailed");
      target = callback;
      skuDetails = null;
    }

    target.invoke(skuDetails);
  }

  public SkuQueryListener(BillingManager manager, kotlin.jvm.functions.Function1 callback) {
    this.manager = manager;
    this.callback = callback;
  }
}
