/*
 * Opens this app's store listing and launches a pre-filled feedback email, both started from the
 * application context provided by KtApi. sendFeedback collects version data, the connection state
 * reported by NetworkUtils, a hashed device id and a country code, and appends them to the mail
 * body as a footer.
 */
package app.device

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.jsonlog.Logger
import app.support.KtApi
import java.util.Locale

object FeedbackHelper {

    //打开商店应用
    fun openAppInStore(pkg: String? = null) {
        // The id defaults to this app's own package, and utm_source in the referrer is always this
        // app's package, with %3D being an encoded equals sign.
        val uri = "market://details?id=${pkg ?: KtApi.AppContext.getContext().packageName}&referrer=utm_source%3D${KtApi.AppContext.getContext().packageName}"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // NEW_TASK is required because the activity is started from a non-Activity context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            intent.setPackage("com.android.vending")
            KtApi.AppContext.getContext().startActivity(intent)
        } catch (e: java.lang.Exception) {
            // If the Play Store cannot take the intent, clearing the package lets any app
            // registered for market URIs open it; a second failure is only logged.
            intent.setPackage(null)
            try {
                KtApi.AppContext.getContext().startActivity(intent)
            } catch (e: java.lang.Exception) {
                Logger.instance.logErrorWithException("KTSys", e)
            }
        }
    }

    //发送反馈
    fun sendFeedback() {
        // Each value starts as a placeholder so the footer is still built when a lookup fails; if
        // both package lookups fail the version line reads null.-1.
        var appVersionName: String? = null
        var appVersionCode = -1
        var netType: String? = null
        var deviDes: String? = null
        //获取应用版本名
        try {
            val packgetInfo = KtApi.AppContext.getContext().packageManager.getPackageInfo(KtApi.AppContext.getContext().packageName, 0)
            appVersionName = packgetInfo.versionName
        } catch (e: java.lang.Exception) {
            Logger.instance.logErrorWithException("KTSys", e)
        }

        //获取应用的VersionCode
        try {
            val packgetInfo = KtApi.AppContext.getContext().packageManager.getPackageInfo(KtApi.AppContext.getContext().packageName, 0)
            appVersionCode = packgetInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.instance.logErrorWithException("KTSys", e)
        }

        //网络类型
        netType = if (app.device.NetworkUtils.isWifi()) {
            "wifi"
        } else if (app.device.NetworkUtils.isMobileData()) {
            "mobile data"
        } else {
            "no net"
        }

        //设备描述
        deviDes = "" + Math.abs(Settings.Secure.getString(KtApi.AppContext.getContext().contentResolver, Settings.Secure.ANDROID_ID).hashCode())

        val telephonyManager = (KtApi.AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE)) as TelephonyManager
        // The SIM country ISO, such as us, is preferred and upper-cased below to US; without one,
        // the default locale's country is used.
        var countryCode = telephonyManager.simCountryIso
        if (countryCode == null || countryCode.isEmpty()) {
            countryCode = Locale.getDefault().country
        }

        // The leading blank lines leave space above the separator for the user's own text;
        // versionName 1.2.3 with code 45 gives app_version: 1.2.3.45.
        val contacts = "\n\n\n\n-------------------------------------\ncountry: ${countryCode.uppercase(Locale.getDefault())}\npkg_name: ${KtApi.AppContext.getContext().packageName}\napp_version: ${appVersionName}.${appVersionCode ?: -1}\nnetwork_type: $netType\nsdk_version: ${Build.VERSION.SDK_INT}\nmodel: ${Build.MODEL}\ncode: $deviDes\nlocal_string: ${Locale.getDefault()}"

        val addresses = "feedback@mail.example"
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:$addresses")
        intent.putExtra(Intent.EXTRA_SUBJECT, "AndroidFeedback")
        intent.putExtra(Intent.EXTRA_TEXT, contacts)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        KtApi.AppContext.getContext().startActivity(intent)
    }
}
