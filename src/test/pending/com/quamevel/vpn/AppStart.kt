package com.quamevel.vpn

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.github.shadowsocks.bg.VpnServiceHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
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
 * The README's start command: the app started under Robolectric as Android starts it (the
 * manifest's Application, then the launcher activity), with the host's part done here: the
 * device's Android ID, the VPN service bound when the activity binds it, a clock server on this
 * machine (unless TIME_SERVER_URL names one) and the main looper run. Saves target/screen.png and
 * prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AppStart {
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c2a1b0e9d8c7a")
        System.setProperty("time.server.url", System.getenv("TIME_SERVER_URL") ?: clockServer())
        val service = VpnServiceHost()
        val activity = Robolectric.buildActivity(KTActivityMain::class.java).setup().get()
        looper.idle()
        println("Starting:")
        windows(activity).forEach { printTexts(it) }
        // Background work (config fetch, pings, clock check) runs in real time; the overlay's
        // delays run on the main looper's clock.
        repeat(40) { looper.idle(); Thread.sleep(50) }
        looper.idleFor(Duration.ofSeconds(11))
        repeat(20) { service.run(); Thread.sleep(50) }

        val views = windows(activity)
        val root = views[0]
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        views.forEach { view ->
            // Each window where the window manager puts it, dimming those behind when it asks to.
            val params = view.layoutParams as WindowManager.LayoutParams
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val frame = Rect()
            Gravity.apply(params.gravity, view.width, view.height, Rect(0, 0, root.width, root.height), params.x, params.y, frame)
            canvas.save()
            canvas.translate(frame.left.toFloat(), frame.top.toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Main screen (saved to target/screen.png):")
        views.forEach { printTexts(it) }
    }

    /** The activity's window, then the dialogs and popups over it. */
    private fun windows(activity: KTActivityMain): List<View> {
        val root = activity.window.decorView
        return listOf(root) + WindowManagerGlobal.getInstance().windowViews.filter { it !== root && it.isShown }
    }

    private fun printTexts(view: View) {
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    /** A clock server on this machine that answers with the current time in its Date header. */
    private fun clockServer(): String {
        val server = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
        thread(isDaemon = true) {
            while (true) server.accept().use {
                val reader = it.getInputStream().bufferedReader()
                while (reader.readLine()?.isNotEmpty() == true) Unit
                val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
                format.timeZone = TimeZone.getTimeZone("GMT")
                it.getOutputStream().write("HTTP/1.1 200 OK\r\nDate: ${format.format(Date())}\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            }
        }
        return "http://127.0.0.1:${server.localPort}/"
    }
}
