/*
 * Runs on the looper it is given and reads the monitor's trafficSeen flag when the delayed message
 * arrives.
 */
package app.guard

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.jsonlog.Logger
import app.ping.PingManager

/**
 * Message 0 comes 5 s after the tunnel is connected unless traffic was seen by then: the
 * connection through the tunnel is then checked.
 */
class TrafficHandler(val monitor: TrafficMonitor, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        // Any other what value, or traffic seen before delivery, is ignored and no check is
        // scheduled.
        if (msg.what == 0 && !monitor.trafficSeen) {
            Logger.instance.logInfo("DataMonitor", "no traffic 5 s after connected, check connection")
            PingManager.scheduleCheck()
        }
    }
}
