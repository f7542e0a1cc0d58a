/*
 * Records device traits as analytics user properties: language, country, model, manufacturer, app
 * version, an operator tag and a memory-size bucket. Every value is read again each time run is
 * called, so another run sends the current values.
 */
package app.data

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import app.jsonlog.Logger
import app.support.KtApi
import java.util.Locale

object DeviceInfoReporter : Runnable {

    override fun run() {
        StatsTracker.analytics.setUserProperty(
            "lang",
            Locale.getDefault().language.uppercase(Locale.getDefault())
        )
        val t = KtApi.gContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The SIM country is used when present; a null or empty one falls back to the locale
        // country, e.g. no SIM on a de_DE device gives "DE".
        val country = t.simCountryIso.let { if (it.isNullOrEmpty()) Locale.getDefault().country else it }
            .uppercase(Locale.getDefault())

        StatsTracker.analytics.setUserProperty(
            "country",
            country
        )
        StatsTracker.analytics.setUserProperty(
            "model",
            Build.MODEL
        )
        StatsTracker.analytics.setUserProperty(
            "manufacturer",
            Build.MANUFACTURER.uppercase(Locale.getDefault())
        )
        StatsTracker.analytics.setUserProperty(
            "version",
            try {
                // A lookup failure such as NameNotFoundException is logged and the version
                // property is set to null.
                KtApi.gContext.packageManager.getPackageInfo(KtApi.gContext.packageName, 0)?.run { versionName }
            } catch (e: Exception) {
                Logger.instance.logErrorWithException("KTSys", e)
                null
            }
        )
        val phone = KtApi.gContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Joins the same country fallback with the configuration's mobile network code, e.g.
        // "US_260"; an undefined code gives "US_0".
        StatsTracker.analytics.setUserProperty(
            "op",
            phone.simCountryIso.let { if (it.isNullOrEmpty()) Locale.getDefault().country else it }
                .uppercase(Locale.getDefault()) + "_" + KtApi.gContext.resources.configuration.mnc
        )
        val manager = KtApi.gContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val `m` = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(`m`);

        // Bounds are binary gigabytes and exclusive, and each label names the bucket's upper
        // bound: 1.5 GiB (1610612736 bytes) is not below 1073741824 but is below 2147483648, so it
        // reports "2G"; 4 GiB or more reports "LARGE".
        StatsTracker.analytics.setUserProperty(
            "memSize",
            when {
                `m`.totalMem < 1073741824L -> "1G"
                `m`.totalMem < 2147483648L -> "2G"
                `m`.totalMem < 3221225472L -> "3G"
                `m`.totalMem < 4294967296L -> "4G"
                else -> "LARGE"
            }
        )

    }

}
