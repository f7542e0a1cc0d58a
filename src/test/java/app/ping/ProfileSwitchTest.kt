/*
 * Drives a full connect through the profile manager and a service host, while a listener bound
 * through the service connector records every state the service reports. After one loopback server
 * with a UDP port is loaded, the test picks its KCP entry, sets custom rules and two proxied apps,
 * and switches. It then checks the state sequence and the profile written to the database. A
 * second switch with host filtering on rewrites the same profile while connected, and stopping the
 * controller yields the stop states. tearDown resets the settings the test changes, since they
 * outlive the test.
 */
package app.ping

import android.os.Handler
import android.os.Looper
import app.tunnel.core.VpnController
import app.tunnel.core.connection.ServiceConnector
import app.tunnel.core.connection.TrafficStats
import app.tunnel.core.connection.VpnServiceBinder
import app.tunnel.core.preference.EventBus
import app.tunnel.core.state.VpnState
import com.github.shadowsocks.bg.VpnServiceHost
import com.github.shadowsocks.database.PrivateDatabase
import com.quamevel.vpn.global.settings.KTSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.support.TestApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ProfileSwitchTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val states = mutableListOf<VpnState>()

    /** A screen bound to the service, as the main screen binds it. */
    private val listener = object : ServiceConnector.Listener {
        override fun performStart(s: VpnServiceBinder) {
            // Records the state the service is in at bind time, converted from its ordinal.
            states += VpnState.values()[s.getState()]
        }
        override fun onStateChanged(state: VpnState, profileName: String?, msg: String?) {
            states += state
        }
        override fun onStatsUpdate(profileId: Long, stats: TrafficStats) {}
        override fun onDurationUpdate(profileId: Long) {}
        override fun resetToIdle() {}
        override fun rebindService() {}
    }

    @After
    fun tearDown() {
        System.clearProperty("remote.config.file")
        KTSettings.proxyApps = ""
        KTSettings.isAutoHostFilter = false
    }

    @Test
    fun switchProfileWritesTheProfileAndTheServiceStatesReachTheBoundScreen() {
        // One server, SA, with TCP port 8001 and UDP port 4000.
        assertEquals(true, updateConfig(folder.newFile(), """{"server_config_5":[${server("SA", 8001, 4000)}]}"""))
        val host = VpnServiceHost()
        ServiceConnector(Handler(Looper.getMainLooper()), true).bind(RuntimeEnvironment.getApplication(), listener)
        shadowOf(Looper.getMainLooper()).idle()
        // Binding alone reports only the idle state.
        assertEquals(listOf(VpnState.Idle), states)

        // Booster server, custom rules and two proxied apps.
        val pm = ProfileManager.getInstance()
        // On the UDP list, index 1 is its first server, SA's KCP entry; index 0 is the automatic
        // choice.
        pm.selected = pm.udpServers
        pm.udpServers.setSelectedIndex(1)
        KTSettings.isAutoHostFilter = false
        KTSettings.proxyApps = "com.example.a\ncom.example.b"
        pm.switchProfile(true)
        // Only after the host runs do the Connecting and Connected states reach the listener.
        host.run()
        assertEquals(listOf(VpnState.Idle, VpnState.Connecting, VpnState.Connected), states)
        val profile = PrivateDatabase.profileDao.getById(EventBus.instance.profileId)!!
        // With auto host filtering off, the route is "custom-rules". A non-empty app list turns
        // per-app proxy on and is stored newline-separated as given.
        assertEquals("custom-rules", profile.route)
        assertEquals(true, profile.proxyApps)
        assertEquals("com.example.a\ncom.example.b", profile.individual)
        assertEquals("kcp", profile.plugin)
        assertEquals(4000, profile.remotePort)
        // The service names the profile after the server entry, which the server helper builds as
        // the country plus " server".
        assertEquals("SA server", host.service.profileName)

        // A rule change while connected: the profile is rewritten and the service reloads it.
        KTSettings.isAutoHostFilter = true
        KTSettings.proxyApps = ""
        pm.switchProfile(true)
        host.run()
        // The last state is still Connected, and the service holds the same profile id with the
        // new route and no per-app proxy.
        assertEquals(VpnState.Connected, states.last())
        assertEquals(EventBus.instance.profileId, host.service.profile!!.id)
        assertEquals("gfwlist", host.service.profile!!.route)
        assertEquals(false, host.service.profile!!.proxyApps)
        // The reloaded rules carry at least one bypass domain.
        assertTrue(host.service.rules!!.bypassDomains.size() > 0)

        // Clears the record so only the states caused by stop are compared.
        states.clear()
        VpnController.stop()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(VpnState.Stopping, VpnState.Stopped), states)
    }
}
