/*
 * Sets up the app process at start: KtApi and VpnController are set up in every process, and the
 * rest only in the process whose name equals the package name. In that main process it starts
 * Firebase, Crashlytics, the ads SDK and stats tracking. It then passes RemoteSettings three maps
 * in order: built-in defaults, the group SDK's defaults, and entries read from a raw JSON
 * resource. Configuration changes are forwarded to VpnController.
 */
package com.quamevel.vpn

import android.app.ActivityManager
import android.app.Application
import android.content.res.Configuration
import android.os.Process
import app.ad.AdsManager
import app.data.RemoteSettings
import app.data.StatsTracker
import app.support.KtApi
import app.device.EncryptUtils
import app.device.IoUtils
import app.device.ResourceHelper
import app.jsonlog.Logger
import app.tunnel.core.VpnController
import com.crashlytics.android.Crashlytics
import com.google.firebase.FirebaseApp
import com.quamevel.vpn.tm.R
import io.fabric.sdk.android.Fabric
import org.json.JSONObject
import unnamed.AppInfoProvider

class KTApplication : Application() {
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        VpnController.onConfigurationChanged()
    }

    override fun onCreate() {
        super.onCreate()
        KtApi.instance.init(KtApi.Config(this).apply {
            appMode = KtApi.AppMode.RELEASE
            // appMode was just set to RELEASE, so this always picks LogMode.NULL; any other
            // appMode would select console logging.
            logMode =
                if (appMode == KtApi.AppMode.RELEASE) KtApi.LogMode.NULL else KtApi.LogMode.CONSOLE
        })
        VpnController.init(this, KTActivityMain::class)
        //处理多进程初始化问题
        var processName: String? = null
        // Finds this process's name by matching its pid among the running app processes. onCreate
        // runs once in each process, so the name is what tells the main process from the others.
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (process in manager.runningAppProcesses) {
            if (process.pid == Process.myPid()) {
                processName = process.processName
                break
            }
        }
        if (processName != null && processName == packageName) {
            // 初始化firebase
            FirebaseApp.initializeApp(this)
            // 初始化Crashlytics
            Fabric.with(this, Crashlytics())
            // 初始化广告sdk
            AdsManager.init(this, KtApi.instance.isDebug2)
            //初始化stats数据埋点
            StatsTracker.instance.initialize()
            //初始化remote config默认值
            RemoteSettings
                .setMaps(hashMapOf<String, Any>().apply {
                    put("fee_config", "{\"vpnWeekly\":2,\"vpnMonthly\":5,\"vpnYearly\":3}")
                    put("luck_gift_1", "{\"g0\":97,\"g1\":1,\"g2\":1,\"g3\":1}")
                    put("protection_limit", 60)
                    // 30 * 1024 is the Int 30720; multiplying by 1024L gives the Long 31457280, so
                    // this value is stored as a Long, not an Int.
                    put("medium_limit", 30 * 1024 * 1024L)
                    put("low_limit", 200 * 1024 * 1024L)
                    put("extra_scores", "")
                    put("real_time_monitor", true)
                    put("_group_logo_click", true)
                })
            // The group SDK's defaults (prompts, push items, the group's apps)
            @Suppress("UNCHECKED_CAST")
            RemoteSettings.setMaps(AppInfoProvider.appInfo.invoke() as HashMap<String, Any>)
            //从raw资源加载remote config
            RemoteSettings
                .setMaps(hashMapOf<String, Any>().apply {
                    // If any step throws, the exception is dropped; the entries put so far stay in
                    // the map, and setMaps still receives it.
                    try {
                        val inputStream = ResourceHelper.getRawStream(R.raw.b)
                        val contents = IoUtils.readAllBytes(inputStream)
                        val jsonObject = JSONObject(String(contents))
                        val keysItr = jsonObject.keys()
                        while (keysItr.hasNext()) {
                            val source_key = keysItr.next()
                            // Each key is Base64-decoded twice to get the name it is stored under.
                            val key = String(EncryptUtils.INSTANCE.decodeBase64(
                                String(EncryptUtils.INSTANCE.decodeBase64(
                                    source_key
                                ))
                            ))
                            val source_value = jsonObject[source_key]
                            if (KtApi.instance.isDebug2) {
                                val value =
                                    String(EncryptUtils.INSTANCE.decodeBase64(String(EncryptUtils.INSTANCE.decodeBase64(source_value.toString()))))
                                Logger.instance.logInfo("source_key=$source_key, source_value=$source_value")
                                Logger.instance.logInfo("key=$key, value=$value")
                            }
                            // Only the key is decoded; the value goes in as read, still encoded.
                            // The doubly decoded value is computed only for the debug log.
                            put(key, source_value)
                        }
                        IoUtils.closeQuietly(inputStream)
                    } catch (e: Exception) {
                    }
                }, true)
        }
    }
}
