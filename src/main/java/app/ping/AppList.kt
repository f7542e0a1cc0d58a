package app.ping

import android.Manifest
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.SparseBooleanArray
import app.model.AppInfo
import app.support.KtApi
import com.quamevel.vpn.global.settings.KTSettings

/**
 * List of installed apps that request internet access ([PackageManager.GET_PERMISSIONS]) or are the "android"
 * package, excluding the package of [KtApi.context].
 */
object AppList {

    /**
     * The list is built on first access and then kept, so apps installed or removed later are not
     * reflected until the process restarts.
     */
    val packageMap: Map<String, PackageInfo> by lazy {
        val pm = KtApi.context.packageManager
        pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)
            .filter {
                it.packageName != KtApi.context.packageName && (it.packageName == "android" ||
                        (it.requestedPermissions?.contains(Manifest.permission.INTERNET) == true))
            }
            .associateBy { it.packageName }
    }

    @JvmField
    val proxyUids = SparseBooleanArray()

    /**
     * Refreshes the uids of the proxied apps and returns the installed apps, sorted for display.
     *
     * @return List of apps to display.
     */
    fun loadApps(): List<AppInfo> {
        // Cleared before refilling so apps dropped from the proxy setting stop counting as
        // proxied.
        proxyUids.clear()
        for (proxy in KTSettings.proxyApps.lines()) {
            // Names missing from packageMap, such as apps without internet permission, add no uid.
            packageMap[proxy]
                ?.applicationInfo
                ?.uid
                ?.also { proxyUids.put(it, true) }
        }
        val pm: PackageManager = KtApi.context.packageManager
        // System apps sort first, because false orders before true, then apps sort by name.
        return getInstalledPackages2()
            .map {
                AppInfo(
                    pm,
                    it.value.applicationInfo,
                    it.key
                )
            }
            .sortedWith(compareBy<AppInfo> { it.appInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0 }.thenBy { it.label.toString() })
    }

    /**
     * Checks if an [AppInfo] should be proxied.
     *
     * @param entry The [AppInfo] representing the app to check.
     * @return Whether the app is proxied or not.
     */
    fun isProxied(entry: AppInfo) = proxyUids.get(entry.uid)

    @Synchronized
    fun getInstalledPackages2(): Map<String, PackageInfo> {
        return packageMap
    }
}
