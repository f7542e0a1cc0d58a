/*
 * Reacts to VipPopup's proxy-apps switch. Turning it on opens a LoadingPopup driven by
 * ProxyAppsSelectCallback; turning it off clears the stored proxy-app list and posts an event
 * through EventPoster.
 */
package app.popup2;

import com.quamevel.kutogroup.view.KTViewSwitch;
import com.quamevel.vpn.global.settings.KTSettings;

import app.data.EventPoster;
import app.popup.LoadingPopup;
import app.vip.ResultCodes;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ProxyAppsSwitchListener extends Lambda implements Function2 {
    public final VipPopup owner;

    public ProxyAppsSwitchListener(VipPopup vipPopup) {
        super(2);
        this.owner = vipPopup;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        if (((KTViewSwitch) obj) != null) {
            if (((Boolean) obj2).booleanValue()) {
                new LoadingPopup(this.owner.activity, new ProxyAppsSelectCallback(this)).showWithPadding();
            } else {
                // The empty string gives the stored list a length of zero, which
                // ProxyAppsClickListener reads as no list.
                KTSettings.INSTANCE.setProxyApps("");
                EventPoster eventPoster = EventPoster.INSTANCE;
                eventPoster.post(ResultCodes.getFour(), null, null);
            }
            return Unit.INSTANCE;
        }
        // A null switch throws through the Kotlin null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
        throw null;
    }
}
