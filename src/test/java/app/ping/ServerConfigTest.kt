/*
 * Loads a three-server config with tier hosts, limits and a custom DNS map. It checks the server
 * lists, the limits and which host is resolved at each level. It then points the config at a
 * one-server file and refreshes the same manager, so picks that no longer exist fall back to the
 * automatic choice.
 */
package app.ping

import android.os.Looper
import app.dns.DnsManager
import app.tunnel.core.preference.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.annotation.Config
import app.support.TestApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ServerConfigTest {
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun tearDown() {
        System.clearProperty("remote.config.file")
    }

    @Test
    fun configRefreshReloadsServerListsLimitsAndHostSteering() {
        val config = """{"server_config_5":[${server("CA", 8001)},${server("CB", 0, 4000)},
            ${server("CC", 8003, 5000, ""","mediumHost":"medium.example","lowHost":"low.example"""")}],
            "medium_limit":1000,"low_limit":5000,"custom_dns_3":{"127.0.0.1":"dns-a.example,dns-b.example"}}"""
        assertEquals(true, updateConfig(folder.newFile(), config))
        val pm = ProfileManager.getInstance()

        // Servers with a port are valid; those with a UDP port also give a KCP entry on it.
        assertEquals(listOf("CA" to 8001, "CC" to 8003), pm.validServers.profiles.map { it.country to it.port })
        // CB has no TCP port, so it appears only in the UDP list, on 4000; CC appears in both
        // lists, on 8003 and 5000.
        assertEquals(listOf("CB" to 4000, "CC" to 5000), pm.udpServers.profiles.map { it.country to it.port })
        assertEquals(listOf("kcp", "kcp"), pm.udpServers.profiles.map { it.plugin })
        assertEquals(1000L, EventBus.instance.mediumLimit)
        assertEquals(5000L, EventBus.instance.lowLimit)

        // The tier picks the host, then the custom DNS map a server of its list by device.
        val dns = DnsManager.INSTANCE
        val cc = pm.validServers.profiles[1]
        val mapped = listOf("dns-a.example", "dns-b.example")[DnsManager.deviceBucket % 2]
        EventBus.instance.level = 0
        // Level 0 uses the DNS map; levels 1 and 2 use CC's medium and low hosts.
        assertEquals(mapped, dns.resolveHost(cc))
        EventBus.instance.level = 1
        assertEquals("medium.example", dns.resolveHost(cc))
        EventBus.instance.level = 2
        assertEquals("low.example", dns.resolveHost(cc))
        // CA has no tier hosts, so even at level 2 it gets the mapped name.
        assertEquals(mapped, dns.resolveHost(pm.validServers.profiles[0]))
        // Reset so the level does not carry into the steps after it.
        EventBus.instance.level = 0

        // A picked server that a later refresh drops gives way to the automatic choice, also when
        // the list is left empty.
        pm.validServers.setSelectedIndex(2)
        pm.udpServers.setSelectedIndex(1)
        val shorter = folder.newFile().apply { writeText("""{"server_config_5":[${server("CA", 8001)}]}""") }
        System.setProperty("remote.config.file", shorter.path)
        // Refreshes the existing manager, whereas updateConfig clears it first.
        pm.updateConfig(0L) {}
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(0 to "CA", pm.validServers.selectedIndex to pm.validServers.getCurrentProfile().country)
        // The UDP list is empty after the refresh, and its index still falls back to 0.
        assertEquals(0 to 0, pm.udpServers.selectedIndex to pm.udpServers.profiles.size)
    }
}
