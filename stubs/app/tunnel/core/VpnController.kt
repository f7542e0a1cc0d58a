// Stand-in for the VPN core (the shadowsocks core that the app wraps): its Core object, which keeps
// the app and its device storage, the notification channel and the configure screen, and starts,
// stops and reloads the VPN service. The tunnel itself is a device: no packets are carried.
package app.tunnel.core

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import app.tunnel.core.preference.EventBus
import com.github.shadowsocks.bg.VpnService
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import com.quamevel.vpn.tm.R
import kotlin.reflect.KClass

object VpnController {
    const val ACTION_SERVICE = "com.github.shadowsocks.SERVICE"
    const val ACTION_CLOSE = "com.github.shadowsocks.CLOSE"
    const val ACTION_RELOAD = "com.github.shadowsocks.RELOAD"
    const val CHANNEL_ID = "service-vpn"

    lateinit var app: Application
        private set
    /** The screen that the service's notification opens. */
    lateinit var configureClass: KClass<out Any>
        private set

    /** Storage that is there before the user unlocks the device; the core keeps its files here. */
    @JvmStatic
    val deviceStorage: Context
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) app.createDeviceProtectedStorageContext() else app

    @JvmStatic
    fun init(app: Application, configureClass: KClass<out Any>) {
        this.app = app
        this.configureClass = configureClass
        onConfigurationChanged()
    }

    /** Creates (or renames, after a locale change) the service's notification channel. */
    @JvmStatic
    fun onConfigurationChanged() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, app.getText(R.string.service_vpn),
            NotificationManager.IMPORTANCE_LOW))
    }

    /** Makes the profile with this id the one the service runs; a running service reloads it. */
    @JvmStatic
    fun switchProfile(id: Long): Profile? {
        EventBus.instance.profileId = id
        reload()
        return PrivateDatabase.profileDao.getById(id)
    }

    @JvmStatic
    fun start() {
        // This stub always starts VpnService; the VPN core picks the service class from the stored
        // service mode.
        val intent = Intent(app, VpnService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) app.startForegroundService(intent) else app.startService(intent)
    }

    @JvmStatic
    fun stop() = app.sendBroadcast(Intent(ACTION_CLOSE).setPackage(app.packageName))

    @JvmStatic
    fun reload() = app.sendBroadcast(Intent(ACTION_RELOAD).setPackage(app.packageName))
}
