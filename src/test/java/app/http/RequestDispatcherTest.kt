/*
 * Tests the request dispatcher against a small HTTP server on the loopback address. The server
 * answers every request with "hello" and a Date header built from the mutable date field. The run
 * helper points a request at that server, dispatches it, and polls the main looper until the
 * callback returns the status code and body. One test checks that the validator sees the headers
 * and decides whether the body reaches the callback. The other uses the date-header clock check as
 * the validator and serves the date either as now or twenty minutes back.
 */
package app.http

import android.os.Looper
import app.vip.DateHeaderCallback
import app.vip.TimeSyncTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class RequestDispatcherTest {
    // A plain HTTP server on this machine that answers "hello" with the given Date header.
    private val server = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
    /**
     * Read by the server thread for each reply, so setting it before a request changes the Date
     * header that request gets.
     */
    private var date = Date()

    init {
        thread(isDaemon = true) {
            while (!server.isClosed) {
                // accept throws once stop closes the socket, which ends the loop and the thread.
                val socket = try { server.accept() } catch (e: Exception) { break }
                socket.use {
                    val reader = it.getInputStream().bufferedReader()
                    // Reads and drops request lines up to the blank line that ends the head, or
                    // end of stream, so the reply is written only after the request head has
                    // arrived.
                    while (reader.readLine()?.isNotEmpty() == true) Unit
                    val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
                    format.timeZone = TimeZone.getTimeZone("GMT")
                    // Content-Length 5 matches "hello", and the socket is closed by use after this
                    // single write.
                    it.getOutputStream().write(("HTTP/1.1 200 OK\r\nDate: ${format.format(date)}\r\n" +
                        "Content-Length: 5\r\nConnection: close\r\n\r\nhello").toByteArray())
                }
            }
        }
    }

    @After
    fun stop() = server.close()

    /**
     * Returns null when no callback came within 100 polls of 50 ms, about five seconds. Each poll
     * first runs what is queued on the main looper, so a callback posted there can fire.
     */
    private fun <T> run(request: BaseRequest<T>): Pair<Int, T?>? {
        var result: Pair<Int, T?>? = null
        request.url = "http://127.0.0.1:${server.localPort}/"
        request.callback = { code, body -> result = code to body }
        RequestDispatcher.INSTANCE.dispatch(request)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (result != null) break
            Thread.sleep(50)
        }
        return result
    }

    @Test
    fun headersGoToTheValidatorAndTheBodyToTheCallback() {
        var dateHeader: String? = null
        val request = BaseRequest(String::class.java)
        request.validator = { _: HttpURLConnection, headers: Map<String, String> -> dateHeader = headers["Date"]; true }
        assertEquals(200 to "hello", run(request))
        // The server formats the date in the GMT zone, so the header the validator saw ends with
        // GMT.
        assertEquals(true, dateHeader!!.endsWith("GMT"))

        val refused = BaseRequest(ByteArray::class.java)
        refused.validator = { _: HttpURLConnection, _: Map<String, String> -> false }
        // A validator returning false still yields the 200 status, but the body handed to the
        // callback is null.
        assertEquals(200, run(refused)!!.first)
        assertNull(run(refused)!!.second)
    }

    @Test
    fun clockCheckComparesTheDateHeaderWithTheDeviceClock() {
        val verdicts = ArrayList<Boolean>()
        // Round one serves the current time and round two a time 20 minutes behind; the check must
        // pass the first and fail the second.
        for (offset in listOf(0L, 20 * 60_000L)) {
            date = Date(System.currentTimeMillis() - offset)
            val request = BaseRequest(ByteArray::class.java)
            @Suppress("UNCHECKED_CAST")
            request.validator = DateHeaderCallback(TimeSyncTask { ok: Any? -> verdicts.add(ok as Boolean) })
                as (HttpURLConnection, Map<String, String>) -> Boolean
            run(request)
            // Runs what the time check queued on the main looper, so its verdict is recorded
            // before the next round.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf(true, false), verdicts)
    }
}
