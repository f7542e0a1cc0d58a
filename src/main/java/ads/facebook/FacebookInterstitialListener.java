/*
 * Relays Facebook interstitial events to the owning ad's internalListener, so the base loaded and
 * failed flags change before the public callback runs. Loads and errors are logged. Loads,
 * failures, clicks and displays each add a StatsTracker event with the ad's placement. Dismissal
 * only forwards, and impressions are only logged.
 */
package ads.facebook;

import app.sdk.ads.AdCallback;
import app.jsonlog.Logger;
import app.data.StatsTracker;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public final class FacebookInterstitialListener implements InterstitialAdListener {
    /**
     * Holds the factory rather than the ad; the FacebookInterstitialAd itself is reached as
     * this.ad.ad.
     */
    public final FacebookInterstitialFactory ad;

    @Override
    public void onError(Ad ad, AdError adError) {
        Logger instance = Logger.instance;
        StringBuilder sb = new StringBuilder();
        sb.append("fb interstitial load isFailed, code=");
        String errorMessage = null;
        // A null adError logs "null" for both code and msg and reports -1 as the failure code.
        Integer errorCode = adError != null ? Integer.valueOf(adError.getErrorCode()) : null;
        sb.append(errorCode);
        sb.append(", msg=");
        if (adError != null) {
            errorMessage = adError.getErrorMessage();
        }
        sb.append(errorMessage);
        instance.logError("KTFBInterstitial", sb.toString());
        AdCallback listener = FacebookInterstitialAd.getListener(this.ad.ad);
        if (listener != null) {
            // With a non-null adError, the Facebook error code is passed unchanged; through
            // internalListener it also marks the ad failed.
            listener.onLoadFailed(adError != null ? adError.getErrorCode() : -1);
        }
        StatsTracker.instance.logEventWithParam("fb_inters_failed", FacebookInterstitialAd.getPlacement(this.ad.ad));
    }

    @Override
    public void onAdClicked(Ad ad) {
        AdCallback listener = FacebookInterstitialAd.getListener(this.ad.ad);
        if (listener != null) {
            listener.onClicked();
        }
        StatsTracker.instance.logEventWithParam("fb_inters_click", FacebookInterstitialAd.getPlacement(this.ad.ad));
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Logger.instance.logInfo("KTFBInterstitial", "fb interstitial load success");
        AdCallback listener = FacebookInterstitialAd.getListener(this.ad.ad);
        if (listener != null) {
            // Through internalListener this sets loaded to true before the public callback is
            // told.
            listener.onLoaded();
        }
        StatsTracker.instance.logEventWithParam("fb_inters_loaded", FacebookInterstitialAd.getPlacement(this.ad.ad));
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Logger.instance.logInfo("KTFBInterstitial", "onLoggingImpression");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Dismissal sends no stats event.
        AdCallback listener = FacebookInterstitialAd.getListener(this.ad.ad);
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        AdCallback listener = FacebookInterstitialAd.getListener(this.ad.ad);
        if (listener != null) {
            // Displays forward onShown and are counted under the show event.
            listener.onShown();
        }
        StatsTracker.instance.logEventWithParam("fb_inters_show", FacebookInterstitialAd.getPlacement(this.ad.ad));
    }

    public FacebookInterstitialListener(FacebookInterstitialFactory facebookInterstitialFactory) {
        this.ad = facebookInterstitialFactory;
    }
}
