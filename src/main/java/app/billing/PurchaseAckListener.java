package app.billing;

import app.jsonlog.Logger;

import c.a.a.a.A;

import e.g.b.i;

public final class PurchaseAckListener
        implements c.a.a.a.c_2 {
  public final BillingManager manager;

  public PurchaseAckListener(BillingManager manager) {
    this.manager = manager;
  }

  public final void a(A result) {
    i.a(result, "it");
    Logger logger;
    String tag;
    String message;
    // Only a result whose a field is 0 counts as success; every other value, including any nonzero
    // code, logs the failure.
    if (result.a == 0) {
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
