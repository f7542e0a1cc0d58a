/*
 * Routes taps on home-screen controls by the action code given at construction, always casting
 * host to KTActivityMain. Each branch logs an event where it has one, then shows a popup, hides
 * views or moves the view pager. The menu branch posts VipPopupShower onto the window's root view,
 * so the popup is shown later from that view's message queue, not inside the click.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.data.StatsTracker
import app.ui.ViewIds
import app.vip.DnsLogKeys
import app.popup2.LuckyDrawPopup
import app.popup2.VipPopup
import app.popup2.VipPopupShower
import app.popup2.VipPopupWindow
import com.quamevel.ktad.KTAdView
import com.quamevel.vpn.KTActivityMain
import com.quamevel.vpn.global.settings.KTSettings

/**
 * Click handler for the home screen; [action] selects which control was clicked
 * and [host] is the main activity.
 */
class HomeClickListener(val action: Int, val host: Any) : View.OnClickListener {
    /** The action codes. */
    object Tag {
        /**
         * These values match the literals in onClick's when branches, so changing one means
         * changing both.
         */
        const val MENU = 0
        const val LUCKY_DRAW = 1
        const val HIDE_AD = 2
        const val HOME_PAGE = 3
        const val BOOSTER_PAGE = 4
    }

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                StatsTracker.instance.logEvent(DnsLogKeys.vipEntryEvent())
                val popup = VipPopup(host as KTActivityMain)
                // A popup already marked dismissing is not shown; the branch ends with only the
                // event logged.
                if (!popup.dismissing) {
                    // Without an activity or window there is no root view to post to, so nothing
                    // is shown.
                    val rootView = if (popup.activity != null && popup.activity!!.window != null) {
                        popup.activity!!.window.decorView.rootView as ViewGroup
                    } else {
                        null
                    }

                    if (rootView != null) {
                        rootView.post(VipPopupShower(rootView, popup))
                        return
                    }
                }
            }

            1 -> {
                StatsTracker.instance.logEvent(DnsLogKeys.luckyDrawEvent())
                ((host as KTActivityMain).findCachedViewById(ViewIds.ly_home_lucky_draw) as LinearLayout).visibility = View.GONE
                // The lucky-draw entry is hidden before its popup opens.
                LuckyDrawPopup(host as KTActivityMain).showAtRoot()
            }

            2 -> {
                StatsTracker.instance.logEvent(DnsLogKeys.adCloseEvent())
                // Subscribers and users inside an active VIP period get the ad hidden directly
                var isVip = true
                // Subscribers skip the time check; others count as VIP only strictly inside the
                // period, e.g. start 1000, end 5000: now 3000 hides the ad, now 5000 opens
                // VipPopupWindow.
                if (!KTSettings.isSubscribe) {
                    val currentTime = System.currentTimeMillis()
                    if (!(currentTime > KTSettings.vipStartTime && currentTime < KTSettings.vipEndTime)) {
                        isVip = false
                    }
                }
                if (isVip) {
                    ((host as KTActivityMain).findCachedViewById(ViewIds.iv_ad_close) as ImageView).visibility = View.GONE
                    ((host as KTActivityMain).findCachedViewById(ViewIds.av_home_native) as KTAdView).visibility = View.GONE
                    return
                } else {
                    VipPopupWindow(host as KTActivityMain).setupContent()
                    return
                }
            }

            // Selects pager item 0 with smooth scrolling; the next branch selects item 1.
            3 -> {
                ((host as KTActivityMain).findCachedViewById(ViewIds.vp_pager) as ViewPager).setCurrentItem(0, true)
            }

            4 -> {
                ((host as KTActivityMain).findCachedViewById(ViewIds.vp_pager) as ViewPager).setCurrentItem(1, true)
            }

            else -> throw NullPointerException()
        }
    }
}
