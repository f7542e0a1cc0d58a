/*
 * Handles the main connect button. When the app is disconnected, not booster-eligible and the UDP
 * server group is selected, no connection is made. Instead, a tip that cannot be cancelled appears
 * if boosterCount is below 1, or otherwise the VIP popup. In every other case a connect event is
 * logged. Connecting goes through an interstitial and a LoadingPopup when the foreground flag is
 * set or index 0 is selected, and otherwise toggles directly. When connected, the click toggles
 * the connection.
 */
package app.ui

import android.app.Activity
import android.view.View
import app.data.StatsTracker
import app.device.ResourceHelper
import app.popup.LoadingPopup
import app.popup.MessageDialog
import app.popup2.VipPopupWindow
import app.ping.ProfileManager
import app.vip.DnsLogKeys
import app.vip.VipStatus
import com.quamevel.vpn.KTActivityMain
import com.quamevel.vpn.global.settings.KTSettings
import com.quamevel.vpn.tm.R

internal class MainButtonClickListener(@JvmField val main: KTActivityMain) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (KTActivityMain.state.connected || VipStatus.isBoosterEligible()) {
        } else {
            val pm = ProfileManager.getInstance()
            // This is an identity comparison: the selection must be the same udpServers object.
            if (pm.selected === pm.udpServers) {
                if (KTSettings.boosterCount < 1) {
                    MessageDialog(v!!.context as Activity).apply {
                        setCancelable(false)
                        body = ResourceHelper.getString(R.string.str_booster_tips)
                        setCancelText(null)
                        show()
                    }
                } else {
                    VipPopupWindow(v!!.context as Activity).setupContent()
                }

                return
            }
        }

        StatsTracker.instance.logEvent(DnsLogKeys.getConnectKey())

        if (!KTActivityMain.state.connected) {

            if (main.isForeground() || ProfileManager.getInstance().selected?.selectedIndex == 0) {
                // The flag is cleared first, so a later press with a non-zero index toggles the
                // connection directly.
                main.setForeground(false)
                KTActivityMain.showInterstitial()
                LoadingPopup(v!!.context, DelayedTaskCallback(this@MainButtonClickListener)).showWithPadding()
            } else {
                main.toggleConnection()
            }

        } else {
            main.toggleConnection()
        }
    }
}
