/*
 * Receives the billing client's connection events for a BillingManager. A successful setup runs
 * each pending callback in list order and then empties the list. Any other result, including null,
 * is only logged with its response code or null, and a disconnect is only logged too.
 */
package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import app.jsonlog.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public final class BillingSetupListener
        implements BillingClientStateListener {
  public final BillingManager manager;

  public void onBillingSetupFinished(BillingResult result) {
    // Code 0 is BillingResponseCode.OK.
    if (result != null && result.getResponseCode() == 0) {
      Logger.instance.logInfo(manager.tag, "onBillingSetupFinished, ok");
      ArrayList callbacks = BillingManager.access$getPendingCallbacks$p(manager);
      Iterator iterator = callbacks.iterator();

      // run everything that waited for the connection
      while (iterator.hasNext()) {
        ((kotlin.jvm.functions.Function0) iterator.next()).invoke();
      }

      // Clearing keeps each callback from running again on a later successful setup.
      BillingManager.access$getPendingCallbacks$p(manager).clear();
    } else {
      Logger.instance.logInfo(manager.tag,
              new StringBuilder("onBillingSetupFinished, not ok, code=").append(result != null ? Integer.valueOf(result.getResponseCode()) : null).toString());
    }

  }

  public void onBillingServiceDisconnected() {
    Logger.instance.logInfo(manager.tag, "onBillingServiceDisconnected");
  }

  public BillingSetupListener(BillingManager manager) {
    this.manager = manager;
  }
}
