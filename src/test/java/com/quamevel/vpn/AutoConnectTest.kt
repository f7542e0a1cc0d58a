/*
 * Checks auto-connect at launch and what a screen-off does to a running VPN, using one
 * MainScreenHost whose bound service carries across relaunches. The steps run in a fixed order:
 * unconnected, auto-connected, screen-off inside the VIP window and then after it, and finally
 * reopening from the posted notice. Each step relies on the settings and service state the
 * previous one left.
 */
package com.quamevel.vpn

import android.app.NotificationManager
import android.content.Intent
import android.os.PowerManager
import app.support.KtApi
import app.tunnel.core.state.VpnState
import com.quamevel.vpn.global.settings.KTSettings
import com.quamevel.vpn.tm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class AutoConnectTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val host by lazy { MainScreenHost(appConfig(folder)) }
    /**
     * This is read fresh on every use, so it always reflects the notices currently posted.
     */
    private val notices get() = shadowOf(KtApi.gContext.getSystemService(NotificationManager::class.java))

    /**
     * Both the interactive flag and the broadcast are set, so code checking either one sees the
     * screen as off. settle then runs whatever the broadcast queued.
     */
    private fun screenOff() {
        shadowOf(KtApi.gContext.getSystemService(PowerManager::class.java)).setIsInteractive(false)
        KtApi.gContext.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        host.settle()
    }

    @Test
    fun autoConnectConnectsAtStartAndScreenOffStopsOnlyANonVipConnectionWithANoticeThatReconnects() {
        // Started and not connected: a screen off posts no notice.
        host.launch()
        host.settle(11, 2000)
        screenOff()
        assertNull(notices.getNotification(0x1234))
        // The first activity is fully torn down so that the next launch starts a fresh activity.
        host.controller.pause().stop().destroy()

        // The VPN consent was given on an earlier launch; the next launch connects by itself.
        ShadowVpnService.setPrepareResult(null)
        KTSettings.autoConnectWhenStartup = true
        host.launch()
        host.settle(11, 2000)
        // A second real-time settle gives the connection, which runs in real time, time to finish.
        host.settle(0, 5000)
        val service = host.service.service
        assertEquals(VpnState.Connected, service.state)

        // Inside the VIP window, keep-connection holds.
        val now = System.currentTimeMillis()
        KTSettings.keepConnectionAfterScreenOff = true
        // The window runs from one minute ago to one hour ahead, so now falls inside it.
        KTSettings.vipStartTime = now - 60_000
        KTSettings.vipEndTime = now + 3_600_000
        screenOff()
        assertEquals(VpnState.Connected, service.state)
        assertNull(notices.getNotification(0x1234))

        // Once it has ended, screen off stops the VPN, drops the setting and posts the notice.
        KTSettings.vipEndTime = now - 1
        screenOff()
        assertEquals(VpnState.Stopped, service.state)
        assertEquals(false, KTSettings.keepConnectionAfterScreenOff)
        val notice = notices.getNotification(0x1234)
        assertEquals(KtApi.gContext.getString(R.string.str_notification_screen_off), shadowOf(notice).contentTitle)

        // Its tap opens the main screen, which connects again.
        KTSettings.autoConnectWhenStartup = false
        // newIntent hands the notice's saved intent to the existing activity, as a tap on the
        // notice would.
        host.controller.newIntent(shadowOf(notice.contentIntent).savedIntent)
        host.settle(1, 0)
        host.settle(0, 5000)
        assertEquals(VpnState.Connected, service.state)
    }
}
