/*
 * Keeps app settings as properties of one shared object, each backed by the app preferences from
 * KtApi. Most properties go through PreferenceDelegate with a default value. Per-host failure
 * counts and the promo-code list are read and written through direct preference calls instead.
 */
package com.quamevel.vpn.global.settings

import androidx.annotation.Keep
import app.support.KtApi
import app.support.delegates.PreferenceDelegate

@Keep
object KTSettings {
    var keepConnectionAfterScreenOff: Boolean by PreferenceDelegate(false)
    var autoConnectWhenStartup: Boolean by PreferenceDelegate(false)
    var isShowStartupWarning: Boolean by PreferenceDelegate(false)
    var isAutoHostFilter: Boolean by PreferenceDelegate(false)

    /**
     * The key is the fixed prefix plus the host, so host "h1" reads "_failed_counth1"; a host
     * never stored gives 0.
     */
    fun getHostFailedCount(host: String): Long {
        return KtApi.preferences().getLong("_failed_count$host", 0L)
    }

    fun setHostFailedCount(host: String, count: Long) {
        // apply() queues the write without waiting, so a read right after still sees the new
        // count.
        KtApi.preferences().edit().putLong("_failed_count$host", count).apply()
    }

    var isSubscribe: Boolean by PreferenceDelegate(false)
    var lastSelectItemCode: Int by PreferenceDelegate(-1)
    var lastSelectAutoFlag: Boolean by PreferenceDelegate(true)
    var luckyDrawChanceCount: Int by PreferenceDelegate(5)
    var lastLuckyDay: Int by PreferenceDelegate(-1)
    var boosterCount: Int by PreferenceDelegate(0)
    var lastBoosterDay: Int by PreferenceDelegate(-1)
    /**
     * These defaults are computed once, when the object is first initialized, so an unstored time
     * reads as that moment.
     */
    var vipStartTime: Long by PreferenceDelegate(System.currentTimeMillis())
    var vipEndTime: Long by PreferenceDelegate(System.currentTimeMillis())
    var lastStartTime: Long by PreferenceDelegate(System.currentTimeMillis())
    var firstLaunch: Boolean by PreferenceDelegate(true)
    var hasClickHostFilter: Boolean by PreferenceDelegate(false)

    // Reads always come from the preferences; the backing field only keeps the last value set.
    var usedPromoCodes: Array<String>? = null
        get() = KtApi.preferences().getStringSet("usedPromoCodes", null)?.toTypedArray()
        set(value) {
            field = value
            // Converting to a set drops duplicate codes and loses their order.
            KtApi.preferences().edit().putStringSet("usedPromoCodes", value?.toSet())
                .apply()
        }
    var hasPrepared: Boolean by PreferenceDelegate(false)
    var boosterTips: Boolean by PreferenceDelegate(false)
    var lastProfileRoute: String by PreferenceDelegate("")
    var hasShowDialogVIP: Boolean by PreferenceDelegate(false)
    var proxyApps: String by PreferenceDelegate("")
}
