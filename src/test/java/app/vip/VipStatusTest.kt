/*
 * Sets the subscription flag and the VIP start and end times in KTSettings, then checks VipStatus.
 * VIP counts as active when the user is subscribed, or when the current time lies inside the
 * start–end window. Booster eligibility also reads the app's install time from the package manager
 * and the last booster day.
 */
package app.vip

import app.support.KtApi
import com.quamevel.vpn.global.settings.KTSettings
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class VipStatusTest {
    private val now = System.currentTimeMillis()

    private fun vip(subscribed: Boolean, start: Long, end: Long) {
        KTSettings.isSubscribe = subscribed
        KTSettings.vipStartTime = start
        KTSettings.vipEndTime = end
    }

    @Test
    fun vipFollowsTheSubscriptionAndTheVipWindow() {
        vip(false, now - 60_000, now + 60_000)
        assertTrue(VipStatus.isVipActive())
        // An end one millisecond before now already counts as expired, and a window starting a
        // minute ahead is not yet active.
        vip(false, now - 60_000, now - 1)
        assertFalse(VipStatus.isVipActive())
        vip(false, now + 60_000, now + 120_000)
        assertFalse(VipStatus.isVipActive())
        vip(true, now - 60_000, now - 1)
        assertTrue(VipStatus.isVipActive())
    }

    @Test
    fun boosterNeedsVipOrAnInstallOlderThanTenMinutesNotBoostedToday() {
        val info = shadowOf(KtApi.gContext.packageManager).getInternalMutablePackageInfo(KtApi.gContext.packageName)
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        vip(false, now - 60_000, now - 1)
        KTSettings.lastBoosterDay = -1
        info.firstInstallTime = now - 60_000
        assertFalse(VipStatus.isBoosterEligible())
        // An install one minute old is refused and one eleven minutes old is allowed.
        info.firstInstallTime = now - 11 * 60_000
        assertTrue(VipStatus.isBoosterEligible())
        KTSettings.lastBoosterDay = today
        assertFalse(VipStatus.isBoosterEligible())
        // A subscription skips the install-age check, so an install at the current time still
        // passes.
        vip(true, now - 60_000, now - 1)
        info.firstInstallTime = now
        assertTrue(VipStatus.isBoosterEligible())
    }
}
