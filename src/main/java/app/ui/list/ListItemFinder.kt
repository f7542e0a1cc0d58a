/*
 * Finds the data item at a stored position in a list-like view. It supports an AbsListView backed
 * by a ProfileListAdapter, and a FlowLayout.
 */
package app.ui.list

import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import app.selection.list.adapter.ProfileListAdapter
import app.ui.widget.FlowLayout

/**
 * View Wrapper for find a specific ListView's Item
 */
open class ListItemFinder(@JvmField val rootView: View) {
    var listView: ViewGroup? = null
    /**
     * Stays -1 until a caller sets it. listView and position must both be set before selectedItem
     * is read.
     */
    var position: Int = -1

    val selectedItem: Any?
        get() {
            val adapter = if (listView != null) {
                when (listView) {
                    is AbsListView -> (listView as AbsListView).adapter as ProfileListAdapter<*, *>
                    is FlowLayout -> (listView as FlowLayout).adapter
                    else -> null
                }
            } else null

            return if (adapter != null) {
                val items = adapter.items
                // The result is null when there is no adapter, items is null or the position is
                // past the end. For example, with 3 items, position 3 gives null.
                if (items != null && position < items.size) {
                    items[position]
                } else null
            } else null
        }
}
