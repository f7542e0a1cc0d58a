/*
 * RecyclerView adapter base that adds a check flag per row on top of LazyLoadAdapter.
 * checkedStates maps an adapter position to its flag. bindHolder copies the flag into each
 * SelectableLayout and attaches a CheckChangeListener, which writes toggles back and calls
 * onSelectionChanged. toggleItem flips a flag from code. refresh(true) clears every flag and
 * queues FetchDataRunnable, and refresh(false) rebinds the rows and switches between the empty
 * view and the list.
 */
package app.selection.list.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.KtApi
import app.ui.list.LayoutViewHolder
import app.ui.widget.SelectableLayout

abstract class SelectableListFragment<T : LayoutViewHolder, B> : LazyLoadAdapter<T, B>() {

    /**
     * Only a real change has any effect: each attached child that is a SelectableLayout gets
     * slide(true), and getChildAt returns null beyond the attached children, which the type check
     * skips.
     */
    var selectable: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                val list = recycler
                if (list != null) {
                    val layoutManager = list.layoutManager
                    if (layoutManager != null) {
                        val count = layoutManager.itemCount
                        for (position in 0 until count) {
                            (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                            val view = layoutManager.getChildAt(position)
                            if (view is SelectableLayout) {
                                view.slide(true)
                            }
                        }
                    }
                }
            }
        }
    open var onSelectionChanged: (() -> Unit)? = null

    @SuppressLint("UseSparseArrays")
    var checkedStates = HashMap<Int, Boolean>()
    val checkListener: (SelectableLayout, Boolean) -> Unit = CheckChangeListener(this)

    override fun refresh(reload: Boolean) {
        if (reload) {
            // The flags are cleared before the fetch so that old checks do not land on the newly
            // loaded rows.
            checkedStates.clear()
        }
        if (reload) {
            if (!loading) {
                loading = true
                KtApi.executor.execute(FetchDataRunnable(this))
            }
            return
        }
        notifyDataSetChanged()
        // With itemCount 0 only the empty view is visible, otherwise only the list is visible.
        if (emptyView != null) {
            if (itemCount == 0) {
                emptyView!!.visibility = View.VISIBLE
                recycler?.visibility = View.GONE
            } else {
                emptyView!!.visibility = View.GONE
                recycler?.visibility = View.VISIBLE
            }
        }
    }

    override fun bindHolder(holder: RecyclerView.ViewHolder) {
        val selectableHolder = holder as LayoutViewHolder
        val itemView = selectableHolder.itemView
        val layout = itemView as SelectableLayout
        // The tag lets CheckChangeListener find the holder's position.
        layout.tag = selectableHolder
        layout.checked = checkedStates[selectableHolder.adapterPosition] == true
        layout.checkedListener = checkListener
        // slide(false) is called only when the layout's selectable state differs from the
        // adapter's.
        if (selectable != layout.selectable) {
            layout.slide(false)
        }
    }

    fun toggleItem(position: Int) {
        val states = checkedStates
        val wasChecked = checkedStates[position]
        // A missing entry counts as unchecked, so the first toggle sets it to true.
        states[position] = wasChecked != true
        val list = recycler
        if (list != null) {
            val layoutManager = list.layoutManager
            if (layoutManager != null) {
                // Only a row that is on screen is updated directly and fires onSelectionChanged,
                // while an off-screen row picks up its flag when it is next bound.
                val view = layoutManager.findViewByPosition(position)
                if (view != null) {
                    (view as SelectableLayout).checked = checkedStates[position] == true
                    // The selection listener is told, as a click on the check area would.
                    val callback = onSelectionChanged
                    callback?.invoke()
                }
            }
        }
    }
}
