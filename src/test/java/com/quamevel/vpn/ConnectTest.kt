/*
 * Walks a full connect cycle on the main screen in order. A tap while VPN consent is still pending
 * shows the resume interstitial and the loading popup, then asks for consent, and the granted
 * result connects. Next, a row tap switches the running VPN, a second tap stops it, and a tap with
 * the clock server 20 minutes behind brings the time warning, a stopped VPN and a finishing
 * activity. fetchConfig runs before launch, so the screen starts with the config already active.
 */
package com.quamevel.vpn

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import app.ad.AdTestConfig
import app.ad.InterstitialManager
import app.device.EncryptUtils
import app.ping.ProfileManager
import app.popup.LoadingPopup
import app.tunnel.core.preference.EventBus
import app.tunnel.core.state.VpnState
import com.quamevel.kutogroup.view.list.KTViewList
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class ConnectTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aTapConnectsThroughConsentAdAndLoadingARowSwitchesASecondTapStopsAndAWrongClockCloses() {
        val host = MainScreenHost(appConfig(folder))
        host.fetchConfig()
        val activity = host.launch()
        host.settle(11, 2000)
        val service = host.service.service
        val button = activity.v<TextView>(R.id.tv_home_connect)
        // A non-null prepare result means consent is still needed, so the app must start this
        // intent for a result, which the test then compares.
        val consent = Intent("consent")
        ShadowVpnService.setPrepareResult(consent)

        // The resume interstitial and the loading overlay, then the VPN consent.
        button.performClick()
        host.settle()
        val loading = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(loading is LoadingPopup && loading.isShowing)
        assertEquals(1, AdTestConfig.events("fb_inters_show").size)
        // Two and a half seconds of real time let the loading popup close and the consent request
        // start.
        host.settle(0, 2500)
        assertEquals(false, loading.isShowing)
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(consent, asked.intent)
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null)
        host.settle()
        assertEquals(VpnState.Connected, service.state)
        assertEquals("Connected", button.text.toString())
        assertTrue(button.isSelected)
        // The core's store holds the picked server's address and password, encrypted with the app's key.
        val plain = { value: String -> EncryptUtils.INSTANCE.decryptToString(EncryptUtils.INSTANCE.decodeBase64(value)) }
        assertEquals(listOf("127.0.0.1", "pw"), service.profile!!.let { listOf(plain(it.host), plain(it.password)) })

        // A tapped row is picked and the running VPN switched to it; a rebind keeps the state.
        val list = activity.supportFragmentManager.fragments[0].requireView().findViewById<KTViewList>(R.id.vl_list)!!
        // Child 2 becomes selectedIndex 2, which is the "de" entry of appConfig.
        list.getChildAt(2).performClick()
        host.settle()
        assertEquals(2, ProfileManager.getInstance().validServers.selectedIndex)
        assertEquals("de server", service.profileName)
        assertEquals(VpnState.Connected, service.state)
        // Writing serviceMode into the core's store triggers a rebind; the button must still read
        // Connected afterwards.
        EventBus.instance.hub.putString("serviceMode", "vpn")
        host.settle()
        assertEquals("Connected", button.text.toString())

        // A second tap stops.
        InterstitialManager.lastShowTime = System.currentTimeMillis()
        button.performClick()
        host.settle()
        assertEquals(VpnState.Stopped, service.state)
        assertEquals("Connect", button.text.toString())

        // Connected with the clock 20 minutes off: the warning, the VPN stops, the screen closes.
        ShadowVpnService.setPrepareResult(null)
        // The clock server's Date header is now 1,200,000 ms behind real time, which the app's
        // clock check treats as a wrong device clock.
        host.clockOffset = 20 * 60_000L
        button.performClick()
        host.settle(0, 2000)
        assertEquals(activity.getString(R.string.str_time_warning), ShadowToast.getTextOfLatestToast())
        assertEquals(VpnState.Stopped, service.state)
        assertTrue(activity.isFinishing)
    }
}
