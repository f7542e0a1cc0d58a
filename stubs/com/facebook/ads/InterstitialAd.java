// Stand-in for Facebook Audience Network: a full-screen ad for a placement id. A load with a
// placement id succeeds, one without fails; show() reports displayed, then dismissed. Events
// reach the listener on the main thread, as from the SDK.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd implements Ad {
    static final int NO_PLACEMENT = 1000;

    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        loaded = false;
        deliver(this, placementId, adListener, () -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** An ad is shown once; it then has to be loaded again. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        InterstitialAdListener listener = adListener;
        if (listener != null) {
            Handler main = new Handler(Looper.getMainLooper());
            main.post(() -> listener.onInterstitialDisplayed(this));
            main.post(() -> listener.onInterstitialDismissed(this));
        }
    }

    /** Reports the outcome of loading an ad for the placement id; onLoaded runs before the listener. */
    static void deliver(Ad ad, String placementId, AdListener listener, Runnable onLoaded) {
        boolean ok = placementId != null && !placementId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                onLoaded.run();
            }
            if (listener != null) {
                if (ok) {
                    listener.onAdLoaded(ad);
                } else {
                    listener.onError(ad, new AdError(NO_PLACEMENT, "no placement id"));
                }
            }
        });
    }
}
