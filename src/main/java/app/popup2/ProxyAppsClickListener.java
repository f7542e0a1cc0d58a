/*
 * Handles a tap on VipPopup's proxy-apps setting. It logs a stats event, then opens the app loader
 * if a proxy-app list is already stored; otherwise it flips the setting's switch.
 */
package app.popup2;

import android.view.View;

import com.quamevel.kutogroup.view.KTViewSettings;
import com.quamevel.vpn.global.settings.KTSettings;

import app.data.StatsTracker;
import app.popup.LoadingPopup;
import app.vip.DnsLogKeys;

public final class ProxyAppsClickListener implements View.OnClickListener {
    public final VipPopup owner;

    public ProxyAppsClickListener(VipPopup vipPopup) {
        this.owner = vipPopup;
    }

    @Override
    public final void onClick(View view) {
        StatsTracker.instance.logEvent(DnsLogKeys.getProxyAppsEvent());
        if (KTSettings.INSTANCE.getProxyApps().length() > 0) {
            // Any stored list, even a single character long, sends the tap to
            // VpnAppsSelectCallback instead of the switch.
            new LoadingPopup(this.owner.activity, new VpnAppsSelectCallback(this)).showWithPadding();
            return;
        }
        KTViewSettings appModeSetting = this.owner.set_item_professor;
        appModeSetting.setSwitchChecked(!appModeSetting.isChecked(), false);
    }
}
