/*
 * Opens the five-star dialog for a user whose first open was three days ago and taps OK. It then
 * checks the store listing intent, the saved flag and that the dialog closed.
 */
package app.popup

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import app.data.AppPrefs
import app.support.KtApi
import app.ui.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FiveStarDialogTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * FiveStarDialog is a MessageDialog, so this click helper serves it.
     */
    private fun MessageDialog.click(id: Int) = findViewById<View>(id)!!.performClick()

    @Test
    fun fiveStarOkOpensTheStoreListing() {
        // 3 × 86,400,000 ms is three days, which the label shows as "3 days".
        AppPrefs.instance.firstOpenTime = System.currentTimeMillis() - 3 * 86_400_000L
        val dialog = FiveStarDialog(activity)
        dialog.show()
        assertTrue(dialog.labelView.text.contains("3 days"))
        dialog.click(ViewIds.tv_dialog_ok)

        // The intent is started from the application context, so the application's shadow records
        // it.
        val store = shadowOf(KtApi.gContext as Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The referrer value is URL-encoded, with "=" written as %3D.
        assertEquals("market://details?id=${activity.packageName}&referrer=utm_source%3D${activity.packageName}", store.dataString)
        assertTrue(AppPrefs.instance.fiveStarSetYet)
        assertFalse(dialog.isShowing)
    }
}
