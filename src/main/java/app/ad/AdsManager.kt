/*
 * AdsManager holds process-wide ad settings: the app context, a debug flag, a fixed timeout and
 * the ad config map, which is re-read from AdConfigLoader on every access. init must run before
 * getContext, because gContext is lateinit. init also sets up MobileAds and AudienceNetworkAds,
 * but only when the current process name equals the package name.
 */
package app.ad

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Process
import app.jsonlog.Logger
import app.support.KtApi
import com.google.android.gms.ads.MobileAds
import com.facebook.ads.AudienceNetworkAds
import com.quamevel.ktad.KTAdConfig

@SuppressLint("StaticFieldLeak")
object AdsManager {

    /**
     * Read from remote "kt_ad_config" at each access, so a config activated later applies.
     */
    private val maps: HashMap<String, Array<KTAdConfig>> get() = AdConfigLoader.INSTANCE.invoke()

    /**
     * 20e3 is the Double 20000.0, stored as 20000 ms; no shown code changes it.
     */
    private var timeoutMillis: Long = 20e3.toLong()

    private lateinit var gContext: Context
    private var debug: Boolean = false

    fun init(context: Context, debug: Boolean) {
        // Keeping the application context avoids holding an Activity in this singleton.
        gContext = context.applicationContext
        this.debug = debug
        // Get the manager to see the running processes
        val manager = KtApi.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // Get the current process
        val myProcess =
            manager.runningAppProcesses.firstOrNull { it.pid == Process.myPid() }
        // Get the process name
        val myProcessName = myProcess?.processName
        // Initialize our FAN and AdMob ad managers only if we are in the main process
        if (myProcessName == context.packageName) {
            // This catch swallows any MobileAds setup error, so init never throws from here.
            try {
                var appId: String? = null
                try {
                    val manager2 = KtApi.getAppContext().packageManager
                    val info = manager2.getApplicationInfo(KtApi.getAppContext().packageName, PackageManager.GET_META_DATA)
                    // If the manifest has no meta-data, this non-null assignment throws and the
                    // outer catch skips MobileAds setup.
                    val bundle: Bundle = info.metaData
                    appId = bundle.get("com.google.android.gms.ads.APPLICATION_ID") as String?
                } catch (e: PackageManager.NameNotFoundException) {
                    Logger.instance.logErrorWithException("KTSys", e)
                }
                if (appId != null) {
                    MobileAds.initialize(context, appId)
                }
            } catch (e: Exception) {
                // ignored
            }
            // Its own try keeps Audience Network setup independent of the AdMob block above.
            try {
                AudienceNetworkAds.initialize(context)
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    /**
     * Each call returns the loader's current result, not a cached map.
     */
    fun getMaps2(): HashMap<String, Array<KTAdConfig>> {
        return maps
    }

    fun getTimeout(): Long {
        return timeoutMillis
    }

    /**
     * Throws UninitializedPropertyAccessException if init has not run.
     */
    fun getContext(): Context {
        return gContext
    }

    fun isDebug(): Boolean {
        return debug
    }
}
