/*
 * Builds the custom KT views from attribute sets and checks what each attribute shows and what
 * taps do. attrs turns attribute-to-value pairs, resource references included, into an
 * AttributeSet. runAnimations advances the main looper 400 ms so running animations finish. Each
 * test gets a new activity because JUnit makes a new instance per test.
 */
package com.quamevel.kutogroup.view

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quamevel.vpn.tm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class KTViewsTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun attrs(vararg pairs: Pair<Int, String>) =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!

    private fun runAnimations() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

    @Test
    fun navigationBarAppliesItsAttributesAndRunsItsActions() {
        val bar = KTViewNavigation(activity, attrs(
            R.attr.leftIcon to "@drawable/ic_settings_right_arrow",
            R.attr.title to "@string/str_home_auto_select"))
        assertEquals("Auto select", bar.v<TextView>(R.id.tv_center_text).text.toString())
        assertNotNull(bar.v<ImageView>(R.id.iv_left_icon).drawable)

        var clicked: View? = null
        bar.setRightClickListener { clicked = it }
        bar.v<View>(R.id.fl_right_view).performClick()
        assertSame(bar.v<View>(R.id.fl_right_view), clicked)

        // A left icon means back.
        bar.v<View>(R.id.fl_left_view).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun settingsRowShowsArrowSwitchAndRedPoint() {
        // The action "arrow" shows the arrow icon and hides the switch; "sw" shows the switch, and
        // giving desc makes the description line visible.
        val arrow = KTViewSettings(activity, attrs(R.attr.action to "arrow", R.attr.title to "@string/str_home_auto_select"))
        assertNotNull(arrow.v<ImageView>(R.id.iv_settings_icon).drawable)
        assertEquals("Auto select", arrow.v<TextView>(R.id.tv_settings_title).text.toString())
        assertEquals(View.GONE, arrow.v<View>(R.id.sw_settings_switch).visibility)

        val row = KTViewSettings(activity, attrs(R.attr.action to "sw", R.attr.desc to "@string/str_home_fastest_server"))
        assertEquals(View.VISIBLE, row.v<View>(R.id.sw_settings_switch).visibility)
        assertEquals(View.VISIBLE, row.v<View>(R.id.tv_settings_desc).visibility)
        var reported: Boolean? = null
        row.setCheckStateListener { _, checked -> reported = checked }
        // A tap anywhere on the row toggles its switch, and the listener's value is read only
        // after the animation ends.
        row.performClick()
        runAnimations()
        assertTrue(row.isChecked)
        assertEquals(true, reported)

        assertEquals(View.GONE, row.v<View>(R.id.v_red_point).visibility)
        row.setRedPoint(true)
        assertEquals(View.VISIBLE, row.v<View>(R.id.v_red_point).visibility)
    }

    @Test
    fun switchAnimatesItsKnobAndTellsTheListenerWhenItEnds() {
        val switch = KTViewSwitch(activity)
        val states = mutableListOf<Boolean>()
        switch.setCheckStateListener { _, checked -> states.add(checked) }
        // checked flips at once, but the listener hears nothing until the knob animation ends,
        // with offset 1 for on and 0 for off.
        switch.performClick()
        assertTrue(switch.checked)
        assertTrue(states.isEmpty())
        runAnimations()
        assertEquals(1f, switch.offset)
        assertEquals(listOf(true), states)

        switch.performClick()
        runAnimations()
        assertEquals(0f, switch.offset)
        assertEquals(false, states.last())
    }

    @Test
    fun inputFiltersCharactersAndClearsOnATapOfTheIcon() {
        val input = KTViewInput(activity, attrs(R.attr.filter to "0123456789."))
        input.setText("1.5a")
        // The filter rejects the whole text when any character falls outside it: the 'a' empties
        // "1.5a" instead of only being dropped.
        assertEquals("", input.text.toString())
        // The clear icon sits in the end slot, index 2, and only while there is text.
        assertNull(input.compoundDrawablesRelative[2])
        input.setText("10.0.0.1")
        assertEquals("10.0.0.1", input.text.toString())
        assertSame(input.closeDrawable, input.compoundDrawablesRelative[2])

        activity.setContentView(input, ViewGroup.LayoutParams(300, 48))
        shadowOf(Looper.getMainLooper()).idle()
        // Events fall at y 24, the middle of the 48 px field; x 290 is 10 px from the right edge
        // of the 300 px field, where the clear icon is.
        fun touch(action: Int, x: Float) = input.onTouchEvent(
            MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 24f, 0))
        // A tap that moves past the touch slop does not clear.
        touch(MotionEvent.ACTION_DOWN, 290f)
        // The 90 px move from x 290 to 200 is what carries this gesture past the slop.
        touch(MotionEvent.ACTION_MOVE, 200f)
        touch(MotionEvent.ACTION_UP, 200f)
        assertEquals("10.0.0.1", input.text.toString())
        touch(MotionEvent.ACTION_DOWN, 290f)
        touch(MotionEvent.ACTION_UP, 290f)
        assertEquals("", input.text.toString())
        assertNull(input.compoundDrawablesRelative[2])
    }

    @Test
    fun emptyViewHidesWhatHasNoText() {
        val empty = KTViewEmpty(activity, attrs(R.attr.label to "@string/str_home_list_empty"))
        assertEquals("No servers yet", empty.v<TextView>(R.id.tv_empty_label).text.toString())
        assertEquals(View.VISIBLE, empty.v<View>(R.id.tv_empty_label).visibility)
        assertEquals(View.GONE, empty.v<View>(R.id.tv_empty_btn).visibility)
        // With no button label and no icon attribute, the button stays gone and the icon has no
        // drawable.
        assertFalse(empty.v<ImageView>(R.id.iv_empty_icon).drawable != null)
    }
}
