/*
 * Checks that StatsTracker events, including one with a parameter, and the device properties
 * reported by DeviceInfoReporter appear in the FirebaseAnalytics log lines.
 */
package app.data

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class StatsTrackerTest {
    private fun analytics() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    @Test
    fun eventsAndDevicePropertiesReachAnalytics() {
        StatsTracker.instance.logEvent("connect")
        StatsTracker.instance.logEventWithParam("profile", "JP")
        DeviceInfoReporter.run()
        val logs = analytics()
        assertTrue(logs.contains("event connect"))
        assertTrue(logs.any { it.startsWith("event profile") && it.contains("profile=JP") })
        for (name in listOf("lang", "country", "model", "manufacturer", "version", "op", "memSize")) {
            // The property name is the assertion message, so a failure names the missing property.
            assertTrue(name, logs.any { it.startsWith("user property $name=") })
        }
    }
}
