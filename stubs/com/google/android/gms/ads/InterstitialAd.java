// Stand-in for Google Mobile Ads: a full-screen ad. show() reports opened, then closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private String adUnitId = "";
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId == null ? "" : adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * With no unit id the listener gets a failed load; the SDK's InterstitialAd throws
     * IllegalStateException instead.
     */
    public void loadAd(AdRequest request) {
        loaded = false;
        AdRequest.deliver(adUnitId, adListener, () -> loaded = true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** An ad is shown once; it then has to be loaded again. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdListener listener = adListener;
        if (listener != null) {
            Handler main = new Handler(Looper.getMainLooper());
            main.post(listener::onAdOpened);
            main.post(listener::onAdClosed);
        }
    }
}
