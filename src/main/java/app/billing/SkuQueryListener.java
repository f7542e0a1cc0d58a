package app.billing;

import c.a.a.a.A;
import c.a.a.a.E;
import c.a.a.a.F;

import app.jsonlog.Logger;

import java.util.List;

public final class SkuQueryListener
        implements F {
  public final BillingManager manager;
  public final e.g.a.b_2 callback;

  public final void a(A result, List<E> skuDetails) {
    e.g.a.b_2 target;
    if (result != null && result.a == 0) {
      target = callback;
    } else {
      Logger.instance.logInfo(manager.tag, "query sku isFailed");
      target = callback;
      // On failure the callback still fires, but with null, so callers must accept a null list.
      skuDetails = null;
    }

    target.a(skuDetails);
  }

  public SkuQueryListener(BillingManager manager, e.g.a.b_2 callback) {
    this.manager = manager;
    this.callback = callback;
  }
}
