package unnamed;

import app.data.StatsTracker;
import app.ui.booster.BoosterStartReporter;
import app.vip.DnsLogKeys;

public final class StatsRunnable implements Runnable {
  public final int tag;
  public final Object target;

  @Override
  public final void run() {
    int t = this.tag;
    if (t != 0) {
      if (t == 1) {
        StatsTracker.instance.logEvent(DnsLogKeys.boosterCancelEvent());
        ((BoosterStartReporter)this.target).boosterView.dismiss();
        return;
      } 
      throw null;
    } 
    StatsTracker.instance.logEvent(DnsLogKeys.boosterEndEvent());
    ((BoosterStartReporter)this.target).boosterView.dismiss();
  }

  public StatsRunnable(int tag, Object target) {
    this.tag = tag;
    this.target = target;
  }
}
