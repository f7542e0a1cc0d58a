/*
 * Internal callback of a BaseAd. Load results set the ad's failed and loaded flags, which are
 * opposite after either call. Every event is then passed on to the ad's listener if one is set.
 */
package app.ads.base;

import app.sdk.ads.AdCallback;

public final class BaseAdListener extends AdCallback {
    public final BaseAd ad;

    @Override
    public void onLoadFailed(int i) {
        BaseAd baseAd = this.ad;
        baseAd.failed = true;
        baseAd.loaded = false;
        // listener is read at call time, so a callback set after the SDK object was built still
        // receives events.
        AdCallback adCallback = baseAd.listener;
        if (adCallback != null) {
            adCallback.onLoadFailed(i);
        }
    }

    @Override
    public void onLoaded() {
        BaseAd baseAd = this.ad;
        baseAd.failed = false;
        baseAd.loaded = true;
        AdCallback adCallback = baseAd.listener;
        if (adCallback != null) {
            adCallback.onLoaded();
        }
    }

    @Override
    public void onClicked() {
        // Click, dismiss and show events leave the flags untouched and only forward.
        AdCallback adCallback = this.ad.listener;
        if (adCallback != null) {
            adCallback.onClicked();
        }
    }

    @Override
    public void onDismissed() {
        AdCallback adCallback = this.ad.listener;
        if (adCallback != null) {
            adCallback.onDismissed();
        }
    }

    @Override
    public void onShown() {
        AdCallback adCallback = this.ad.listener;
        if (adCallback != null) {
            adCallback.onShown();
        }
    }

    public BaseAdListener(BaseAd baseAd) {
        this.ad = baseAd;
    }
}
