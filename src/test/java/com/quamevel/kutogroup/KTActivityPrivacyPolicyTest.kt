/*
 * Starts the privacy policy activity through its full setup and checks that its wv_web WebView has
 * JavaScript turned on and that the page it last loaded is the policy page.
 */
package com.quamevel.kutogroup

import android.webkit.WebView
import com.quamevel.vpn.tm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KTActivityPrivacyPolicyTest {
    @Test
    fun thePolicyPageOpensInItsWebView() {
        val web = Robolectric.buildActivity(KTActivityPrivacyPolicy::class.java).setup().get().findViewById<WebView>(R.id.wv_web)!!
        assertTrue(web.settings.javaScriptEnabled)
        assertEquals("https://www.app.example/policy.html", shadowOf(web).lastLoadedUrl)
    }
}
