/*
 * Measures server latency with TCP connects and keeps one smoothed score per country in
 * preferences under "ping_<country>". ping() updates the stored score on success and raises it on
 * failure. getScore() adds any per-country extra offset, and getQuality() maps the result to three
 * bands. refreshAll() hands the remotely configured profiles to a six-thread pool, and
 * scheduleCheck() starts the connectivity probe.
 */
package app.ping

import android.annotation.SuppressLint
import android.content.Context.TELEPHONY_SERVICE
import android.telephony.TelephonyManager
import app.data.RemoteSettings
import app.data.StatsTracker
import app.device.IoUtils
import app.dns.DnsManager
import app.jsonlog.Logger
import app.support.KtApi
import app.vip.DnsLogKeys
import com.quamevel.vpn.global.bean.KTProfile
import com.quamevel.vpn.global.settings.KTSettings
import java.net.InetSocketAddress
import java.net.Socket
import java.util.Locale
import java.util.concurrent.Executors

object PingManager {

    enum class Quality {
        GOOD, GENERAL, BAD,
    }

    /**
     * This pool runs the PingTask that refreshAll submits for each profile.
     */
    val executor = Executors.newFixedThreadPool(6)

    @Suppress("UNCHECKED_CAST")
    val EXTRA_SCORES: HashMap<String, Long> by lazy {
        // Loaded once on first use; the cast is unchecked.
        ExtraScoresLoader.INSTANCE.invoke() as HashMap<String, Long>
    }

    fun getQuality(profile: KTProfile): Quality {
        val score = getScore(profile)
        // A score below 0, such as the -1 default, is BAD, and so is anything above 500. Scores
        // from 0 to 200 are GOOD and 201 to 500 are GENERAL, so 350 gives GENERAL.
        return when {
            score < 0 -> {
                Quality.BAD
            }
            score <= 200 -> {
                Quality.GOOD
            }
            score <= 500 -> {
                Quality.GENERAL
            }
            else -> Quality.BAD
        }
    }

    fun getScore(profile: KTProfile): Long {
        val score = KtApi.preferences.getLong(getPingKey(profile), -1)
        if (EXTRA_SCORES.containsKey(profile.country)) {
            val s2 = EXTRA_SCORES[profile.country]!!
            val extraScore = score + s2
            // The offset applies only when nothing positive is stored or the sum stays
            // non-negative: -1 with 50 returns 49, and 100 with -30 returns 70. But 100 with -200
            // keeps 100.
            if (score <= 0 || extraScore >= 0) {
                return extraScore
            }
        }
        return score
    }

    fun ping(profile: KTProfile): Long {
        val dns = DnsManager.instance
        val host = dns.resolveHost(profile)
        var socket: Socket? = null
        try {
            val startTs = System.currentTimeMillis()
            socket = Socket()

            socket.soTimeout = 3000
            socket.connect(
                InetSocketAddress(
                    host,
                    if ("kcp" != profile.plugin && 0 != profile.port)
                        profile.port
                    else
                        443
                ), 3000
            )
            socket.close()
            // A successful connect resets this host's count of consecutive failures.
            KTSettings.setHostFailedCount(host, 0L)
            val now = System.currentTimeMillis() - startTs

            KtApi.preferences.edit()
                .putLong(
                    getPingKey(profile),
                    getScore(profile).let {
                        // Smooths over the score from getScore, extra offset included. With an old
                        // score of 200 and a new time of 100 ms, the result is 150 + 25 = 175. If
                        // no score is positive, the raw time is stored.
                        if (it > 0) it * 3 / 4 + now / 4 else now
                    }
                )
                .apply()
            StatsTracker.instance.logEventWithParam(
                DnsLogKeys.pingSuccess,
                "${simCountry()}_${host}_${getQuality(profile)}"
            )
            return now
        } catch (e: Exception) {
            Logger.instance.logInfo("ping ${getPingKey(profile)} isFailed")

            val failedCount = KTSettings.getHostFailedCount(host)

            KTSettings.setHostFailedCount(host, failedCount + 1)

            // The count is read before it is incremented, so this event fires from the sixth
            // consecutive failure onward.
            if (failedCount >= 5) {
                StatsTracker.instance.logEventWithParam(
                    DnsLogKeys.pingFailed,
                    "${simCountry()}_$host"
                )
            }

            KtApi.preferences.edit()
                .putLong(
                    getPingKey(profile),
                    getScore(profile).let {
                        // A score from 1 to 4999 doubles on failure, and anything else becomes
                        // 5000: 300 becomes 600, and -1 becomes 5000.
                        if (it in 1..4999) it * 2 else 5000
                    }
                )
                .apply()
        } finally {
            IoUtils.closeQuietly(socket)
        }
        // Only a failed connect reaches this line; -1 tells callers that no latency was measured.
        return -1
    }

    fun getPingKey(profile: KTProfile): String {
        return "ping_${profile.country}"
    }

    fun refreshAll() {
        try {
            (RemoteSettings.getValue(
                "server_config_5",
                Array<KTProfile>::class.java,
                false
            ) ?: emptyArray()).forEach {
                executor.execute(PingTask(it))
            }
        } catch (e: Exception) {
        }
    }

    fun scheduleCheck() {
        ConnectivityChecker.also { KtApi.executor.execute(it) }
    }

    @SuppressLint("DefaultLocale")
    private fun simCountry(): String {
        val manager = KtApi.context.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        val networkCountry = manager.simCountryIso
        val code = if (networkCountry.isNullOrEmpty())
            Locale.getDefault().country
        else networkCountry
        return code.uppercase(Locale.getDefault())
    }
}
