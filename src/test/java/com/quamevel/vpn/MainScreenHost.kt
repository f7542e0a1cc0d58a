/*
 * Prepares the device side of a main-screen start and drives its time. The constructor must run
 * before launch. It writes the Android ID, signs the package, points remote.config.file and
 * time.server.url at local sources, and creates the VpnServiceHost that every settle feeds. Each
 * launch builds a fresh activity and replaces controller. settle pumps the main looper in real
 * time, then advances the looper clock and runs the service. appConfig and v are shared with the
 * tests.
 */
package com.quamevel.vpn

import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import android.provider.Settings
import app.data.RemoteSettings
import app.ping.server
import com.github.shadowsocks.bg.VpnServiceHost
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.concurrent.thread

/**
 * The host's part of a start of the app under Robolectric: the device's Android ID, the app's
 * package signed with one certificate as a device installs it, remote config
 * read from [config] (a file on this machine; null leaves it as set), a clock server on this
 * machine whose Date header is [clockOffset] ms behind (unless TIME_SERVER_URL names another), the
 * VPN service bound when the activity binds it, and the main looper run.
 */
class MainScreenHost(config: File?) {
    /**
     * Volatile because the clock server's thread reads it while the test thread changes it.
     */
    @Volatile
    var clockOffset = 0L
    val service: VpnServiceHost
    lateinit var controller: ActivityController<KTActivityMain>
    val activity: KTActivityMain get() = controller.get()
    private val looper get() = shadowOf(Looper.getMainLooper())

    init {
        val app = RuntimeEnvironment.getApplication()
        // A fixed value keeps every run on the same device ID.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c2a1b0e9d8c7a")
        val certificate = Signature("3082013a3081e4a00302010202044d2b9c1f")
        // The legacy signatures array and signingInfo get the same certificate, so either way of
        // reading the signature finds the same single signer.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply {
            signatures = arrayOf(certificate)
            signingInfo = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(certificate)) }
        }
        if (config != null) System.setProperty("remote.config.file", config.path)
        // An environment TIME_SERVER_URL takes precedence; otherwise a new loopback clock server
        // is started for this host.
        System.setProperty("time.server.url", System.getenv("TIME_SERVER_URL") ?: clockServer())
        service = VpnServiceHost()
    }

    /** Fetches and activates remote config now, as a start after an earlier one finds it. */
    fun fetchConfig() {
        RemoteSettings.fetchConfig(0, null)
        // settle(2) gives one second of real time, then two seconds on the looper clock, so the
        // fetch and activation can complete.
        settle(2)
    }

    fun launch(intent: Intent? = null): KTActivityMain {
        // setup runs create, start, postCreate, resume and visible, so the returned activity is
        // already on screen.
        controller = Robolectric.buildActivity(KTActivityMain::class.java, intent).setup()
        return activity
    }

    /**
     * Runs the main looper while background work (config, pings, clock check, loading payloads)
     * goes on in real time, lets [seconds] pass on the looper's clock and hands the service its
     * start commands.
     */
    fun settle(seconds: Long = 0, realMillis: Long = 1000) {
        val end = System.currentTimeMillis() + realMillis
        // The looper is idled every 20 ms for realMillis of wall time, so work that background
        // threads post keeps running. With realMillis 0 the loop does not run at all.
        while (System.currentTimeMillis() < end) { looper.idle(); Thread.sleep(20) }
        // Delayed messages falling due within the given time run now; for example, seconds 11 runs
        // everything due up to 11 s ahead.
        looper.idleFor(Duration.ofSeconds(seconds))
        // This runs last, so start commands posted during the idling reach the service within the
        // same settle.
        service.run()
    }

    private fun clockServer(): String {
        // Port 0 lets the system pick a free port, and binding to loopback keeps the server local.
        val server = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
        thread(isDaemon = true) {
            while (true) server.accept().use {
                val reader = it.getInputStream().bufferedReader()
                // Request headers are read up to the blank line and ignored. A connection closed
                // early gives null, which also ends the loop.
                while (reader.readLine()?.isNotEmpty() == true) Unit
                val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
                format.timeZone = TimeZone.getTimeZone("GMT")
                // A positive offset makes the reported time earlier: 1,200,000 gives a Date 20
                // minutes behind.
                val date = format.format(Date(System.currentTimeMillis() - clockOffset))
                // Each reply is empty and closes its connection, and use closes the socket, so
                // every request needs a new connection.
                it.getOutputStream().write("HTTP/1.1 200 OK\r\nDate: $date\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            }
        }
        return "http://127.0.0.1:${server.localPort}/"
    }
}

/** Remote config: two servers and one booster (UDP) server on this machine, a banner and interstitials. */
fun appConfig(folder: TemporaryFolder): File = folder.newFile("config.json").apply {
    // The ad list is a JSON string nested inside the outer JSON, which is why the quotes are
    // escaped. For "f-home", the value is a quoted string holding one entry with adType 1,
    // adPriority 1 and that unit id.
    val ad = { unit: String -> "\"[{\\\"adType\\\":1,\\\"adPriority\\\":1,\\\"adUnitId\\\":\\\"$unit\\\"}]\"" }
    // The jp entry is the only one given a third argument to server.
    writeText("""{"real_time_monitor":true,"server_config_5":[${server("us", 8001)},${server("de", 8002)},${server("jp", 0, 4000)}],
        "kt_ad_config":{"home_banner":${ad("f-home")},"resume_interstitial":${ad("f-resume")},"switch_interstitial":${ad("f-switch")}}}""")
}

/**
 * Throws a NullPointerException when the id is not in the activity's view tree.
 */
fun <T : android.view.View> android.app.Activity.v(id: Int): T = findViewById<T>(id)!!
