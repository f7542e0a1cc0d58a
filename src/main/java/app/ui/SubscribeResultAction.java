/*
 * Purchase callback for the main activity. An auto-renewing purchase is logged, marks the user as
 * subscribed, enables keeping the connection after screen off, and hides the home native ad view.
 * Any other purchase changes nothing.
 */
package app.ui;

import android.widget.FrameLayout;

import app.jsonlog.Logger;

import com.quamevel.ktad.KTAdView;
import com.quamevel.vpn.KTActivityMain;
import com.quamevel.vpn.global.settings.KTSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SubscribeResultAction extends Lambda implements Function1 {

    public final KTActivityMain activity;

    public SubscribeResultAction(KTActivityMain activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a billing Purchase. Anything else fails this cast with a
        // ClassCastException.
        com.android.billingclient.api.Purchase result = (com.android.billingclient.api.Purchase) o;
        if (result.isAutoRenewing()) {
            Logger.instance.logInfo(this.activity.getPageName(), "purchase success");
            KTSettings.INSTANCE.setSubscribe(true);
            KTSettings.INSTANCE.setKeepConnectionAfterScreenOff(true);
            FrameLayout avHome = (KTAdView) this.activity.findCachedView(ViewIds.av_home_native);
            // 8 is View.GONE, so the ad view no longer takes up layout space.
            avHome.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
