/*
 * Creates one VpnService through Robolectric and registers its onBind binder for the
 * ACTION_SERVICE intent, so a bind for that intent reaches this instance. run then drains the
 * recorded start intents in order. It passes every one except the ACTION_SERVICE intent to
 * onStartCommand, and runs the main looper after each and once more at the end.
 */
package com.github.shadowsocks.bg

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.tunnel.core.VpnController
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part of the VPN service under Robolectric, which records binds and start commands but
 * runs no service: one service is created, bound by whoever binds it, and given the start commands.
 */
class VpnServiceHost {
    private val app = RuntimeEnvironment.getApplication()
    val controller = Robolectric.buildService(VpnService::class.java).create()
    val service: VpnService = controller.get()

    init {
        val intent = Intent(app, VpnService::class.java).setAction(VpnController.ACTION_SERVICE)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
            ComponentName(app, VpnService::class.java), service.onBind(intent))
    }

    /** Hands the service the start commands sent so far, then runs the main looper. */
    fun run() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            // Every command is passed with flags 0 and start id 1.
            if (intent.action != VpnController.ACTION_SERVICE) service.onStartCommand(intent, 0, 1)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
