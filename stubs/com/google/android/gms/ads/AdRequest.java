// Stand-in for Google Mobile Ads: a request for one ad. A load with a unit id succeeds, one
// without fails with ERROR_CODE_INVALID_REQUEST; the outcome reaches the listener on the main
// thread, as from the SDK.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    /** Reports the outcome of loading for the given unit id; onLoaded runs before the listener. */
    static void deliver(String adUnitId, AdListener listener, Runnable onLoaded) {
        boolean ok = adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                onLoaded.run();
            }
            if (listener != null) {
                if (ok) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
