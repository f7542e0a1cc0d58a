/*
 * Handles a tap on a profile entry. A UDP profile needs booster eligibility; without it, the user
 * gets a tips dialog or the VIP popup depending on the remaining booster count. Any other choice
 * becomes the selected profile. It then either starts a connection through the home connect view
 * or, when already connected, posts an event.
 */
package app.ui.connect

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.data.EventPoster
import app.device.ResourceHelper
import app.popup.MessageDialog
import app.popup2.VipPopupWindow
import app.ping.ProfileManager
import app.ui.ViewIds
import app.vip.ResultCodes
import app.vip.VipStatus
import com.quamevel.vpn.KTActivityMain
import com.quamevel.vpn.global.bean.KTProfile
import com.quamevel.vpn.global.settings.KTSettings
import com.quamevel.vpn.tm.R

class ConnectClickListener(private val profileSource: ListItemHolder) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val profile: KTProfile = profileSource.selectedItem as KTProfile
        if (profile.isUdp() && !VipStatus.isBoosterEligible()) {
            // With no booster count left, a non-cancelable tips dialog with its cancel text
            // cleared is shown; otherwise the VIP popup opens.
            if (KTSettings.boosterCount < 1) {
                MessageDialog(v.context as Activity).also { dialog ->
                    dialog.setCancelable(false)
                    dialog.body = ResourceHelper.getString2(R.string.str_booster_tips)
                    dialog.setCancelText(null)
                }.show()

            } else {
                VipPopupWindow(v.context as Activity).setupContent()
            }

        } else {
            // Position 0 is recorded as the auto entry.
            KTSettings.lastSelectAutoFlag = profileSource.position == 0
            ProfileManager.getInstance().selected?.setSelectedIndex(profileSource.position)

            // This requires the context to be KTActivityMain; connecting reuses the home connect
            // view's own click handling.
            if (!KTActivityMain.state.isConnected) {
                (v.context as KTActivityMain).findViewById<TextView>(ViewIds.tv_home_connect)
                    .performClick()
            } else {
                EventPoster.post(ResultCodes.getFour())
            }
        }
    }
}
