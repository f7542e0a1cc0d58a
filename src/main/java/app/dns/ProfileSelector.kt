/*
 * Holds a lazily loaded list of profiles and decides which one is current, either a manual choice
 * or an automatic pick. selectedIndex 0 means automatic, and any positive n means profiles[n - 1].
 * When the remote flag real_time_monitor is on, the automatic pick takes the profile with the
 * lowest ping score of at least 1 and logs it. Otherwise it spreads devices over profiles in
 * proportion to their server counts using deviceBucket. refreshProfiles reloads the list in place
 * and keeps a manual choice on the same profile.
 */
package app.dns

import android.telephony.TelephonyManager
import app.data.RemoteSettings
import app.data.StatsTracker
import app.ping.PingManager
import app.support.KtApi
import app.vip.DnsLogKeys
import com.quamevel.vpn.global.bean.KTProfile
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

abstract class ProfileSelector {
    abstract fun provideProfiles(): () -> CopyOnWriteArrayList<KTProfile>

    /**
     * The provider runs once, on first access. refreshProfiles later refills this same list
     * instead of replacing it.
     */
    private val profilesLazy = lazy { provideProfiles()() }
    val profiles get() = profilesLazy.value
    @JvmField
    var selectedIndex: Int = 0

    fun refreshProfiles() {
        // Keeps the current profile's hash before the list is cleared. An empty list skips the
        // lookup and uses 0.
        val oldSelected = if (profiles.isEmpty()) 0 else getCurrentProfile().hashCode()
        val sequences = provideProfiles()()

        profiles.apply {
            clear()
            addAll(sequences)
        }

        // A manual choice follows its profile, matched by hashCode, to its new position; if it is
        // gone, the automatic choice takes over.
        if (selectedIndex > 0) {
            sequences.forEachIndexed { index, it ->
                if (it.hashCode() == oldSelected) {
                    // One is added because selectedIndex is offset by one from the list position.
                    setSelectedIndex(index + 1)
                    return
                }
            }
            selectedIndex = 0
        }
    }

    fun pickProfile(): KTProfile {
        if (RemoteSettings.getBoolean("real_time_monitor")) {
            var best: KTProfile? = null
            var minScore = Long.MAX_VALUE
            profiles.forEach {
                val score = PingManager.getScore(it)
                // Scores below 1 are never chosen. For scores 0, 40 and 25, the profile scoring 25
                // wins.
                if (score < minScore && score >= 1) {
                    best = it
                    minScore = score
                }
            }
            return if (best != null) {
                // Country code from the SIM, falling back to the default locale
                val telephonyManager = KtApi.getAppContext().getSystemService("phone") as TelephonyManager
                var simCountryIso = telephonyManager.simCountryIso
                if (simCountryIso.isNullOrEmpty()) {
                    simCountryIso = Locale.getDefault().country
                }
                val countryCode = simCountryIso.toUpperCase()
                StatsTracker.INSTANCE.logEventWithParam(DnsLogKeys.pickProfileEvent(), "${countryCode}_${best!!.country}_${
                PingManager.getQuality(best!!)
                }")
                best!!
            } else {
                // No profile had a usable score, so the first profile is used.
                profiles[0]
            }
        }

        var bucketBase = 0
        var totalCount = 0
        profiles.forEach { totalCount += DnsManager.INSTANCE.countServers(it) }
        // Each profile owns a range of buckets as wide as its server count. With A having 2
        // servers and B having 3, the total is 5. A deviceBucket of 7 gives bucket 2, which falls
        // in B's range of 2 to 4.
        val bucket = DnsManager.deviceBucket % totalCount
        profiles.forEach {
            val count = DnsManager.INSTANCE.countServers(it)
            if (bucket in bucketBase until (bucketBase + count)) {
                return it
            }
            bucketBase += count
        }
        // Reached only when no range matched the bucket.
        return profiles[DnsManager.deviceBucket % profiles.size]
    }

    fun getCurrentProfile(): KTProfile {
        // Zero means automatic, so the pick is recomputed on every call.
        if (selectedIndex==0) {
            return pickProfile()
        }
        return profiles[selectedIndex - 1]
    }

    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
        // The index is one-based. A value above the list size makes the lookup below throw after
        // the field is already set.
        if (index == 0) {
                pickProfile()
        } else {
                profiles[selectedIndex - 1]
        }
    }
}
