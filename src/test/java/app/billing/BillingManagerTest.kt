/*
 * Checks the billing singleton. It connects and reports no subscription when there are no
 * purchases. A purchase added through TestPurchases is acknowledged, marks the subscription and
 * reaches the registered listeners.
 */
package app.billing

import android.os.Looper
import app.support.KtApi
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.TestPurchases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.support.TestApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class BillingManagerTest {
    /**
     * Every read of manager idles the main looper, so pending client callbacks have run first.
     */
    private val manager get() = BillingManager.getInstance().also { shadowOf(Looper.getMainLooper()).idle() }

    @After
    fun removeTestPurchases() = TestPurchases.clear()

    @Test
    fun connectsReportsNotSubscribedAndAcknowledgesNothing() {
        // Only log text written after this length is checked, so lines from earlier tests do not
        // count.
        val logged = KtApi.logFile.length()
        assertTrue(manager.isReady)
        assertFalse(manager.isSubscribed)
        val log = KtApi.logFile.readText().substring(logged.toInt())
        assertTrue(log.contains("subscribe not valid"))
        assertFalse(log.contains("acknowledge"))
    }

    @Test
    fun aPurchaseTheTestAddsIsSubscribedAcknowledgedAndHandedToTheListeners() {
        val seen = ArrayList<Purchase>()
        val listener: (Purchase) -> Unit = { seen.add(it) }
        manager.purchaseListeners.add(listener)
        // The singleton outlives the test, so the listener is removed in finally even when an
        // assertion fails.
        try {
            TestPurchases.add("vpn_monthly")
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("test-token-vpn_monthly", seen.single().purchaseToken)
            assertTrue(manager.isSubscribed)
            assertTrue(manager.billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList.single().isAcknowledged)
        } finally {
            manager.purchaseListeners.remove(listener)
        }
    }
}
