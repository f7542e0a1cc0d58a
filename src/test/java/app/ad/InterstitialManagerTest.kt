/*
 * Checks that an interstitial loads and shows once per gap while daily quota remains. Each show
 * reduces the quota and logs a show event, and the ad reloads after closing. Each test configures
 * ads through AdTestConfig and keeps an activity running.
 */
package app.ad

import android.app.Activity
import app.ad.AdTestConfig.idle
import app.support.KtApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InterstitialManagerTest {
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * Filled by the listener that loaded attaches, in callback order.
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        AdTestConfig.start(folder)
        // An ad shows only while an activity of the app runs.
        Robolectric.buildActivity(Activity::class.java).setup()
    }

    private fun loaded(placement: String) = InterstitialManager(placement).apply {
        adListener = object : AdListener() {
            override fun onAdLoaded() { events += "loaded" }
            override fun onAdOpened() { events += "opened" }
            override fun onAdClosed() { events += "closed" }
        }
        loadAds()
        // Idling runs the load callbacks, so the ad is ready when loaded returns.
        idle()
    }

    @Test
    fun showsTheTopAdWithinGapAndQuotaThenReloadsAfterClose() {
        val manager = loaded("resume_interstitial")
        assertEquals(listOf("loaded"), events)
        assertTrue(manager.isReadyToShow)
        val quota = KtApi.interstitialQuota
        manager.showAd()
        idle()
        assertEquals(listOf("loaded", "opened", "closed"), events)
        assertEquals(quota - 1, KtApi.interstitialQuota)
        assertEquals(1, AdTestConfig.events("fb_inters_show").size)

        // Reloaded 1 s after the close; the next show waits for the 20 s gap (wall-clock time).
        idle(1)
        assertEquals(listOf("loaded", "opened", "closed", "loaded"), events)
        assertFalse(manager.isReadyToShow)
        manager.showAd()
        idle()
        // Still four events: a show inside the gap is ignored.
        assertEquals(4, events.size)
        // Moving the last show 20 000 ms back makes the gap look elapsed without waiting.
        InterstitialManager.lastShowTime -= 20_000
        manager.showAd()
        idle()
        assertEquals(listOf("opened", "closed"), events.subList(4, events.size))
        assertEquals(2, AdTestConfig.events("fb_inters_show").size)
    }

    @Test
    fun noAdShowsOnceTodaysQuotaIsUsed() {
        // Using up every unit of today's quota means the next show must be refused.
        repeat(KtApi.interstitialQuota) { KtApi.useInterstitialQuota() }
        val manager = loaded("switch_interstitial")
        manager.showAd()
        idle()
        assertFalse("opened" in events)
        // The refused ad stays loaded for a later show.
        assertTrue(manager.hasLoadedAd())
    }
}
