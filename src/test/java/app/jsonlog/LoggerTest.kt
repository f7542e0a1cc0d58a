/*
 * Logs an info line, an error line and an exception through the shared logger, then reads the log
 * file to check that each appears. The info line must carry a file-and-line tag framed by "~@~"
 * marks.
 */
package app.jsonlog

import app.support.KtApi
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class) @org.robolectric.annotation.Config(application = app.support.TestApplication::class)
class LoggerTest {
    @Test
    fun writesToTheLogFileInFileMode() {
        Logger.instance.logInfo("KTTest", "info line")
        Logger.instance.logError("KTTest", "error line")
        Logger.instance.logErrorWithException("KTTest", IllegalStateException("boom"))
        val text = KtApi.logFile.readText()
        assertTrue(text.contains("~@~ LoggerTest.kt:13 ~@~: info line"))
        assertTrue(text.contains("error line"))
        assertTrue(text.contains("IllegalStateException: boom"))
    }
}
