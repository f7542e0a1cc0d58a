/*
 * Tests the loading overlay with a Step listener whose payload blocks until the test releases it.
 * show opens the overlay and runs the main looper. finish releases the payload and waits until it
 * has returned, then allows 100 ms for the result to arrive before running the main looper so the
 * overlay reacts. A Unit payload closes the overlay and fires the event once; a false payload
 * leaves it up with no event.
 */
package app.popup

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoadingPopupTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private class Step(private val payload: Any?) : LoadingPopup.DialogListener {
        val release = CountDownLatch(1)
        val ran = CountDownLatch(1)
        var events = 0
        override fun getPayload(): Any? {
            // Waits at most five seconds, so a test that never releases it does not hang.
            release.await(5, TimeUnit.SECONDS)
            ran.countDown()
            return payload
        }
        // Counts how often the overlay ran the event.
        override fun onEvent() { events++ }
    }

    private fun show(step: Step): LoadingPopup {
        val popup = LoadingPopup(activity, step)
        popup.showWithPadding()
        shadowOf(Looper.getMainLooper()).idle()
        return popup
    }

    private fun finish(step: Step) {
        step.release.countDown()
        assertTrue(step.ran.await(5, TimeUnit.SECONDS))
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theOverlayStaysUntilItsPayloadIsDoneThenClosesAndRunsTheEvent() {
        val step = Step(Unit)
        val popup = show(step)
        assertTrue(popup.isShowing)
        // A back press or outside tap cannot close it while the payload runs.
        popup.dismiss()
        assertTrue(popup.isShowing)

        finish(step)
        assertFalse(popup.isShowing)
        assertEquals(1, step.events)
    }

    @Test
    fun aPayloadOtherThanTrueOrUnitLeavesTheOverlayUp() {
        val step = Step(false)
        val popup = show(step)
        finish(step)
        assertTrue(popup.isShowing)
        assertEquals(0, step.events)
    }
}
