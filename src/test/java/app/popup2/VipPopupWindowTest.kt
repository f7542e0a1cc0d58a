/*
 * Checks the VIP popup against prices in remote settings and against purchases added through
 * TestPurchases. Setup writes weekly, monthly and yearly prices of 3, 9 and 49 into the fee_config
 * setting and gets the BillingManager instance. It then builds and shows the window, running the
 * main looper after each step, and the shown prices must come from that config. Tests either tap
 * plans and read the log file, or add a purchase and watch the window close. The after hook
 * removes every purchase so the next test starts unsubscribed.
 */
package app.popup2

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.billing.BillingManager
import app.data.RemoteSettings
import app.support.KtApi
import com.android.billingclient.api.TestPurchases
import com.quamevel.vpn.tm.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import org.robolectric.annotation.Config
import app.support.TestApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class VipPopupWindowTest {
    private lateinit var window: VipPopupWindow

    /**
     * Advances the main looper by one second of clock time, so posted and delayed UI work due by
     * then runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun <T : View> view(id: Int): T = window.contentView.findViewById<T>(id)!!

    @Before
    fun showTheScreen() {
        // Written before the window is built so its labels use these numbers: vpnWeekly 3 becomes
        // "Weekly: $3".
        RemoteSettings.setMaps(hashMapOf("fee_config" to """{"vpnWeekly":3,"vpnMonthly":9,"vpnYearly":49}"""))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        BillingManager.getInstance()
        idle()
        window = VipPopupWindow(activity)
        window.setupContent()
        idle()
    }

    @After
    fun removeTestPurchases() = TestPurchases.clear()

    @Test
    fun showsThePlansWithPricesFromFeeConfigAndClosesFromTheBar() {
        assertTrue(window.isShowing)
        assertEquals("Weekly: \$3", view<TextView>(R.id.tv_vip_weekly).text.toString())
        assertEquals("Monthly: \$9", view<TextView>(R.id.tv_vip_monthly).text.toString())
        assertEquals("Yearly: \$49", view<TextView>(R.id.tv_vip_yearly).text.toString())
        assertTrue(view<View>(R.id.ly_vip_weekly).isSelected)
        view<View>(R.id.fl_left_view).performClick()
        idle()
        assertFalse(window.isShowing)
    }

    @Test
    fun aTapOnEachPlanStartsItsBillingFlowWhichEndsUnpaid() {
        // The subscribe button comes last and expects vpn_monthly because the monthly tap just
        // before it left the monthly plan selected.
        val taps = listOf(R.id.ly_vip_weekly to "vpn_weekly", R.id.ly_vip_yearly to "vpn_yearly",
            R.id.ly_vip_monthly to "vpn_monthly", R.id.tv_vip_subscribe to "vpn_monthly")
        for ((id, sku) in taps) {
            // Log length before the tap; only text written after this mark is searched, so each
            // pass checks only its own billing attempt.
            val mark = KtApi.logFile.length().toInt()
            view<View>(id).performClick()
            idle()
            val log = KtApi.logFile.readText().substring(mark)
            assertTrue(log, log.contains("launchBillingFlow, responseCode=3 (No payment can be made for $sku here"))
            assertTrue(log, log.contains("purchase other error"))
        }
        assertTrue(view<View>(R.id.ly_vip_monthly).isSelected)
        assertFalse(view<View>(R.id.ly_vip_weekly).isSelected)
        assertTrue(window.isShowing)
        assertFalse(BillingManager.getInstance().isSubscribed)
    }

    @Test
    fun aPurchaseTheTestAddsClosesTheScreenWithTheSuccessToast() {
        TestPurchases.add("vpn_yearly")
        idle()
        assertFalse(window.isShowing)
        assertEquals("Subscribed. Thank you!", ShadowToast.getTextOfLatestToast())
    }
}
