/*
 * Installs three fake packages, two of them asking for internet access, then opens the app list
 * popup and checks it lists only those two. It flips the mail app's switch through its row holder
 * and taps save. It then checks the saved proxy app list, the single event posted on the event bus
 * and that the popup closed. Events records the code of every KTEventInfo it receives.
 */
package app.popup2

import android.Manifest
import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import app.support.KtApi
import app.ui.ViewIds
import com.quamevel.api.widget.eventbus.KTEventBus
import com.quamevel.api.widget.eventbus.KTSubscriber
import com.quamevel.kutogroup.bean.KTEventInfo
import com.quamevel.vpn.global.settings.KTSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppListPopupTest {
    class Events {
        val codes = ArrayList<Int>()
        @KTSubscriber
        fun on(info: KTEventInfo) { codes.add(info.code) }
    }

    /**
     * Adds a package to the shadow package manager with the given requested permissions.
     */
    private fun install(name: String, vararg permissions: String) {
        shadowOf(KtApi.gContext.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            requestedPermissions = arrayOf(*permissions)
            applicationInfo = ApplicationInfo().apply { packageName = name; this.name = name }
        })
    }

    /**
     * Runs the main looper with one second of simulated time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun listsTheInstalledInternetAppsAndSavesTheChosenOnes() {
        install("com.example.browser", Manifest.permission.INTERNET)
        // Requests no permissions, so it must not be listed.
        install("com.example.notes")
        install("com.example.mail", Manifest.permission.INTERNET)
        val events = Events()
        KTEventBus.register(events)
        Thread.sleep(500) // registration runs on the executor
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val popup = AppListPopup(activity)
        popup.showAtRoot()
        idle()

        val listed = popup.apps.map { it.packageName }
        // The "android" package is taken out before comparing, leaving the two internet apps in
        // this order.
        assertEquals(listOf("com.example.browser", "com.example.mail"), listed - "android")
        val adapter = popup.lvList.adapter
        // One adapter row per listed app.
        assertEquals(listed.size, adapter.count)
        // The user turns on the mail app's switch and saves.
        val row = adapter.getView(listed.indexOf("com.example.mail"), null, popup.lvList)
        (row.tag as AppListPopup.AppItemHolder).vsAppMode.performClick()
        idle()
        popup.contentView.findViewById<View>(ViewIds.fl_right_view)!!.performClick()
        idle()

        assertEquals("com.example.mail", KTSettings.proxyApps)
        // Saving posts exactly one event, with code 4.
        assertEquals(listOf(4), events.codes)
        assertFalse(popup.isShowing)
    }
}
