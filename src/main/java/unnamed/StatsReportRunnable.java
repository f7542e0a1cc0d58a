package unnamed;

import app.data.StatsTracker;
import app.ui.booster.DelayedShowAction;
import app.vip.DnsLogKeys;

/**
 * Runnable that logs a booster event and closes the delay config of the DelayedShowAction's
 * parent. Tag 0 logs the end event and tag 1 the cancel event. Any other tag throws
 * NullPointerException.
 */
public final class StatsReportRunnable implements Runnable {
  public final int tag;
  public final Object target;

  @Override
  public final void run() {
    int t = this.tag;
    if (t != 0) {
      if (t == 1) {
        StatsTracker.instance.logEvent(DnsLogKeys.boosterCancelEvent());
        ((DelayedShowAction)this.target).parent.delayConfig.dismiss();
        return;
      } 
      throw null;
    } 
    StatsTracker.instance.logEvent(DnsLogKeys.boosterEndEvent());
    ((DelayedShowAction)this.target).parent.delayConfig.dismiss();
  }

  public StatsReportRunnable(int tag, Object target) {
    this.tag = tag;
    this.target = target;
  }
}
