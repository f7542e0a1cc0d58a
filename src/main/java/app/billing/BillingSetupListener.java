package app.billing;

import c.a.a.a.A;
import c.a.a.a.x;

import app.jsonlog.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public final class BillingSetupListener
        implements x {
  public final BillingManager manager;

  public void a(A result) {
    if (result != null && result.a == 0) {
      Logger.instance.logInfo(manager.tag, "onBillingSetupFinished, ok");
      // Callbacks queued while connecting run once, in insertion order, and the list is then
      // cleared so none runs twice.
      ArrayList callbacks = BillingManager.access$getPendingCallbacks$p(manager);
      Iterator iterator = callbacks.iterator();

      // run everything that waited for the connection
      while (iterator.hasNext()) {
        ((e.g.a.a_2) iterator.next()).invoke();
      }

      BillingManager.access$getPendingCallbacks$p(manager).clear();
    } else {
      // A null result also lands here and is logged as "code=null".
      Logger.instance.logInfo(manager.tag,
              c.a.b.a.a_2.a("onBillingSetupFinished, not ok, code=").append(result != null ? Integer.valueOf(result.a) : null).toString());
    }

  }

  public void a() {
    Logger.instance.logInfo(manager.tag, "onBillingServiceDisconnected");
  }

  public BillingSetupListener(BillingManager manager) {
    this.manager = manager;
  }
}
