/*
 * Receives callbacks from one banner network inside a KTAdView. Click, failure, close and open are
 * passed on to the listener the view holds, and skipped when that listener is null. A finished
 * load instead decides whether this banner is displayed now or held back for a higher-priority
 * network.
 */
package app.ad;

import app.ads.base.BaseBannerAd;
import app.jsonlog.Logger;

import com.quamevel.ktad.KTAdView;

public final class BannerAdListener extends AdListener {
    @Override
    public void onAdClicked() {
        AdListener listener = KTAdView.accessAdListener(this.view);
        if (listener != null) {
            listener.onAdClicked();
        }

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdListener listener = KTAdView.accessAdListener(this.view);
        if (listener != null) {
            listener.onAdFailedToLoad(errorCode);
        }

    }

    @Override
    public void onAdClosed() {
        AdListener listener = KTAdView.accessAdListener(view);
        if (listener != null) {
            listener.onAdClosed();
        }

    }

    @Override
    public void onAdLoaded() {
        // A lower-priority banner waits if a banner is already shown or at most 2000 ms have
        // passed since the view's last load. Loaded at 1500 ms it waits; at 2500 ms with nothing
        // shown it is displayed. The highest-priority network is always shown.
        int adType = adInstance.getAdType();
        if (!adInstance.isHighestPriority(adType) && (KTAdView.accessBannerShown(view) ||
                System.currentTimeMillis() -
                        KTAdView.accessLastLoadTime(view) <= 2000L)) {
            Logger.instance.logInfo("KTAdView", "wait for high priority banner ad");
        } else {
            view.showBanner();
        }

    }

    @Override
    public void onAdOpened() {
        AdListener listener = KTAdView.accessAdListener(view);
        if (listener != null) {
            listener.onAdOpened();
        }

    }

    public BannerAdListener(BaseBannerAd adInstance, KTAdView view) {
        super();
        this.adInstance = adInstance;
        this.view = view;
    }

    public final BaseBannerAd adInstance;

    public final KTAdView view;
}
