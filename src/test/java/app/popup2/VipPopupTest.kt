/*
 * Exercises each row of the VIP settings menu. tap builds a new menu and shows it as the home
 * screen does, by posting a VipPopupShower on the root view. It runs the main looper, taps one
 * view and runs the looper again; started pops the next activity the application recorded. The
 * test first sets an active VIP period to check the days label and toggles, then ends it so
 * keep-connection falls back to the VIP window. It then goes through the rows for screens, mail,
 * share, store, promo code and app picker, and ends on a device where no activity resolves.
 */
package app.popup2

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.data.RemoteSettings
import app.group.push.ResourceStrings
import app.popup.LoadingPopup
import app.support.KtApi
import app.ui.ViewIds
import com.quamevel.kutogroup.KTActivityPrivacyPolicy
import com.quamevel.vpn.KTActivityHostFilter
import com.quamevel.vpn.global.settings.KTSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import org.robolectric.annotation.Config
import app.support.TestApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class VipPopupTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Shadow of the application, which records started activities and popup windows.
     */
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Opens the menu as the home screen's menu button does and taps the view [id] in it. */
    private fun tap(id: Int): VipPopup {
        val popup = VipPopup(activity)
        val root = activity.window.decorView.rootView as ViewGroup
        root.post(VipPopupShower(root, popup))
        idle()
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(id)!!.performClick()
        idle()
        return popup
    }

    /**
     * Returns null when no activity was started since the last call.
     */
    private fun started() = app.nextStartedActivity

    @Test
    fun theMenuShowsTheVipStateAndEachRowDoesItsAction() {
        // The plans' prices, as the app's defaults have them.
        RemoteSettings.setMaps(hashMapOf("fee_config" to "{\"vpnWeekly\":2,\"vpnMonthly\":5,\"vpnYearly\":3}"))
        val now = System.currentTimeMillis()
        KTSettings.vipStartTime = now - 1000
        // 36 hours is 1.5 days of VIP, which the label shows as "2 days left".
        KTSettings.vipEndTime = now + 36 * 3_600_000L
        val menu = tap(ViewIds.vs_startup)
        assertEquals("VIP: 2 days left", menu.vipDaysText.text.toString())
        // The buy button is hidden while VIP is active.
        assertEquals(View.GONE, menu.vipButton.visibility)
        val id = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
        val update = menu.item_update.findViewById<TextView>(ViewIds.tv_settings_desc)!!
        // The update row shows the version followed by the absolute hash code of the device's
        // Android ID.
        assertEquals("V1.0.1.1006-" + Math.abs(id.hashCode()), update.text.toString())
        // Tapping the startup row turned auto connect on.
        assertTrue(KTSettings.autoConnectWhenStartup)
        tap(ViewIds.vs_keep_connection)
        assertTrue(KTSettings.keepConnectionAfterScreenOff)

        // Out of VIP: keep-connection opens the VIP screen instead and is not saved.
        KTSettings.vipEndTime = now
        KTSettings.keepConnectionAfterScreenOff = false
        val closed = tap(ViewIds.vs_keep_connection)
        assertFalse(KTSettings.keepConnectionAfterScreenOff)
        assertTrue(app.latestPopupWindow is VipPopupWindow)
        assertFalse(closed.isShowing)
        // Out of VIP the buy button is visible, and tapping it opens the VIP window as well.
        assertEquals(View.VISIBLE, tap(ViewIds.tv_vip_btn).vipButton.visibility)
        assertTrue(app.latestPopupWindow is VipPopupWindow)

        tap(ViewIds.vs_hostname_filter)
        assertEquals(KTActivityHostFilter::class.java.name, started().component!!.className)
        // Opening the host filter also records that it was clicked.
        assertTrue(KTSettings.hasClickHostFilter)
        tap(ViewIds.vs_privacy_policy)
        assertEquals(KTActivityPrivacyPolicy::class.java.name, started().component!!.className)
        tap(ViewIds.vs_help_us)
        // Help opens a mailto intent to the feedback address.
        assertEquals("mailto:feedback@mail.example", started().dataString)
        tap(ViewIds.vs_share)
        val share = started()
        assertEquals(Intent.ACTION_SEND, share.action)
        // Share sends plain text holding the store web link to this package.
        assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", share.getStringExtra(Intent.EXTRA_TEXT))
        tap(ViewIds.vs_update)
        // Update opens the store listing for this package, possibly with more query after the id.
        assertTrue(started().dataString!!.startsWith("market://details?id=${activity.packageName}"))
        tap(ViewIds.vs_red_code)
        assertTrue(ShadowDialog.getLatestDialog() is PromoCodeDialog)

        // App mode: the picker opens once the app list has loaded.
        tap(ViewIds.vs_app_mode)
        // The loading overlay shows first while the app list loads.
        assertTrue(app.latestPopupWindow is LoadingPopup)
        Thread.sleep(500)
        idle()
        // After the real half-second wait and a looper run, the app picker replaces the overlay.
        assertTrue(app.latestPopupWindow is AppListPopup)

        // A device without a mail app.
        app.checkActivities(true)
        tap(ViewIds.vs_help_us)
        assertEquals(activity.getString(ResourceStrings.str_global_no_email_client), ShadowToast.getTextOfLatestToast())
        // Nor a store app, nor a browser for market links: the update row opens nothing and the menu goes on.
        tap(ViewIds.vs_update)
        // Nothing is started, and the tap ends without an exception.
        assertEquals(null, started())
    }
}
