/*
 * Counts the day's VPN traffic, turns the running total into a usage level, and asks for a profile
 * reload when the level changes. On connect, stateChanged registers a screen on/off receiver and
 * refreshes thresholds from EventBus. It also resets sampling state and schedules message 0 on a
 * main-looper handler for 5 s later. trafficUpdated samples cumulative totals at most every 5 s,
 * adds each delta to EventBus.dailyTraffic and maps the sum to level 0, 1 or 2. A level change
 * sends a reload broadcast at once if the screen is off; otherwise it sets reloadNeeded instead.
 */
package app.guard

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import app.jsonlog.Logger
import app.support.KtApi
import app.tunnel.core.connection.ServiceCallback
import app.tunnel.core.connection.TrafficStats
import app.tunnel.core.preference.EventBus
import app.tunnel.core.state.VpnState
import com.github.shadowsocks.bg.VpnService
import java.util.Calendar
import java.util.Locale

class TrafficMonitor(val service: VpnService) : ServiceCallback {
    /**
     * The same receiver instance is used to register and unregister; unregistering one never
     * registered throws and is caught below.
     */
    val screenReceiverLazy: Lazy<BroadcastReceiver> = lazy {
        ScreenReceiver(this)
    }
    val handler: Handler = TrafficHandler(this, Looper.getMainLooper());
    var lowThreshold: Long = EventBus.instance.lowLimit
    var mediumThreshold: Long = EventBus.instance.mediumLimit
    /**
     * Negative means no baseline yet, so the first sample after connect only records the totals.
     */
    var lastTotal: Long = -1L
    /**
     * Set at construction, so updates within 5 s of creating the monitor are skipped.
     */
    var lastSample: Long = System.currentTimeMillis()
    var trafficSeen: Boolean = false
    var reloadNeeded: Boolean = false
    override fun stateChanged(state: Int, msg: String?, label: String?) {
        if(state == VpnState.Connected.ordinal) {
            Logger.instance.logInfo("DataMonitor", "state changed connected");

            try {
                val filter = IntentFilter().apply {
                    addAction(Intent.ACTION_SCREEN_OFF)
                    addAction(Intent.ACTION_SCREEN_ON)
                }
                // Any registration exception is swallowed so the rest of the connect handling
                // still runs.
                service.registerReceiver(screenReceiverLazy.value, filter)
            } catch (e: Exception) {
            }
            lowThreshold = EventBus.instance.lowLimit
            mediumThreshold = EventBus.instance.mediumLimit
            val now = System.currentTimeMillis()
            val cal = Calendar.getInstance();
            val day = cal.get(Calendar.DAY_OF_MONTH)
            EventBus.instance.trafficDay = day
            // reset stat
            trafficSeen = false
            lastTotal = -1
            // Message 0 is removed when the first traffic with rxRate > 0 arrives, so it is handled
            // only if none is seen within 5 s.
            handler.sendEmptyMessageDelayed(0, 5000);
        }else if (state == VpnState.Stopped.ordinal || state == VpnState.Stopping.ordinal) {
            try {
                service.unregisterReceiver(screenReceiverLazy.value)
            } catch (e: Exception) {
            }
        }
    }
    @SuppressLint("WrongConstant")
    override fun trafficUpdated(timestamp: Long, traffic: TrafficStats?) {
        if(traffic == null) {
            return;
        }
        // The first update with a positive receive rate cancels the pending message 0.
        if(!trafficSeen && traffic.rxRate > 0) {
            trafficSeen = true;
            handler.removeMessages(0);
        }
        // check every 5 second
        if(System.currentTimeMillis() - lastSample < 5000) {
            return;
        }
        lastSample = System.currentTimeMillis()
        if(lastTotal < 0) {
            lastTotal = traffic.rxTotal + traffic.txTotal
        }else{
            // process traffic here
            val ds = EventBus.instance
            val orgCnt = ds.dailyTraffic
            // For example, lastTotal 10 MB and current totals 12 MB add 2 MB to dailyTraffic.
            val diff = traffic.rxTotal + traffic.txTotal - lastTotal
            ds.dailyTraffic = orgCnt + diff
            lastTotal = traffic.rxTotal + traffic.txTotal
            val accCnt = EventBus.instance.dailyTraffic
            Logger.instance.logInfo("DataMonitor", "day traffic stat is " + formatTraffic(accCnt) + ", medium=" + formatTraffic(mediumThreshold) + ", low=" + formatTraffic(lowThreshold));
            val level: Int
            // lowThreshold is tested first. With low 1 GB and medium 500 MB, 700 MB gives level 1
            // and 1.2 GB gives 2.
            level = if(accCnt > lowThreshold) {
                2
            }else if(accCnt > mediumThreshold) {
                1
            }else{
                0
            }
            if(EventBus.instance.level != level) {
                Logger.instance.logInfo("DataMonitor", "server level changed from " + EventBus.instance.level + " to " + level + ", reload profile");
                // Stored before the reload decision, so later samples at the same level don't
                // repeat the log or broadcast.
                EventBus.instance.level = level
                val powerManager = KtApi.appContext().getSystemService(Context.POWER_SERVICE) as PowerManager
                // An interactive device means the screen is on, so the reload is deferred.
                if(powerManager.isInteractive) {
                    // wait for screen off
                    Logger.instance.logInfo("DataMonitor", "need reload, wait for screen off");
                    reloadNeeded = true;
                } else {
                    Logger.instance.logInfo("DataMonitor", "screen off, send reload broad");
                    val intent = Intent();
                    // Explicit broadcast to a receiver class given by name, in the service's
                    // package.
                    intent.setComponent(ComponentName(service, "com.quamevel.vpn.KTReloadReceiver"));
                    service.sendBroadcast(intent);
                }
            }
        }
    }
    override fun trafficPersisted(time: Long) {

    }

    /**
     * Picks the largest binary unit the value reaches, then moves up one unit if the scaled value
     * is at least 1000. For example, 1,024,000 B is 1000.0 KB, which becomes "1.0MB".
     */
    fun formatTraffic(bytes: Long): String {
        val units = arrayOf("GB", "MB", "KB", "B");
        var fBytes = bytes.toDouble()
        var index = 0;
        index = when {
            fBytes >= (1 shl 30) -> {
                fBytes /= (1 shl 30)
                0
            }

            fBytes >= (1 shl 20) -> {
                fBytes /= (1 shl 20)
                1
            }

            fBytes >= (1 shl 10) -> {
                fBytes /= (1 shl 10)
                2
            }

            else -> {
                3
            }
        }
        if(index > 0 && fBytes >= 1000) {
            fBytes /= 1024
            index -= 1
        }
        // One decimal in the default locale's format, with no space before the unit.
        return String.format(Locale.getDefault(), "%.1f", fBytes) + units[index];
    }
}
