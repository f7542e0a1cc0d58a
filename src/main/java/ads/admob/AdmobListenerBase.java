package ads.admob;

import app.sdk.ads.AdCallback;

/**
 * Shared close and open handling. A null listener turns every event into a no-op. Subclasses add
 * load, failure and click.
 */
public class AdmobListenerBase extends c.f.b.a.a.b_2 {
    public final AdCallback listener;

    // ad closed
    @Override
    public void a() {
        AdCallback adCallback = this.listener;
        if (adCallback != null) {
            adCallback.onDismissed();
        }
    }

    // ad opened
    @Override
    public void b() {
        AdCallback adCallback = this.listener;
        if (adCallback != null) {
            adCallback.onShown();
        }
    }

    public AdmobListenerBase(AdCallback adCallback) {
        this.listener = adCallback;
    }
}
