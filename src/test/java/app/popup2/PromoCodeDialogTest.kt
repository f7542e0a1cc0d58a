/*
 * Tests the promo code dialog. A typed code confirmed with OK ends in a toast of the warning
 * string and a closed dialog. With camera permission granted, the scan button starts the scanner
 * activity for a result and closes the dialog.
 */
package app.popup2

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import app.ui.ViewIds
import com.quamevel.vpn.tm.R
import com.zbar.lib.CaptureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import app.support.TestApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class PromoCodeDialogTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun aTypedCodeIsCheckedByPromoCodeAndItsVerdictToasted() {
        val dialog = PromoCodeDialog(activity)
        dialog.show()
        // A 16-character mixed-case code typed into the input.
        dialog.findViewById<EditText>(ViewIds.vi_promo_code)!!.setText("AbCdEfGh12345678")
        dialog.findViewById<View>(ViewIds.tv_dialog_ok)!!.performClick()

        assertEquals(activity.getString(R.string.str_promo_warning), ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theScanButtonOpensTheScannerOnceTheCameraIsAllowed() {
        // Granted up front, so this test covers the path where the camera is allowed.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val dialog = PromoCodeDialog(activity)
        dialog.show()
        dialog.findViewById<View>(ViewIds.iv_promo_code_scan)!!.performClick()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, started.intent.component!!.className)
        // The scanner is started for a result with request code 2.
        assertEquals(2, started.requestCode)
        assertFalse(dialog.isShowing)
    }
}
