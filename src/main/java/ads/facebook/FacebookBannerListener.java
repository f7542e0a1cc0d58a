/*
 * Relays Facebook banner SDK events to the callback from FacebookBanner.getCallback and skips it
 * when that is null. Loads and errors are logged. Loads, failures and clicks are recorded as
 * StatsTracker events with the banner's placement, while impressions are only logged.
 */
package ads.facebook;

import app.sdk.ads.AdCallback;
import app.jsonlog.Logger;
import app.data.StatsTracker;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class FacebookBannerListener implements AdListener {
    public final FacebookBannerFactory factory;

    @Override
    public void onError(Ad ad, AdError adError) {
        Logger instance = Logger.instance;
        StringBuilder sb = new StringBuilder();
        sb.append("load fb banner isFailed, code=");
        String errorMessage = null;
        // adError may be null. In that case StringBuilder writes "null" for both the code and the
        // message, and the callback gets -1 as the code.
        Integer errorCode = adError != null ? Integer.valueOf(adError.getErrorCode()) : null;
        sb.append(errorCode);
        sb.append(", error=");
        if (adError != null) {
            errorMessage = adError.getErrorMessage();
        }
        sb.append(errorMessage);
        instance.logError("KTFBView", sb.toString());
        AdCallback callback = FacebookBanner.getCallback(this.factory.ad);
        if (callback != null) {
            // With a non-null adError, the Facebook error code is passed through unchanged.
            callback.onLoadFailed(adError != null ? adError.getErrorCode() : -1);
        }
        StatsTracker.instance.logEventWithParam("fb_banner_failed", FacebookBanner.getPlacement(this.factory.ad));
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Logger.instance.logInfo("KTFBView", "load fb banner success");
        AdCallback callback = FacebookBanner.getCallback(this.factory.ad);
        if (callback != null) {
            callback.onLoaded();
        }
        StatsTracker.instance.logEventWithParam("fb_banner_loaded", FacebookBanner.getPlacement(this.factory.ad));
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // No callback or stats event is sent for impressions.
        Logger.instance.logInfo("onLoggingImpression");
    }

    @Override
    public void onAdClicked(Ad ad) {
        AdCallback callback = FacebookBanner.getCallback(this.factory.ad);
        if (callback != null) {
            callback.onClicked();
        }
        // Clicks are forwarded and counted but not logged.
        StatsTracker.instance.logEventWithParam("fb_banner_click", FacebookBanner.getPlacement(this.factory.ad));
    }

    public FacebookBannerListener(FacebookBannerFactory facebookBannerFactory) {
        this.factory = facebookBannerFactory;
    }
}
