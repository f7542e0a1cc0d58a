/*
 * Checks under Robolectric that KTSettings and AppPrefs.INSTANCE start at their defaults, read
 * back what is written, and keep it in KtApi.gSp under each property's own name.
 */
package com.quamevel.vpn.global.settings

import app.data.AppPrefs
import app.support.KtApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KTSettingsTest {
    @Test
    fun settingsAreStoredAndReadBack() {
        // These default checks come before any write, so they see the stored values as the test
        // starts.
        assertFalse(KTSettings.autoConnectWhenStartup)
        assertEquals(5, KTSettings.luckyDrawChanceCount)
        KTSettings.autoConnectWhenStartup = true
        KTSettings.luckyDrawChanceCount = 2
        KTSettings.proxyApps = "a.b\nc.d"
        KTSettings.usedPromoCodes = arrayOf("x")
        KTSettings.setHostFailedCount("h", 3)
        assertTrue(KTSettings.autoConnectWhenStartup)
        assertEquals(2, KTSettings.luckyDrawChanceCount)
        assertEquals("a.b\nc.d", KTSettings.proxyApps)
        // The array becomes a list because assertEquals on two arrays compares their references,
        // not their items.
        assertEquals(listOf("x"), KTSettings.usedPromoCodes!!.toList())
        assertEquals(3L, KTSettings.getHostFailedCount("h"))
        assertTrue(KtApi.gSp.getBoolean("autoConnectWhenStartup", false))

        assertTrue(AppPrefs.INSTANCE.isPushNotificationEnabled)
        AppPrefs.INSTANCE.lastOpenCode = 7
        AppPrefs.INSTANCE.firstOpenTime = 9L
        AppPrefs.INSTANCE.fiveStarSetYet = true
        assertEquals(7, AppPrefs.INSTANCE.lastOpenCode)
        assertEquals(9L, AppPrefs.INSTANCE.firstOpenTime)
        assertTrue(AppPrefs.INSTANCE.fiveStarSetYet)
        assertEquals(7, KtApi.gSp.getInt("lastOpenCode", 0))
    }
}
