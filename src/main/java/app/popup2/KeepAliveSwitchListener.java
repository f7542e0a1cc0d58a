/*
 * Handles the keep-connection-after-screen-off switch. It logs a stats event and applies the new
 * value only for VIP users; for anyone else it opens a VipPopupWindow and closes the owning
 * VipPopup. A user counts as VIP with a subscription, or when the current time lies inside the
 * stored VIP window.
 */
package app.popup2;

import com.quamevel.kutogroup.view.KTViewSwitch;
import com.quamevel.vpn.global.settings.KTSettings;

import app.data.StatsTracker;
import app.vip.DnsLogKeys;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class KeepAliveSwitchListener extends Lambda implements Function2 {
    public final VipPopup owner;

    public KeepAliveSwitchListener(VipPopup vipPopup) {
        super(2);
        this.owner = vipPopup;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        if (((KTViewSwitch) obj) != null) {
            boolean isVip = true;
            StatsTracker.instance.logEvent(DnsLogKeys.getKeepAliveEvent());
            if (KTSettings.INSTANCE.isSubscribe()) {
                isVip = true;
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                // Both bounds are strict: with a start of 1000 and an end of 5000, a time of 5000
                // is not VIP.
                if (!(currentTimeMillis > KTSettings.INSTANCE.getVipStartTime()) || !(currentTimeMillis < KTSettings.INSTANCE.getVipEndTime())) {
                    isVip = false;
                }
            }
            if (isVip) {
                KTSettings.INSTANCE.setKeepConnectionAfterScreenOff(booleanValue);
            } else {
                // For non-VIP users the stored setting is left unchanged.
                new VipPopupWindow(this.owner.activity).setupContent();
                this.owner.dismiss();
            }
            return Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
        throw null;
    }
}
