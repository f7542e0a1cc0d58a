/*
 * Loads KTAdView banners for named placements against the ad test config, which each test sets up
 * fresh, and counts every onShow. The higher-priority network's banner must appear on the first
 * idle and stay alone. A placement that only the lower network serves shows nothing until idle(2).
 */
package com.quamevel.ktad

import android.app.Activity
import app.ad.AdListener
import app.ad.AdSize2
import app.ad.AdTestConfig
import app.ad.AdTestConfig.idle
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KTAdViewTest {
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * Shared by every view a test builds, so it counts shows across all placements.
     */
    private var shown = 0

    @Before
    fun setUp() = AdTestConfig.start(folder)

    private fun adView(placement: String): KTAdView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return KTAdView(activity).apply {
            setPlacement(placement)
            setAdSize(AdSize2.BANNER)
            setAdListener(object : AdListener() {
                override fun onShow() {
                    shown++
                }
            })
            activity.setContentView(this)
            loadAds()
        }
    }

    @Test
    fun highestPriorityLoadedBannerShowsAtOnceAndTellsTheListener() {
        val view = adView("home_banner")
        idle()
        assertEquals(1, view.childCount)
        assert(view.getChildAt(0) is com.facebook.ads.AdView)
        assertEquals(1, shown)
        // A further idle(2) must not add a second child or a second show once the top banner is
        // in.
        idle(2)
        assertEquals(1, view.childCount)
        assertEquals(1, shown)
    }

    @Test
    fun placementWithoutUnitIdIsLoggedAndALowerBannerWaitsTwoSeconds() {
        val lucky = adView("lucky_draw_banner")
        val none = adView("no_banner")
        idle()
        // Audience Network has no unit id for the lucky draw; nothing at all is set for no_banner.
        assertEquals(3, AdTestConfig.events("placement_not_found").size)
        assertEquals(0, lucky.childCount)
        idle(2)
        assert(lucky.getChildAt(0) is com.google.android.gms.ads.AdView)
        assertEquals(0, none.childCount)
        // One show in total, because only the lucky draw view ever displays a banner.
        assertEquals(1, shown)
    }
}
