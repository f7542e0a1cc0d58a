/*
 * Checks the message dialog's title, body and button wiring, and how a custom view and empty
 * button texts change its layout.
 */
package app.popup

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageDialogTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Looks up a view of the shown dialog as a TextView; fails if the id is absent.
     */
    private fun MessageDialog.text(id: Int) = findViewById<TextView>(id)!!

    @Test
    fun opensWithTitleAndBodyAndEachButtonRunsItsHandler() {
        val dialog = MessageDialog(activity)
        val calls = mutableListOf<String>()
        dialog.title = "Title"
        dialog.body = "Body"
        // TRUE keeps the dialog open; anything else closes it.
        dialog.confirmHandler = { _: MessageDialog -> calls += "ok"; true }
        // Null is anything other than TRUE, so cancel closes the dialog.
        dialog.cancelHandler = { _: MessageDialog -> calls += "cancel"; null }
        dialog.show()

        // A set title makes the title view visible.
        assertEquals(View.VISIBLE, dialog.text(ViewIds.tv_dialog_title).visibility)
        assertEquals("Title", dialog.text(ViewIds.tv_dialog_title).text.toString())
        assertEquals("Body", dialog.text(ViewIds.tv_dialog_body).text.toString())
        // The OK button keeps its default text when none is set.
        assertEquals("OK", dialog.text(ViewIds.tv_dialog_ok).text.toString())
        dialog.text(ViewIds.tv_dialog_ok).performClick()
        // The confirm handler returned true, so the dialog stays open.
        assertTrue(dialog.isShowing)
        dialog.text(ViewIds.tv_dialog_cancel).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(listOf("ok", "cancel"), calls)
    }

    @Test
    fun aCustomViewTakesTheBodysPlaceAndNoButtonTextHidesTheBar() {
        val dialog = MessageDialog(activity)
        val custom = TextView(activity)
        dialog.body = "Body"
        dialog.customView = custom
        dialog.setOkText(null)
        dialog.setCancelText(null)
        dialog.show()
        // Shown twice to check that a second show does not add the custom view again: the
        // container still has exactly one child.
        dialog.show()

        val container = dialog.findViewById<ViewGroup>(ViewIds.fl_custom_container)!!
        assertEquals(1, container.childCount)
        assertSame(custom, container.getChildAt(0))
        // With both button texts null, the whole bottom bar is hidden.
        assertEquals(View.GONE, dialog.findViewById<View>(ViewIds.ly_dialog_bottom_bar)!!.visibility)
    }
}
