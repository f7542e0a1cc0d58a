/*
 * Brings up the tunnel service with a config that has a medium limit, then feeds it traffic
 * samples. It checks the tier the samples set, and that the profile reload after screen off picks
 * a new profile with its medium host.
 */
package app.guard

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.PowerManager
import app.dns.DnsManager
import app.ping.ProfileManager
import app.ping.server
import app.ping.updateConfig
import app.tunnel.core.preference.EventBus
import com.github.shadowsocks.bg.VpnServiceHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTrafficStats
import java.time.Duration
import org.robolectric.annotation.Config
import app.support.TestApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class TrafficMonitorTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        System.clearProperty("remote.config.file")
        ShadowTrafficStats.restoreDefaults()
        // The event bus outlives the test, so its level goes back to 0.
        EventBus.instance.level = 0
    }

    @Test
    fun dailyTrafficSetsTheTierAndTheReloadOnScreenOffSwitchesTheProfile() {
        assertEquals(true, updateConfig(folder.newFile(), """{"medium_limit":1000,"low_limit":100000,
            "server_config_5":[${server("TA", 8001, extra = ""","mediumHost":"medium.example"""")}]}"""))
        val host = VpnServiceHost()
        val pm = ProfileManager.getInstance()
        pm.restoreSelection()
        pm.switchProfile(true)
        host.run()
        // Exactly one TrafficMonitor is among the service callbacks.
        val monitor = host.service.callbacks.filterIsInstance<TrafficMonitor>().single()
        val firstProfile = host.service.profile!!.id

        // The device counts 2000 bytes on top of what it had when the tunnel came up; samples are
        // taken 5 s apart.
        fun sample(rx: Int) {
            ShadowTrafficStats.setTotalRxBytes(rx)
            // Moving the last sample 5000 ms back makes the next check due; idling one second runs
            // it.
            monitor.lastSample -= 5000
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        sample(500)
        sample(2500)
        // Samples of 500 and then 2500 count 2500 - 500 = 2000 bytes.
        assertEquals(2000L, EventBus.instance.dailyTraffic)
        // 2000 is above medium_limit 1000 and below low_limit 100000, giving level 1.
        assertEquals(1, EventBus.instance.level)

        // The screen is on: the reload waits for it to go off, after the main screen has closed.
        assertEquals(firstProfile, host.service.profile!!.id)
        // Dropping the instance makes the reload build a fresh ProfileManager.
        ProfileManager.clearInstance()
        // The device reports the screen as off as well as broadcasting it.
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIsInteractive(false)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        host.run()
        // After the reload the service runs the profile that the event bus names.
        assertNotEquals(firstProfile, host.service.profile!!.id)
        assertEquals(EventBus.instance.profileId, host.service.profile!!.id)
        assertEquals("medium.example", DnsManager.INSTANCE.resolveHost(ProfileManager.getInstance().selected!!.getCurrentProfile()))
    }
}
