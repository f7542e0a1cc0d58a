/*
 * onCreate runs its steps in a fixed order: it writes the secure-settings ID, then calls
 * KtApi.init, then VpnController.init. Each later step starts with the earlier ones done.
 */
package app.support

import android.app.Activity
import android.app.Application
import android.provider.Settings
import app.tunnel.core.VpnController

/**
 * Starts KtApi and the VPN core as the app's Application does, logging to the log file, on a
 * device that has an Android ID.
 */
class TestApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f3c2a1b0e9d8c7a")
        KtApi.init(KtApi.Config(this).apply { logMode = KtApi.LogMode.FILE })
        VpnController.init(this, Activity::class)
    }
}
