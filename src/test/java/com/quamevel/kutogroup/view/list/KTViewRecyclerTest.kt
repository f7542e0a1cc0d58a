/*
 * Covers KTViewRecycler: the layout manager chosen from attributes, the empty view switching, and
 * checking and dragging rows through a SelectableListFragment. Rows serves a copy of its list on
 * each load, so rows added later appear only after another refresh. load asks for a refresh, then
 * alternates short sleeps with main-looper runs until loading is false.
 */
package com.quamevel.kutogroup.view.list

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.selection.list.LayoutManagerFactory
import app.selection.list.SelectionTouchCallback
import app.selection.list.adapter.SelectableListFragment
import app.ui.list.LayoutViewHolder
import com.quamevel.vpn.tm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KTViewRecyclerTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    class Rows(val data: ArrayList<String>) : SelectableListFragment<LayoutViewHolder, String>() {
        override fun dataSource(): () -> ArrayList<String> = { ArrayList(data) }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LayoutViewHolder(parent, R.layout.view_empty)
    }

    private fun attrs(vararg pairs: Pair<Int, String>) =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    private fun load(adapter: Rows) {
        adapter.refresh(true)
        while (adapter.loading) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun layoutComesFromTheAttributes() {
        // grid with numColumns 3 gives a span of 3, and horizontal gives a horizontal linear
        // manager. With no attributes the manager is not a grid.
        val grid = KTViewRecycler(activity, attrs(R.attr.layoutFlag to "grid", R.attr.numColumns to "3"))
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        val row = KTViewRecycler(activity, attrs(R.attr.orientation to "horizontal"))
        assertEquals(LinearLayoutManager.HORIZONTAL, (row.layoutManager as LinearLayoutManager).orientation)
        assertTrue(KTViewRecycler(activity).layoutManager !is GridLayoutManager)
    }

    @Test
    fun emptyViewShowsWhileThereAreNoRowsAndRowsCanBeCheckedAndDragged() {
        // The empty view shares the list's parent and is found through the emptyViewID reference
        // to its id.
        val empty = View(activity).apply { id = R.id.ve_list_empty }
        val list = KTViewRecycler(activity, attrs(R.attr.emptyViewID to "@id/ve_list_empty", R.attr.canDrag to "true"))
        activity.setContentView(FrameLayout(activity).apply { addView(empty); addView(list, ViewGroup.LayoutParams(400, 600)) })
        val adapter = Rows(arrayListOf())
        list.adapter = adapter
        load(adapter)
        // With no rows the empty view shows and the list hides; after three rows load, the two
        // swap.
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, list.visibility)

        adapter.data.addAll(listOf("a.com", "b.com", "c.com"))
        load(adapter)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, empty.visibility)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(3, list.childCount)

        var changes = 0
        adapter.onSelectionChanged = { changes++ }
        list.getChildAt(1).findViewById<View>(R.id.fl_check_area)!!.performClick()
        assertEquals(true, adapter.checkedStates[1])
        assertEquals(1, changes)

        // canDrag attached the touch helper; a drag step moves the row with its check.
        assertEquals(1, list.itemDecorationCount)
        val callback = SelectionTouchCallback(LayoutManagerFactory(list))
        // Moving position 1 onto position 0 swaps a.com and b.com, and the checked state moves
        // with b.com from index 1 to 0.
        callback.onMove(list, list.findViewHolderForAdapterPosition(1)!!, list.findViewHolderForAdapterPosition(0)!!)
        assertEquals(listOf("b.com", "a.com", "c.com"), adapter.items)
        assertEquals(true, adapter.checkedStates[0])
        assertEquals(false, adapter.checkedStates[1])
    }
}
