/*
 * Relays Admob banner events. Loads and failures are logged, and each load, failure or click is
 * forwarded to the callback passed in, which may be null. Each of them is also recorded as a
 * StatsTracker event tagged with the banner's placement. Opened and closed events come from
 * AdmobListenerBase and add no stats event.
 */
package ads.admob;

import app.sdk.ads.AdCallback;
import app.jsonlog.Logger;
import app.data.StatsTracker;

public final class AdmobBannerListener extends AdmobListenerBase {
    public final AdmobBannerFactory factory;

    // ad loaded
    @Override
    public void onAdLoaded() {
        Logger.instance.logInfo("KTAdmobView", "load admob banner success");
        // The loaded flag is set directly on the AdmobBanner reached through the factory, before
        // the callback runs.
        this.factory.ad.loaded = true;
        AdCallback adCallback = this.listener;
        if (adCallback != null) {
            adCallback.onLoaded();
        }
        StatsTracker.instance.logEventWithParam("admob_banner_loaded", AdmobBanner.getPlacement(this.factory.ad));
    }

    // ad failed to load
    @Override
    public void onAdFailedToLoad(int i) {
        Logger logger = Logger.instance;
        logger.logError("KTAdmobView", "load admob banner isFailed, code=" + i);
        AdCallback adCallback = this.listener;
        if (adCallback != null) {
            // The SDK's integer error code is passed to the callback unchanged.
            adCallback.onLoadFailed(i);
        }
        StatsTracker.instance.logEventWithParam("admob_banner_failed", AdmobBanner.getPlacement(this.factory.ad));
    }

    // ad clicked
    @Override
    public void onAdClicked() {
        AdCallback adCallback = this.listener;
        if (adCallback != null) {
            adCallback.onClicked();
        }
        // Clicks are forwarded and counted but not logged.
        StatsTracker.instance.logEventWithParam("admob_banner_click", AdmobBanner.getPlacement(this.factory.ad));
    }

    public AdmobBannerListener(AdCallback adCallback, AdmobBannerFactory admobBannerFactory) {
        super(adCallback);
        this.factory = admobBannerFactory;
    }
}
