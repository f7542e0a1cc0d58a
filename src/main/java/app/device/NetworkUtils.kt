/*
 * Classifies the current connection into one of the constants below from ConnectivityManager's
 * active network info, and builds the Wi-Fi and mobile-data checks on top of that. getNetworkState
 * queries the system afresh on every call, so isMobileData makes two queries and can see a change
 * between them.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Proxy
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.support.KtApi

object NetworkUtils {
    /**
     * 无网络
     */
    const val NETWORK_NONE = 0

    /**
     * WIFI
     */
    const val TYPE_WIFI = 1

    /**
     * 移动快速
     */
    const val TYPE_MOBILE_FAST = 2

    /**
     * 移动慢速
     */
    const val TYPE_MOBILE_SLOW = 3

    /**
     * 代理
     */
    const val TYPE_PROXY = 4

    /**
     * 其他
     */
    const val TYPE_OTHER = 5

    fun isWifi(): Boolean {
        return TYPE_WIFI == getNetworkState()
    }

    fun isMobileData(): Boolean {
        // Any connected state other than Wi-Fi counts here, including TYPE_PROXY and TYPE_OTHER.
        return getNetworkState() != NETWORK_NONE && !isWifi()
    }

    @SuppressLint("WifiManagerLeak")
    fun getWifiIpAddress(): String {
        val wifiManager = KtApi.AppContext.getContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        val ipAddress = wifiInfo.ipAddress
        // The address int holds the first octet in its lowest byte, so bytes are read from low to
        // high: 0x0100A8C0 gives 192.168.0.1.
        val formIpAddress = (ipAddress and 0xFF).toString() + "." +
                ((ipAddress shr 8) and 0xFF) + "." +
                ((ipAddress shr 16) and 0xFF) + "." +
                (ipAddress shr 24 and 0xFF)
        return formIpAddress
    }



    fun getNetworkState(): Int {
        val connManager = KtApi.AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // 网络类型
        var activeNetInfo = connManager.activeNetworkInfo
        // No active network and a network that is not connected both count as NETWORK_NONE.
        activeNetInfo = activeNetInfo ?: return NETWORK_NONE
        if (!activeNetInfo.isConnected) return NETWORK_NONE
        val netType = activeNetInfo.typeName
        // The type name is compared ignoring case; names other than WIFI and MOBILE fall through
        // to TYPE_OTHER.
        return if ("WIFI".equals(netType, ignoreCase = true)) {
            TYPE_WIFI
        } else if ("MOBILE".equals(netType, ignoreCase = true)) {
            // 判断是否是代理模式
            val mPhoneProxy = Proxy.getDefaultHost()
            // A non-empty default proxy host makes a mobile connection report TYPE_PROXY before
            // the radio type is checked.
            if (TextUtils.isEmpty(mPhoneProxy)) {
                val telephonyManager = (KtApi.AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE)) as TelephonyManager
                when (telephonyManager.networkType) {
                    TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_LTE ->
                        return TYPE_MOBILE_FAST

                    // Every radio type not in the fast list above, named here or not, yields
                    // TYPE_MOBILE_SLOW.
                    TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_UNKNOWN -> return TYPE_MOBILE_SLOW
                    else -> return TYPE_MOBILE_SLOW
                }
            } else {
                TYPE_PROXY
            }
        } else {
            TYPE_OTHER
        }
    }
}
