/*
 * Runs 2000 ms after InterstitialManager.loadAds and reports a load to the manager's adListener
 * only if none was reported this round and some ad is loaded and unshown. An ad held back at 800
 * ms is reported here, and setting the flag silences later lower-priority loads.
 */
package app.ad;

import app.jsonlog.Logger;

public final class InterstitialLoadCheck implements Runnable {
  @Override
  public final void run() {
    InterstitialManager target;
    if (this.manager.highPriorityWaiting) {
      return;
    } else if (!this.manager.hasLoadedAd()) {
      return;
    } else {
      Logger.instance.logInfo("KTAdView", "interstitial delay ad isLoaded");
      target = this.manager;
      target.highPriorityWaiting = true;
      AdListener listener = target.adListener;
      if (listener != null) {
        listener.onAdLoaded();
      }

    }
  }

  public InterstitialLoadCheck(InterstitialManager manager) {
    super();
    this.manager = manager;
  }

  public final InterstitialManager manager;
}
