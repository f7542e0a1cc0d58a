/*
 * Builds a SelectableLayout 400 px wide and 60 px high with view_empty as its content, then checks
 * the check area's toggling and the slide out of selection mode and back. The content container
 * starts 352 px wide: 400 minus the 48 px the row later scrolls by, which leaves 48 px for the
 * check area.
 */
package app.ui.widget

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quamevel.vpn.tm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelectableLayoutTest {
    @Test
    fun checkAreaTogglesTheRowAndSlidesAway() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = SelectableLayout(activity)
        row.setLayoutID(R.layout.view_empty)
        activity.setContentView(FrameLayout(activity).apply { addView(row, ViewGroup.LayoutParams(400, 60)) })
        shadowOf(Looper.getMainLooper()).idle()
        val container = row.findViewById<View>(R.id.fl_selectable_container)!!
        val checkArea = row.findViewById<View>(R.id.fl_check_area)!!
        assertTrue(container.findViewById<View>(R.id.tv_empty_label) != null)
        assertEquals(352, container.layoutParams.width)

        val reported = mutableListOf<Boolean>()
        // The listener gets each new state in order, so two clicks report true and then false.
        row.checkedListener = { _, checked -> reported.add(checked) }
        checkArea.performClick()
        assertTrue(row.checked)
        assertTrue(row.findViewById<View>(R.id.v_check_icon)!!.isActivated)
        checkArea.performClick()
        assertFalse(row.checked)
        assertEquals(listOf(true, false), reported)

        // Leaving selection mode scrolls the check area out and widens the content to the row.
        row.slide(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(48, row.scrollX)
        assertEquals(400, container.layoutParams.width)
        // The test expects this second call plus refreshWidth to put the row back to its starting
        // layout, with the same 0 scroll and 352 px width as before the first slide.
        row.slide(false)
        shadowOf(Looper.getMainLooper()).idle()
        SelectableLayout.refreshWidth(row)
        assertEquals(0, row.scrollX)
        assertEquals(352, container.layoutParams.width)
    }
}
