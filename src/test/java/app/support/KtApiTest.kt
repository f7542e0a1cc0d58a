/*
 * Checks what KtApi.init leaves behind when TestApplication starts it with file logging. That
 * means the application context, a main-looper handler, a log.txt file with console logging off,
 * preferences stored under the package name plus "_ktapi", an executor that runs tasks, and
 * counters that follow activity lifecycles.
 */
package app.support

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class KtApiTest {
    @Test
    fun initSetsUpContextPreferencesThreadsLogFileAndActivityCounts() {
        assertEquals(RuntimeEnvironment.getApplication().packageName, KtApi.gContext.packageName)
        assertEquals(Looper.getMainLooper(), KtApi.gHandler.looper)
        assertEquals("log.txt", KtApi.logFile.name)
        assertTrue(KtApi.isLogToFile)
        assertFalse(KtApi.isLogToConsole)
        KtApi.gSp.edit().putString("k", "v").commit()
        val app = KtApi.gContext
        assertEquals("v", app.getSharedPreferences(app.packageName + "_ktapi", 0).getString("k", null))
        // The latch shows the executor ran the task, waiting at most five seconds.
        val ran = CountDownLatch(1)
        KtApi.gExecutor.execute { ran.countDown() }
        assertTrue(ran.await(5, TimeUnit.SECONDS))

        // Counts are read first because other activities may already exist; create and start each
        // add one, and stop and destroy take them back.
        val created = KtApi.activityCount
        val started = KtApi.activeCount
        val controller = Robolectric.buildActivity(Activity::class.java).create().start()
        assertEquals(created + 1, KtApi.activityCount)
        assertEquals(started + 1, KtApi.activeCount)
        controller.stop().destroy()
        assertEquals(created, KtApi.activityCount)
        assertEquals(started, KtApi.activeCount)
    }
}
