/*
 * Shared Admob AdListener that turns a closed event into onDismissed and an opened event into
 * onShown on an optional callback. Subclasses add load, failure and click handling.
 */
package ads.admob;

import app.sdk.ads.AdCallback;
import com.google.android.gms.ads.AdListener;

public class AdmobListenerBase extends AdListener {
    /**
     * May be null; every forward checks it first.
     */
    public final AdCallback listener;

    // ad closed
    @Override
    public void onAdClosed() {
        AdCallback adCallback = this.listener;
        if (adCallback != null) {
            adCallback.onDismissed();
        }
    }

    // ad opened
    @Override
    public void onAdOpened() {
        AdCallback adCallback = this.listener;
        if (adCallback != null) {
            adCallback.onShown();
        }
    }

    public AdmobListenerBase(AdCallback adCallback) {
        this.listener = adCallback;
    }
}
