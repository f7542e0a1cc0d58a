/*
 * Listens for screen broadcasts on behalf of a TrafficMonitor, whose reloadNeeded flag it reads
 * and clears and whose service it sends from.
 */
package app.guard

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.jsonlog.Logger

/**
 * Sends the reload that [TrafficMonitor] held back while the screen was on, once the screen goes
 * off.
 */
class ScreenReceiver(val monitor: TrafficMonitor) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The flag is cleared before sending, so repeated screen-off broadcasts send at most one
        // reload per pending request.
        if (intent.action == Intent.ACTION_SCREEN_OFF && monitor.reloadNeeded) {
            Logger.instance.logInfo("DataMonitor", "screen off, send reload broad")
            monitor.reloadNeeded = false
            val reload = Intent()
            // An explicit component, so only that receiver class in the service's package gets the
            // reload.
            reload.setComponent(ComponentName(monitor.service, "com.quamevel.vpn.KTReloadReceiver"))
            monitor.service.sendBroadcast(reload)
        }
    }
}
