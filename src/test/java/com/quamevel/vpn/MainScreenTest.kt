/*
 * Runs one long main-screen scenario in order. The booster overlay shows at start and goes once
 * the config is in. The two server pages, the tabs, the lucky draw entry and the startup warning
 * then appear. Menu and lucky draw open their popups. A relaunch six hours after first open offers
 * the VIP plans, and a test purchase turns on the subscription and hides the banner. Each step
 * relies on the host, settings and popups the previous one left.
 */
package com.quamevel.vpn

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.data.AppPrefs
import app.popup.MessageDialog
import app.popup2.LuckyDrawPopup
import app.popup2.VipPopup
import app.popup2.VipPopupWindow
import app.ui.booster.BoosterView
import com.android.billingclient.api.TestPurchases
import com.quamevel.kutogroup.view.list.KTViewList
import com.quamevel.vpn.global.settings.KTSettings
import com.quamevel.vpn.tm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun startShowsTheBoosterOverlayThenTheMainScreenWhoseControlsOpenTheirScreens() {
        val host = MainScreenHost(appConfig(folder))
        host.fetchConfig()
        val activity = host.launch()
        host.settle()
        val decor = activity.window.decorView as ViewGroup
        // Only the decor's direct children are checked, since that is where the overlay is added.
        val overlay = { (0 until decor.childCount).any { decor.getChildAt(it) is BoosterView } }
        assertTrue(overlay())

        // The overlay goes once the config is in; both server pages and their tabs show.
        host.settle(11, 2000)
        assertEquals(false, overlay())
        assertEquals("Connect", activity.v<TextView>(R.id.tv_home_connect).text)
        val pager = activity.v<ViewPager>(R.id.vp_pager)
        assertEquals(2, pager.adapter!!.count)
        assertEquals(View.VISIBLE, activity.v<View>(R.id.ly_home_bottom).visibility)
        assertTrue(activity.v<View>(R.id.ly_home_home).isActivated)
        val lists = activity.supportFragmentManager.fragments.map { it.requireView().findViewById<KTViewList>(R.id.vl_list)!! }
        // Each list holds one item more than its servers: the 2 regular servers and the 1 booster
        // server of appConfig.
        assertEquals(listOf(3, 2), lists.map { it.adapter.count })
        assertEquals(View.VISIBLE, activity.v<View>(R.id.ly_home_lucky_draw).visibility)
        assertTrue(activity.v<TextView>(R.id.tv_home_lucky_draw).text.contains("5"))
        // The startup warning, once.
        val warning = ShadowDialog.getLatestDialog() as MessageDialog
        assertEquals(activity.getString(R.string.str_startup_warning), warning.body)
        // The flag is already true after the warning's first showing.
        assertTrue(KTSettings.isShowStartupWarning)

        // Menu and lucky draw open their screens.
        val popups = shadowOf(RuntimeEnvironment.getApplication())
        activity.v<View>(R.id.fl_home_menu).performClick()
        host.settle()
        assertTrue(popups.latestPopupWindow is VipPopup && popups.latestPopupWindow.isShowing)
        activity.v<View>(R.id.fl_home_lucky_draw).performClick()
        host.settle()
        assertTrue(popups.latestPopupWindow is LuckyDrawPopup && popups.latestPopupWindow.isShowing)
        // Opening the lucky draw hides its entry on the main screen.
        assertEquals(View.GONE, activity.v<View>(R.id.ly_home_lucky_draw).visibility)

        // A start five hours after the first open offers the VIP plans.
        AppPrefs.instance.firstOpenTime = System.currentTimeMillis() - 6 * 3_600_000L
        // The old activity is fully torn down before the relaunch, so only the new one can show
        // popups.
        host.controller.pause().stop().destroy()
        val again = host.launch()
        // Three seconds on the looper clock give the delayed plan offer time to appear.
        host.settle(3, 1000)
        assertTrue(popups.latestPopupWindow is VipPopupWindow && popups.latestPopupWindow.isShowing)
        popups.latestPopupWindow.dismiss()
        assertEquals(View.VISIBLE, again.v<View>(R.id.iv_ad_close).visibility)
        // Closing the ad offers the VIP plans again.
        again.v<View>(R.id.iv_ad_close).performClick()
        host.settle()
        assertTrue(popups.latestPopupWindow is VipPopupWindow && popups.latestPopupWindow.isShowing)

        // A purchase sets the subscription and takes the banner away.
        TestPurchases.add("vpn_monthly")
        host.settle()
        assertTrue(KTSettings.isSubscribe)
        assertEquals(View.GONE, again.v<View>(R.id.av_home_native).visibility)
        // Clearing the test purchases keeps this one from affecting later tests in the same
        // process.
        TestPurchases.clear()
    }
}
