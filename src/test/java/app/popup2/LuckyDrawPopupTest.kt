/*
 * Spins the lucky draw with all gift weight on the third prize and one chance left. It checks the
 * spent chance, the prize shown after the spin, two days of VIP counted from now and
 * keep-connection turned on. Closing the result and tapping again with no chance left only shows a
 * toast.
 */
package app.popup2

import android.app.Activity
import android.os.Looper
import android.view.View
import app.data.RemoteSettings
import com.quamevel.vpn.global.settings.KTSettings
import com.quamevel.vpn.tm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LuckyDrawPopupTest {
    @Test
    fun theWheelSpinsSpendsTheDaysChancesAndAwardsByTheLuckGiftWeights() {
        // All the weight on the two-day prize.
        RemoteSettings.setMaps(hashMapOf("luck_gift_1" to "{\"g0\":0,\"g1\":0,\"g2\":100,\"g3\":0}"))
        KTSettings.luckyDrawChanceCount = 1
        // The VIP end is in the past, so the prize counts from now.
        KTSettings.vipEndTime = 0
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val popup = LuckyDrawPopup(activity)
        popup.showAtRoot()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(popup.isShowing)
        assertEquals("Chances left today: 1", popup.tvLuckyDrawLabel.text.toString())

        popup.ivLuckyDrawGo.performClick()
        // The chance is spent at the tap, before the spin ends.
        assertEquals(0, KTSettings.luckyDrawChanceCount)
        assertEquals("Chances left today: 0", popup.tvLuckyDrawLabel.text.toString())
        // Four simulated seconds let the spin finish and the result show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        assertEquals(View.VISIBLE, popup.llResult.visibility)
        assertEquals(activity.getString(R.string.str_lucky_draw_gift2), popup.tvLuckyDrawResult.text.toString())
        // Milliseconds to hours, then to days: 172,800,000 ms gives 2.0. The tolerance of 0.01
        // days is about 14 minutes.
        val daysLeft = (KTSettings.vipEndTime - System.currentTimeMillis()) / 3_600_000.0 / 24
        assertEquals(2.0, daysLeft, 0.01)
        assertTrue(KTSettings.keepConnectionAfterScreenOff)

        // Back to the wheel: with no chance left a tap only says so.
        popup.ivLuckyDrawClose.performClick()
        popup.ivLuckyDrawGo.performClick()
        assertEquals("Chances left today: 0", ShadowToast.getTextOfLatestToast())
        // The count stays at zero and does not go negative.
        assertEquals(0, KTSettings.luckyDrawChanceCount)
    }
}
