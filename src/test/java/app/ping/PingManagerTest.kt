/*
 * Checks that pinging scores servers by whether anything listens on their port, and that the
 * automatic choice follows those scores. The test loads a config with two loopback servers on
 * ports known to be free and pings both through the shared ping pool. It then opens a listener on
 * one port and pings again. pingAll knows a round is over by counting completed tasks in that
 * pool, not through any callback.
 */
package app.ping

import android.app.Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.ThreadPoolExecutor
import org.robolectric.annotation.Config
import app.support.TestApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class PingManagerTest {
    @get:Rule
    val folder = TemporaryFolder()
    // Pings run while a screen of the app is started.
    private val screen = Robolectric.buildActivity(Activity::class.java).setup()

    @After
    fun tearDown() {
        // Destroys the screen and drops the config file property so later tests load their own
        // config.
        screen.pause().stop().destroy()
        System.clearProperty("remote.config.file")
    }

    /**
     * Binds an ephemeral port and closes it at once, giving a port number that nothing listens on
     * afterwards.
     */
    private fun freePort() = ServerSocket(0).use { it.localPort }

    private fun listen(port: Int) = ServerSocket().apply {
        // Lets the port just released by freePort be bound again without waiting for the old
        // socket to clear.
        reuseAddress = true
        bind(InetSocketAddress(InetAddress.getLoopbackAddress(), port))
    }

    /** Pings every server and waits for the pings to finish. */
    private fun pingAll(): List<Long> {
        val profiles = ProfileManager.getInstance().validServers.profiles
        val pool = PingManager.executor as ThreadPoolExecutor
        // Expects one finished task per profile on top of those finished before; the wait fails
        // after 10 s.
        val done = pool.completedTaskCount + profiles.size
        PingManager.refreshAll()
        val deadline = System.currentTimeMillis() + 10_000
        while (pool.completedTaskCount < done) {
            assertTrue("pings did not finish", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }
        return profiles.map { PingManager.getScore(it) }
    }

    @Test
    fun pingsScoreServersThatListenAndAutoPickFollowsTheScores() {
        val portA = freePort()
        val portB = freePort()
        // PB is listed before PA, so profiles[0] is B and profiles[1] is A.
        assertEquals(true, updateConfig(folder.newFile(), """{"real_time_monitor":true,
            "server_config_5":[${server("PB", portB)},${server("PA", portA)}]}"""))
        val servers = ProfileManager.getInstance().validServers

        // Neither listens: both are marked with the failure score.
        assertEquals(listOf(5000L, 5000L), pingAll())
        // A server at the failure score rates BAD.
        assertEquals(PingManager.Quality.BAD, PingManager.getQuality(servers.profiles[1]))

        // A starts listening: its score falls, B's stays, and the auto pick (index 0) takes A.
        listen(portA).use {
            val scores = pingAll()
            // A's score must drop below 5000 but stay at 3750 or above.
            assertTrue(scores.toString(), scores[1] in 3750L until 5000L)
            assertEquals(5000L, scores[0])
        }
        // Index 0 is the automatic choice, and it resolves to A, the only server that answered.
        servers.setSelectedIndex(0)
        assertEquals("PA", servers.getCurrentProfile().country)
    }
}
