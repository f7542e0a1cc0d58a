/*
 * Sits between one interstitial network and its InterstitialManager, passing each event to the
 * manager's adListener when one is set. The manager's highPriorityWaiting flag records that a load
 * was already reported this round, and lower-priority loads are filtered against it. Closing an ad
 * schedules the next load round 1000 ms later, and opening one consumes interstitial quota through
 * KtApi.
 */
package app.ad;

import app.ads.base.BaseInterstitialAd;
import app.jsonlog.Logger;
import app.support.KtApi;

public final class InterstitialAdListener2 extends AdListener {
  @Override
  public void onAdClicked() {
    AdListener listener = this.manager.adListener;
    if (listener != null) {
      listener.onAdClicked();
    }

  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
    AdListener listener = manager.adListener;
    if (listener != null) {
      listener.onAdFailedToLoad(errorCode);
    }

  }

  @Override
  public void onAdClosed() {
    // load the next round of ads shortly after this one is closed
    KtApi.companion.getHandler().postDelayed(new InterstitialShowTask(this), 1000L);
    AdListener listener = manager.adListener;
    if (listener != null) {
      listener.onAdClosed();
    }

  }

  @Override
  public void onAdLoaded() {
    int adType = adInstance.getAdType();
    AdListener listener;
    // The highest-priority network always reports, even when a load was already reported this
    // round.
    if (adInstance.isHighestPriority(adType)) {
      manager.highPriorityWaiting = true;
      listener = manager.adListener;
      if (listener != null) {
        listener.onAdLoaded();
      }

    } else if (manager.highPriorityWaiting) {
      Logger.instance.logInfo("KTAdView", "wait for high priority interstitial ad");
    } else if (System.currentTimeMillis() - manager.lastLoadTime <= 2000L) {
      Logger.instance.logInfo("KTAdView", "wait for high priority interstitial ad");
    } else {
      manager.highPriorityWaiting = true;
      listener = manager.adListener;
      if (listener != null) {
        listener.onAdLoaded();
      }
    }

  }

  @Override
  public void onAdOpened() {
    KtApi.companion.useInterstitialQuota();
    AdListener listener = manager.adListener;
    if (listener != null) {
      listener.onAdOpened();
    }

  }

  public InterstitialAdListener2(
          BaseInterstitialAd adInstance,
          InterstitialManager manager
  ) {
    super();
    this.adInstance = adInstance;
    this.manager = manager;
  }

  public final BaseInterstitialAd adInstance;

  public final InterstitialManager manager;
}
