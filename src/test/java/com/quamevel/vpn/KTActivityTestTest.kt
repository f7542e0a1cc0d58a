/*
 * Opens KTActivityTest after starting the ad test config from a temporary folder. It checks that a
 * tap on its button, once the interstitial has loaded, records exactly one interstitial show
 * event.
 */
package com.quamevel.vpn

import app.ad.AdTestConfig
import app.ad.AdTestConfig.idle
import app.ui.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KTActivityTestTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun setUp() = AdTestConfig.start(folder)

    @Test
    fun buttonShowsTheLoadedInterstitial() {
        val activity = Robolectric.buildActivity(KTActivityTest::class.java).setup().get()
        // AdTestConfig's idle lets the ad load finish before the button is tapped.
        idle()
        activity.findCachedView(ViewIds.btn_ad_test).performClick()
        idle()
        assertEquals(1, AdTestConfig.events("fb_inters_show").size)
    }
}
