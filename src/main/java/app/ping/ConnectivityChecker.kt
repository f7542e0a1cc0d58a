/*
 * Runs once as a Runnable to check whether an HTTPS connection succeeds from the current network,
 * and reports the result as an analytics event. After a two-second wait it reads the selected
 * profile, sorts the network into a code, and opens the connection through the shared HTTPS setup.
 * A Date header longer than ten characters counts as success. Both outcomes log the same country,
 * network code and resolved host.
 */
package app.ping

import android.annotation.SuppressLint
import android.content.Context.TELEPHONY_SERVICE
import android.telephony.TelephonyManager
import app.data.StatsTracker
import app.device.NetworkUtils
import app.dns.DnsManager
import app.net.HttpsSetup
import app.support.KtApi
import app.vip.DnsLogKeys
import java.net.URL
import java.util.Locale
import javax.net.ssl.HttpsURLConnection

object ConnectivityChecker : Runnable {
    override fun run() {
        Thread.sleep(2000)
        // With no selected profile the check ends here and logs nothing.
        val profile = ProfileManager.getInstance().selected?.getCurrentProfile() ?: return
        // Network code is 1 for Wi-Fi, 2 for mobile data and 0 otherwise; Wi-Fi is tested first.
        val networkState = if (NetworkUtils.isWifi()) {
            1
        } else if (NetworkUtils.isMobileData()) {
            2
        } else {
            0
        }
        var point = "www.google.com"
        try {

            val url = URL("https://$point")
            val urlConnection = (url.openConnection() as HttpsURLConnection).also(HttpsSetup::configure)

            urlConnection.connectTimeout = 5000
            urlConnection.readTimeout = 5000
            urlConnection.connect()

            val dateStr = urlConnection.getHeaderField("Date")

            try {
                urlConnection.disconnect()
            } catch (e: Exception) {
            }

            // If the Date header is missing, dateStr is null and this line throws too, so the run
            // lands in the failure branch either way.
            if (dateStr.length <= 10) throw IllegalArgumentException("date string wrong format")

            StatsTracker.instance.logEventWithParam(
                DnsLogKeys.connectOk,
                "${simCountry()}_${networkState}_${DnsManager.instance.resolveHost(profile)}"
            )
        } catch (e: Exception) {
            StatsTracker.instance.logEventWithParam(
                DnsLogKeys.connectFailed,
                "${simCountry()}_${networkState}_${DnsManager.instance.resolveHost(profile)}"
            )
        }
    }

    @SuppressLint("DefaultLocale")
    private fun simCountry(): String {
        val manager = KtApi.context.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        val networkCountry = manager.simCountryIso
        // When the SIM gives no ISO code, the default locale's country is used instead, and the
        // result is uppercased (e.g. "us" becomes "US").
        val code = if (networkCountry.isNullOrEmpty())
            Locale.getDefault().country
        else networkCountry
        return code.uppercase(Locale.getDefault())
    }
}
