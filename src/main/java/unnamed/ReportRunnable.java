package unnamed;

import app.data.StatsTracker;
import app.ui.booster.BoosterView;
import app.vip.DnsLogKeys;

/**
 * Runnable that closes the BoosterView held as target. Tag 0 also logs a close event first. Tags 1
 * and 2 only dismiss, and any other tag throws NullPointerException.
 */
public final class ReportRunnable implements Runnable {
  public final int tag;
  public final Object target;

  @Override
  public final void run() {
    int t = this.tag;
    if (t != 0) {
      if (t != 1) {
        if (t == 2) {
          ((BoosterView)this.target).dismiss();
          return;
        } 
        throw null;
      } 
      ((BoosterView)this.target).dismiss();
      return;
    } 
    // The event is logged before dismiss, so it is recorded even if dismissing throws.
    StatsTracker.instance.logEvent(DnsLogKeys.boosterCloseEvent());
    ((BoosterView)this.target).dismiss();
  }

  public ReportRunnable(int tag, Object target) {
    this.tag = tag;
    this.target = target;
  }
}
