/*
 * Runnable that, once its delay expires, logs the event and tells the KTAdView to display its
 * banner, without the priority check BannerAdListener applies on load.
 */
package app.ad;

import app.jsonlog.Logger;

import com.quamevel.ktad.KTAdView;

public final class BannerShowTask implements Runnable {
    @Override
    public final void run() {
        Logger.instance.logInfo("KTAdView", "banner delay reach, show ad");
        view.showBanner();
    }

    public BannerShowTask(KTAdView view) {
        super();
        this.view = view;
    }

    public final KTAdView view;
}
