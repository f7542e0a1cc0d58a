// Stand-in for the VPN core's preference store (the shadowsocks core's DataStore): values kept in
// SharedPreferences in the core's device storage; [hub] tells its observers each key written. It
// also keeps what the app's traffic tier needs: the medium and low daily limits, the day and bytes
// counted so far, and the tier (level) they gave.
package app.tunnel.core.preference

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceDataStore
import app.tunnel.core.VpnController
import java.util.concurrent.CopyOnWriteArraySet

class EventBus private constructor() {
    companion object {
        @JvmField
        val instance = EventBus()
    }

    class Hub : PreferenceDataStore {
        val listeners: MutableSet<EventObserver> = CopyOnWriteArraySet()
        private val prefs: SharedPreferences
            get() = VpnController.deviceStorage.getSharedPreferences("core_settings", Context.MODE_PRIVATE)

        private fun put(key: String, edit: SharedPreferences.Editor.() -> Unit) {
            prefs.edit().apply(edit).apply()
            listeners.forEach { it.onPreferenceChanged(this, key) }
        }

        override fun putString(key: String, value: String?) = put(key) { putString(key, value) }
        override fun putInt(key: String, value: Int) = put(key) { putInt(key, value) }
        override fun putLong(key: String, value: Long) = put(key) { putLong(key, value) }
        override fun putBoolean(key: String, value: Boolean) = put(key) { putBoolean(key, value) }
        override fun getString(key: String, defValue: String?) = prefs.getString(key, defValue)
        override fun getInt(key: String, defValue: Int) = prefs.getInt(key, defValue)
        override fun getLong(key: String, defValue: Long) = prefs.getLong(key, defValue)
        override fun getBoolean(key: String, defValue: Boolean) = prefs.getBoolean(key, defValue)
    }

    val hub = Hub()

    /** The profile that the service runs. */
    var profileId: Long
        get() = hub.getLong("profileId", 0L)
        set(value) = hub.putLong("profileId", value)

    /** Daily bytes above which the medium host is used; no limit until one is set. */
    var mediumLimit: Long
        get() = hub.getLong("mediumLimit", Long.MAX_VALUE)
        set(value) = hub.putLong("mediumLimit", value)

    /** Daily bytes above which the low host is used; no limit until one is set. */
    var lowLimit: Long
        get() = hub.getLong("lowLimit", Long.MAX_VALUE)
        set(value) = hub.putLong("lowLimit", value)

    /** Bytes counted on [trafficDay]. */
    var dailyTraffic: Long
        get() = hub.getLong("dailyTraffic", 0L)
        set(value) = hub.putLong("dailyTraffic", value)

    /** The day of month that [dailyTraffic] counts; a new day starts the count at 0. */
    var trafficDay: Int
        get() = hub.getInt("trafficDay", 0)
        set(value) {
            if (value != trafficDay) {
                dailyTraffic = 0L
                hub.putInt("trafficDay", value)
            }
        }

    /** The traffic tier: 0 normal, 1 medium host, 2 low host. */
    var level: Int
        get() = hub.getInt("level", 0)
        set(value) = hub.putInt("level", value)
}
