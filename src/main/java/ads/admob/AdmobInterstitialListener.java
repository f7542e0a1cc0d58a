/*
 * Relays Admob interstitial events to the callback it was given, which may be null. Loads and
 * failures are logged. Loads, failures, clicks and openings each send a StatsTracker event tagged
 * with the ad's placement. Closing is handled by AdmobListenerBase and sends no event.
 */
package ads.admob;

import app.sdk.ads.AdCallback;
import app.jsonlog.Logger;
import app.data.StatsTracker;

public final class AdmobInterstitialListener extends AdmobListenerBase {
    public final AdmobInterstitialFactory factory;

    // ad loaded
    @Override
    public void onAdLoaded() {
        Logger.instance.logInfo("KTAdmobInterstitial", "admob interstitial load success");
        AdCallback adCallback = this.listener;
        if (adCallback != null) {
            adCallback.onLoaded();
        }
        StatsTracker.instance.logEventWithParam("admob_inters_loaded", AdmobInterstitialAd.getPlacement(this.factory.ad));
    }

    // ad failed to load
    @Override
    public void onAdFailedToLoad(int i) {
        Logger logger = Logger.instance;
        logger.logError("KTAdmobInterstitial", "admob interstitial load isFailed, code=" + i);
        AdCallback adCallback = this.listener;
        if (adCallback != null) {
            // The Admob error code is passed to the callback unchanged.
            adCallback.onLoadFailed(i);
        }
        StatsTracker.instance.logEventWithParam("admob_inters_failed", AdmobInterstitialAd.getPlacement(this.factory.ad));
    }

    // ad clicked
    @Override
    public void onAdClicked() {
        AdCallback adCallback = this.listener;
        if (adCallback != null) {
            adCallback.onClicked();
        }
        StatsTracker.instance.logEventWithParam("admob_inters_click", AdmobInterstitialAd.getPlacement(this.factory.ad));
    }

    // ad opened
    @Override
    public void onAdOpened() {
        // This overrides the base version to add the show event, so the callback still receives
        // exactly one onShown for each opening.
        AdCallback adCallback = this.listener;
        if (adCallback != null) {
            adCallback.onShown();
        }
        StatsTracker.instance.logEventWithParam("admob_inters_show", AdmobInterstitialAd.getPlacement(this.factory.ad));
    }

    public AdmobInterstitialListener(AdCallback adCallback, AdmobInterstitialFactory admobInterstitialFactory) {
        super(adCallback);
        this.factory = admobInterstitialFactory;
    }
}
