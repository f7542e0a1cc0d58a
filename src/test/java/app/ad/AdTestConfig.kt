/*
 * Sets up the ad tests. start writes a fixed config to a temporary file and lets RemoteSettings
 * fetch it. It then fakes the app's running process and initialises AdsManager, with the
 * interstitial timing and daily state reset. idle advances the Robolectric main looper, and events
 * reads analytics lines back from ShadowLog.
 */
package app.ad

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.os.Looper
import android.os.Process
import android.util.Log
import app.data.RemoteSettings
import app.support.KtApi
import org.junit.rules.TemporaryFolder
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * Remote "kt_ad_config" fetched as the app does, and the ad SDKs started as KTApplication starts
 * them. adType 0 is AdMob, 1 Audience Network; the higher adPriority wins.
 */
object AdTestConfig {
    /**
     * In switch_interstitial AdMob carries priority 2, so it wins there, the reverse of
     * home_banner and resume_interstitial.
     */
    private const val CONFIG = """{"kt_ad_config": {
        "home_banner": "[{\"adType\":0,\"adPriority\":1,\"adUnitId\":\"a-home\"},{\"adType\":1,\"adPriority\":2,\"adUnitId\":\"f-home\"}]",
        "lucky_draw_banner": "[{\"adType\":0,\"adPriority\":1,\"adUnitId\":\"a-lucky\"},{\"adType\":1,\"adPriority\":2,\"adUnitId\":\"\"}]",
        "resume_interstitial": "[{\"adType\":0,\"adPriority\":1,\"adUnitId\":\"a-resume\"},{\"adType\":1,\"adPriority\":2,\"adUnitId\":\"f-resume\"}]",
        "switch_interstitial": "[{\"adType\":0,\"adPriority\":2,\"adUnitId\":\"a-switch\"},{\"adType\":1,\"adPriority\":1,\"adUnitId\":\"f-switch\"}]"}}"""

    fun start(folder: TemporaryFolder) {
        val file = folder.newFile("config.json")
        file.writeText(CONFIG)
        // The property points the fetch at the file; it is cleared after two idle seconds so later
        // fetches do not read it.
        System.setProperty("remote.config.file", file.path)
        RemoteSettings.fetchConfig(0, null)
        idle(2)
        System.clearProperty("remote.config.file")
        // Android lists the app's main process, named after the package.
        val context = KtApi.gContext
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(manager).setProcesses(listOf(RunningAppProcessInfo(context.packageName, Process.myPid(), null)))
        AdsManager.init(context, false)
        // Zero puts the last show far in the past, so the gap never blocks the first show of a
        // test.
        InterstitialManager.lastShowTime = 0
        KtApi.gSp.edit().remove("interstitialDay").commit()
    }

    fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Analytics events logged by the stand-in, by name. */
    fun events(name: String) = ShadowLog.getLogsForTag("FirebaseAnalytics")
        .filter { it.type == Log.INFO && it.msg.startsWith("event $name ") }.map { it.msg }
}
