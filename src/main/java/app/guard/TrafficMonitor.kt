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
import c.e.a.b.b_2.a_2
import c.e.a.b.j
import app.guard.k
import com.github.shadowsocks.bg.VpnService
import java.util.Calendar
import java.util.Locale

/**
 * Samples cumulative traffic at most every 5 s, adds each delta to the stored daily counter, and
 * broadcasts a reload when the level derived from it changes while the screen is off.
 */
class TrafficMonitor(val service: VpnService) : a_2() {
    val screenReceiverLazy: Lazy<BroadcastReceiver> = lazy {
        ScreenReceiver(this)
    }
    val handler: Handler = TrafficHandler(this, Looper.getMainLooper());
    var lowThreshold: Long = c.e.a.g.c_2.e_3.f()
    var mediumThreshold: Long = c.e.a.g.c_2.e_3.g()
    var lastTotal: Long = -1L
    var lastSample: Long = System.currentTimeMillis()
    var trafficSeen: Boolean = false
    var reloadNeeded: Boolean = false
    override fun a(state: Int, msg: String?, label: String?) {
        if(state == k.Connected.ordinal) {
            Logger.instance.logInfo("DataMonitor", "state changed connected");

            try {
                val filter = IntentFilter().apply {
                    addAction(Intent.ACTION_SCREEN_OFF)
                    addAction(Intent.ACTION_SCREEN_ON)
                }
                // Failures are ignored, so if registration fails, screen on and off events are
                // simply not observed.
                service.registerReceiver(screenReceiverLazy.value, filter)
            } catch (e: Exception) {
            }
            // Thresholds are read again on every connect, so new values take effect from the next
            // connection.
            lowThreshold = c.e.a.g.c_2.e_3.f()
            mediumThreshold = c.e.a.g.c_2.e_3.g()
            val now = System.currentTimeMillis()
            val cal = Calendar.getInstance();
            val day = cal.get(Calendar.DAY_OF_MONTH)
            c.e.a.g.c_2.e_3.a(day)
            // reset stat
            trafficSeen = false
            // -1 means there is no baseline yet. The first sample only records the total, so
            // traffic from before this connection is never counted.
            lastTotal = -1
            // Message 0 is removed when the first traffic with b > 0 arrives, so it is handled
            // only if none is seen within 5 s.
            handler.sendEmptyMessageDelayed(0, 5000);
        }else if (state == k.Stopped.ordinal || state == k.Stopping.ordinal) {
            try {
                service.unregisterReceiver(screenReceiverLazy.value)
            } catch (e: Exception) {
            }
        }
    }
    @SuppressLint("WrongConstant")
    override fun a(timestamp: Long, traffic: j?) {
        if(traffic == null) {
            return;
        }
        if(!trafficSeen && traffic.b > 0) {
            trafficSeen = true;
            handler.removeMessages(0);
        }
        // check every 5 second
        if(System.currentTimeMillis() - lastSample < 5000) {
            return;
        }
        lastSample = System.currentTimeMillis()
        if(lastTotal < 0) {
            lastTotal = traffic.d + traffic.c_4
        }else{
            // process traffic here
            val ds = c.e.a.g.c_2.e_3
            val orgCnt = ds.a()
            // Example: lastTotal 1,000 and a new total of 1,500 add 500 to the stored count.
            val diff = traffic.d + traffic.c_4 - lastTotal
            ds.a(orgCnt + diff)
            lastTotal = traffic.d + traffic.c_4
            val accCnt = c.e.a.g.c_2.e_3.a()
            Logger.instance.logInfo("DataMonitor", "day traffic stat is " + formatTraffic(accCnt) + ", medium=" + formatTraffic(mediumThreshold) + ", low=" + formatTraffic(lowThreshold));
            val level: Int
            // The low threshold is checked first, so the medium branch matters only when
            // mediumThreshold is below lowThreshold.
            level = if(accCnt > lowThreshold) {
                2
            }else if(accCnt > mediumThreshold) {
                1
            }else{
                0
            }
            if(c.e.a.g.c_2.e_3.l() != level) {
                Logger.instance.logInfo("DataMonitor", "server level changed from " + c.e.a.g.c_2.e_3.l() + " to " + level + ", reload profile");
                val powerManager = KtApi.appContext().getSystemService(Context.POWER_SERVICE) as PowerManager
                // While the screen is on, the reload is only flagged and not sent.
                if(powerManager.isInteractive) {
                    // wait for screen off
                    Logger.instance.logInfo("DataMonitor", "need reload, wait for screen off");
                    reloadNeeded = true;
                } else {
                    Logger.instance.logInfo("DataMonitor", "screen off, send reload broad");
                    val intent = Intent();
                    intent.setComponent(ComponentName(service, "com.quamevel.vpn.KTReloadReceiver"));
                    service.sendBroadcast(intent);
                }
            }
        }
    }
    override fun a(time: Long) {

    }

    /**
     * Example: 1,536 gives "1.5KB". 1,040,000 gives 1015.6 KB, which the check below turns into
     * "1.0MB".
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
        // Keeps fewer than four digits before the point. GB has no larger unit, so index 0 is
        // never shifted.
        if(index > 0 && fBytes >= 1000) {
            fBytes /= 1024
            index -= 1
        }
        return String.format(Locale.getDefault(), "%.1f", fBytes) + units[index];
    }
}
