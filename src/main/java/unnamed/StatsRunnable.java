package unnamed;

import app.data.StatsTracker;
import app.ui.booster.BoosterView;
import app.vip.DnsLogKeys;

/**
 * Runnable that logs a booster end event for tag 0 or a cancel event for tag 1 and then dismisses
 * the BoosterView held as target. Other tags throw NullPointerException.
 */
public final class StatsRunnable implements Runnable {
  public final int tag;
  public final Object target;

  @Override
  public final void run() {
    int t = this.tag;
    if (t != 0) {
      if (t == 1) {
        StatsTracker.instance.logEvent(DnsLogKeys.boosterCancelEvent());
        ((BoosterView)this.target).dismiss();
        return;
      } 
      throw null;
    } 
    StatsTracker.instance.logEvent(DnsLogKeys.boosterEndEvent());
    ((BoosterView)this.target).dismiss();
  }

  public StatsRunnable(int tag, Object target) {
    this.tag = tag;
    this.target = target;
  }
}
