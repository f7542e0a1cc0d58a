/*
 * A subclass that overrides only an onAd… hook still hears the matching event. One that overrides
 * an event method without calling super cuts that hook off.
 */
package app.sdk.ads;

/**
 * The one ad listener. The ad classes report onLoaded, onLoadFailed, onClicked, onDismissed and
 * onShown; each hands on to the onAd… form that the app's listeners (app.ad.AdListener, used by
 * KTAdView and InterstitialManager) override. onShow is KTAdView's: a banner is put on screen.
 */
public abstract class AdCallback {
    public void onLoaded() {
        onAdLoaded();
    }

    /**
     * The error code is passed on unchanged.
     */
    public void onLoadFailed(int errorCode) {
        onAdFailedToLoad(errorCode);
    }

    public void onClicked() {
        onAdClicked();
    }

    public void onDismissed() {
        onAdClosed();
    }

    public void onShown() {
        onAdOpened();
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    /**
     * Forwards to nothing and has no onAd… partner; only a subclass gives it behaviour.
     */
    public void onShow() {
    }
}
