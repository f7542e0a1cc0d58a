/*
 * Feeds remote settings a version code and an HTML note, then opens the update dialog. It checks
 * that the note shows as plain text, and that Later with ignore ticked stores the version and
 * closes the dialog.
 */
package app.popup

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.data.AppPrefs
import app.data.RemoteSettings
import app.ui.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun MessageDialog.click(id: Int) = findViewById<View>(id)!!.performClick()

    @Test
    fun updateShowsTheNotesAndLaterWithIgnoreTickedStoresTheVersion() {
        RemoteSettings.setMaps(hashMapOf("_current_version_code" to 1010L, "_current_version_description" to "<b>Faster</b>"))
        val dialog = UpdateDialog(activity)
        dialog.show()
        // The tags of "<b>Faster</b>" are rendered, not shown, leaving the text "Faster".
        assertEquals("Faster", dialog.findViewById<TextView>(ViewIds.tv_update_content)!!.text.toString())
        dialog.click(ViewIds.ly_update_ignore_check)
        dialog.click(ViewIds.tv_dialog_cancel)

        // The stored ignore code is the remote version code 1010.
        assertEquals(1010, AppPrefs.instance.ignoreNotificationUpdateCode)
        assertFalse(dialog.isShowing)
    }
}
