/*
 * Checks the booster tab for a user whose daily trial is already spent. After the config loads, a
 * tap on the booster tab must move the page mark and the pager, select the UDP server list and
 * show the tips dialog. Two taps on connect follow. With no boosts yet, the tips come back. With
 * boosterCount set to 1, the VIP popup shows and the connect button stays unselected.
 */
package com.quamevel.vpn

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.ping.ProfileManager
import app.popup.MessageDialog
import app.popup2.VipPopupWindow
import com.quamevel.kutogroup.view.list.KTViewList
import com.quamevel.vpn.global.view.KTViewIndicator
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BoosterPageTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun boosterTabListsUdpServersAndAUserWithoutATrialLeftGetsTheTipsThenTheVipScreen() {
        val host = MainScreenHost(appConfig(folder))
        val activity = host.launch()
        host.settle(11, 2000)
        // Today's trial is used.
        KTSettings.lastBoosterDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        // The page mark over the tabs: which of its halves is marked.
        val indicator = activity.v<ViewGroup>(R.id.ly_home_bottom).getChildAt(0) as KTViewIndicator
        // The indicator is drawn into a bitmap and its top row is sampled at a quarter and at
        // three quarters of its width, for example x 25 and 75 for a width of 100. Each sample is
        // true when it has the marking color.
        val marked = {
            val bitmap = Bitmap.createBitmap(indicator.width, indicator.height, Bitmap.Config.ARGB_8888)
            indicator.draw(Canvas(bitmap))
            listOf(1, 3).map { bitmap.getPixel(bitmap.width * it / 4, 0) == 0xFF009688.toInt() }
        }
        assertEquals(listOf(true, false), marked())

        activity.v<View>(R.id.ly_home_booster).performClick()
        host.settle(1)
        assertEquals(listOf(false, true), marked())
        assertEquals(1, activity.v<ViewPager>(R.id.vp_pager).currentItem)
        assertTrue(activity.v<View>(R.id.ly_home_booster).isActivated)
        val pm = ProfileManager.getInstance()
        // An identity check: the selected list must be the UDP server list object itself.
        assertTrue(pm.selected === pm.udpServers)
        val list = activity.supportFragmentManager.fragments[1].requireView().findViewById<KTViewList>(R.id.vl_list)!!
        // Items from index 1 on must be exactly the one UDP entry of appConfig. Item 0 is left out
        // of the comparison.
        assertEquals(listOf("jp server"), (1 until list.adapter.count).map { (list.adapter.getItem(it) as com.quamevel.vpn.global.bean.KTProfile).name })
        // The first visit shows the booster tips.
        val tips = activity.getString(R.string.str_booster_tips)
        assertEquals(tips, (ShadowDialog.getLatestDialog() as MessageDialog).body)
        // It is dismissed first so that the isShowing check after the next tap proves the tap
        // showed it again.
        ShadowDialog.getLatestDialog().dismiss()

        // Never boosted: connect gives the tips; boosted before: the VIP screen.
        activity.v<View>(R.id.tv_home_connect).performClick()
        host.settle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(tips, (ShadowDialog.getLatestDialog() as MessageDialog).body)
        ShadowDialog.getLatestDialog().dismiss()
        KTSettings.boosterCount = 1
        activity.v<View>(R.id.tv_home_connect).performClick()
        host.settle()
        // The VIP screen is a PopupWindow rather than a dialog, so it is found through the
        // application shadow's latest popup.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup is VipPopupWindow && popup.isShowing)
        assertEquals(false, activity.v<View>(R.id.tv_home_connect).isSelected)
    }
}
