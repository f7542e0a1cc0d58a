/*
 * Keeps one AdMob and one Facebook interstitial for a placement and drives their load and show
 * cycle. loadAds starts a round and attaches an InterstitialAdListener2 to each ad it loads; those
 * listeners and InterstitialLoadCheck decide when adListener hears of a load. showAd and
 * isReadyToShow both first re-load any ad that failed or was already shown, then check the show
 * gap.
 */
package app.ad;

import ads.admob.AdmobInterstitialAd;
import ads.facebook.FacebookInterstitialAd;
import app.ads.base.BaseInterstitialAd;
import app.jsonlog.Logger;
import app.support.KtApi;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialManager {
  /**
   * Static, so the show gap is shared by every manager across placements.
   */
  public static long lastShowTime;
  public final BaseInterstitialAd[] ads;
  public String placement;
  public AdListener adListener;
  /**
   * Set by loadAds; listeners hold back lower-priority loads for 2000 ms after it.
   */
  public long lastLoadTime;
  /**
   * Reset by loadAds and set once a load has been reported to adListener this round; later
   * lower-priority loads are then only logged.
   */
  public boolean highPriorityWaiting;

  public final boolean isReadyToShow() {
    BaseInterstitialAd[] candidates = ads;
    int index = 0;

    for (int count = candidates.length; index < count; ++index) {
      BaseInterstitialAd ad = candidates[index];
      if (ad.failed || ad.showRequested) {
        Logger.instance.logInfo("KTAdView", new StringBuilder("last ad load failed, re-load, type=").append(ad.getAdType()).toString());
        ad.load();
      }
    }

    // Requires the gap to exceed the timeout strictly; at exactly the timeout this returns false
    // while showAd still shows.
    if (hasLoadedAd() && System.currentTimeMillis() - lastShowTime > AdsManager.INSTANCE.getTimeout()) {
      return true;
    } else {
      return false;
    }
  }

  public final void showAd() {
    // An activity count of zero or less is treated as the app being in the background.
    if (KtApi.companion.getActivityCount() <= 0) {
      Logger.instance.logInfo("KTAdView", "can not show ad when in bg");
    } else {
      BaseInterstitialAd best = null;
      BaseInterstitialAd[] candidates = ads;
      int index = 0;

      for (int count = candidates.length; index < count; ++index) {
        BaseInterstitialAd ad = candidates[index];
        if (ad.failed || ad.showRequested) {
          Logger.instance.logInfo("KTAdView", new StringBuilder("last ad load failed, re-load, type=").append(ad.getAdType()).toString());
          ad.load();
        }
      }

      // A gap below the timeout blocks the show. With a timeout of 30000, a show 29999 ms after
      // the last is refused, and one at 30000 proceeds.
      if (System.currentTimeMillis() - lastShowTime < AdsManager.INSTANCE.getTimeout()) {
        Logger.instance.logInfo("KTAdView", "interstitial gap not pass");
      } else {
        BaseInterstitialAd[] loadedCandidates = ads;
        index = 0;

        // pick the loaded, unused ad with the highest priority
        for (int count = loadedCandidates.length; index < count; ++index) {
          BaseInterstitialAd ad = loadedCandidates[index];
          pick:
          {
            if (ad.loaded && !ad.showRequested) {
              if (best != null) {
                if (ad.getPriority() > best.getPriority()) {
                  break pick;
                }
              } else if (ad.getPriority() > -1) {
                break pick;
              }
            }
            ad = best;
          }

          best = ad;
        }

        if (best != null) {
          // Stamped before show2, so the gap counts from this attempt.
          lastShowTime = System.currentTimeMillis();
          best.show2();
        }

      }
    }
  }

  public final void loadAds() {
    lastLoadTime = System.currentTimeMillis();
    highPriorityWaiting = false;
    int index = 0;

    for (int count = ads.length; index < count; ++index) {
      BaseInterstitialAd ad = ads[index];
      // An ad already loaded and unshown keeps its existing listener and is not reloaded.
      if (ad.loaded && !ad.showRequested) {
        Logger instance = Logger.instance;
        StringBuilder message = new StringBuilder("ad is isLoaded and never isUsed, no need to " + "load again, type=").append(ad.getAdType());
        instance.logInfo("KTAdView", message.toString());
      } else {
        ad.setPlacement(placement);
        ad.listener = new InterstitialAdListener2(ad, this);
        ad.load();
      }
    }

    KtApi.companion.getHandler().postDelayed(new InterstitialLoadCheck(this), 2000L);
  }

  public InterstitialManager(String placement) {
    super();
    if (placement == null) {
      Intrinsics.checkNotNullParameter(placement, "placement");
      throw null;
    }
    // Array order is the tie-break order used by showAd.
    this.ads = new BaseInterstitialAd[]{new AdmobInterstitialAd(), new FacebookInterstitialAd()};
    this.placement = "";
    this.placement = placement;
  }

  public final boolean hasLoadedAd() {
    BaseInterstitialAd[] candidates = ads;
    int index = 0;

    for (int count = candidates.length; index < count; ++index) {
      BaseInterstitialAd ad = candidates[index];
      if (!ad.showRequested && ad.loaded) {
        return true;
      }
    }

    return false;
  }
}
