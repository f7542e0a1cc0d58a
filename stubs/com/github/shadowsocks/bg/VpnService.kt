// Stand-in for the VPN core's service (the shadowsocks core's VpnService). It goes through the
// states Idle, Connecting, Connected on start (and again on a reload) and Stopping, Stopped on
// stop, telling every registered callback; it reads the profile that the app wrote and the rules of
// its route, shows the foreground notification and reports the device's traffic counters as the
// tunnel's; as the app's core does, it creates the app's TrafficMonitor and registers it for
// state and traffic. The tunnel itself is a device: no interface is built and no packets are
// carried.
package com.github.shadowsocks.bg

import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import app.guard.TrafficMonitor
import app.rules.config.settings.AppSettings
import app.tunnel.core.VpnController
import app.tunnel.core.connection.ServiceCallback
import app.tunnel.core.connection.TrafficStats
import app.tunnel.core.connection.VpnServiceBinder
import app.tunnel.core.preference.EventBus
import app.tunnel.core.state.VpnState
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.utils.DirectBoot
import com.quamevel.vpn.tm.R
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import android.net.TrafficStats as DeviceTraffic

class VpnService : android.net.VpnService() {
    var state = VpnState.Idle
        private set
    /** The profile that runs, and the rules of its route (null for route "all"). */
    var profile: Profile? = null
        private set
    var rules: AppSettings? = null
        private set
    val profileName get() = profile?.name
    val callbacks: MutableSet<ServiceCallback> = CopyOnWriteArraySet()
    private val bandwidthListeners = ConcurrentHashMap<ServiceCallback, Long>()
    private val binder = VpnServiceBinder(this)
    private val handler = Handler(Looper.getMainLooper())
    private var baseTx = 0L
    private var baseRx = 0L
    private var last = TrafficStats()
    private var lastSample = 0L

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                VpnController.ACTION_CLOSE -> stopRunner()
                VpnController.ACTION_RELOAD -> if (state == VpnState.Connected) startRunner()
            }
        }
    }

    private val bandwidthTask = object : Runnable {
        override fun run() {
            if (state != VpnState.Connected || bandwidthListeners.isEmpty()) return
            val now = SystemClock.elapsedRealtime()
            // Device totals take in every app's traffic since connect, not only bytes that passed
            // through a shadowsocks tunnel.
            val tx = (deviceTx() - baseTx).coerceAtLeast(0L)
            val rx = (deviceRx() - baseRx).coerceAtLeast(0L)
            val elapsed = (now - lastSample).coerceAtLeast(1L)
            last = TrafficStats((tx - last.txTotal).coerceAtLeast(0L) * 1000 / elapsed,
                (rx - last.rxTotal).coerceAtLeast(0L) * 1000 / elapsed, tx, rx)
            lastSample = now
            val id = profile?.id ?: 0L
            bandwidthListeners.keys.forEach { it.trafficUpdated(id, last) }
            handler.postDelayed(this, bandwidthListeners.values.minOrNull() ?: return)
        }
    }

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter(VpnController.ACTION_CLOSE).apply { addAction(VpnController.ACTION_RELOAD) }
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
        else registerReceiver(receiver, filter)
        val monitor = TrafficMonitor(this)
        callbacks.add(monitor)
        listenForBandwidth(monitor, 1000L)
    }

    override fun onBind(intent: Intent): IBinder? =
        if (intent.action == VpnController.ACTION_SERVICE) binder else super.onBind(intent)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!state.canStop && state != VpnState.Stopping) startRunner()
        return START_NOT_STICKY
    }

    override fun onRevoke() = stopRunner("VPN permission revoked")

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        unregisterReceiver(receiver)
        binder.die()
        super.onDestroy()
    }

    /** [cb] is told the traffic every [timeout] ms while connected; 0 stops it. */
    fun listenForBandwidth(cb: ServiceCallback, timeout: Long) {
        if (timeout > 0) bandwidthListeners[cb] = timeout else bandwidthListeners.remove(cb)
        handler.removeCallbacks(bandwidthTask)
        if (state == VpnState.Connected) handler.post(bandwidthTask)
    }

    private fun changeState(s: VpnState, msg: String? = null) {
        state = s
        callbacks.forEach { it.stateChanged(s.ordinal, profileName, msg) }
    }

    private fun startRunner() {
        handler.removeCallbacks(bandwidthTask)
        changeState(VpnState.Connecting)
        handler.post(::connect)
    }

    private fun connect() {
        if (state != VpnState.Connecting) return
        val profile = PrivateDatabase.profileDao.getById(EventBus.instance.profileId)
            ?: return stopRunner("profile not found")
        this.profile = profile
        rules = if (profile.route == "all") null else AppSettings.read(AppSettings.getFile(profile.route))
        DirectBoot.update(profile)
        @Suppress("DEPRECATION")
        val builder = if (Build.VERSION.SDK_INT >= 26) Notification.Builder(this, VpnController.CHANNEL_ID)
        else Notification.Builder(this)
        startForeground(1, builder
            .setSmallIcon(R.drawable.ic_service_active)
            .setContentTitle(profile.name)
            .setContentText(getText(R.string.vpn_connected))
            .setOngoing(true)
            .setContentIntent(PendingIntent.getActivity(this, 0,
                Intent(this, VpnController.configureClass.java).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build())
        baseTx = deviceTx()
        baseRx = deviceRx()
        last = TrafficStats()
        lastSample = SystemClock.elapsedRealtime()
        changeState(VpnState.Connected)
        handler.post(bandwidthTask)
    }

    private fun stopRunner(msg: String? = null) {
        if (!state.canStop) return
        changeState(VpnState.Stopping)
        handler.removeCallbacks(bandwidthTask)
        profile?.let { p -> callbacks.forEach { it.trafficPersisted(p.id) } }
        @Suppress("DEPRECATION")
        stopForeground(true)
        changeState(VpnState.Stopped, msg)
        stopSelf()
    }

    /** The device's byte counters; unsupported ones count as 0. */
    private fun deviceTx() = DeviceTraffic.getTotalTxBytes().coerceAtLeast(0L)
    private fun deviceRx() = DeviceTraffic.getTotalRxBytes().coerceAtLeast(0L)
}
