/*
 * Lets rows of a RecyclerView be dragged, and keeps a SelectableListFragment adapter's
 * checkedStates map and items list in the same order as the rows on screen. onMove shifts the
 * checked flags of every position between the source and the target, rotates the matching slice of
 * items and then calls notifyItemMoved. getMovementFlags picks the drag and swipe directions from
 * the layout manager. Swipes change no data and only rebind the row.
 */
package app.selection.list

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.selection.list.adapter.SelectableListFragment
import app.ui.list.RecyclerViewHolder
import java.util.Collections

/**
 * The host's `$recycler` is the list whose adapter onMove reorders and onSwiped refreshes.
 */
class SelectionTouchCallback(val host: LayoutManagerFactory) :
    ItemTouchHelper.Callback() {

    /**
     * With long-press drag off, ItemTouchHelper starts a drag only when startDrag is called for a
     * holder.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    /**
     * Example with a move from 1 to 4: states[1..3] take the values of [2..4], states[4] takes the
     * old states[1], and the items in slice 1..4 rotate by -1, so the item at 1 ends up at 4.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val adapterPosition: Int = viewHolder.adapterPosition
        val adapterPosition2: Int = target.adapterPosition
        val holder: RecyclerViewHolder = viewHolder as RecyclerViewHolder
        val targetHolder: RecyclerViewHolder = target as RecyclerViewHolder
        val adapter: RecyclerView.Adapter<*>? = host.`$recycler`.adapter
        if (adapter is SelectableListFragment<*, *>) {
            val selectableAdapter: SelectableListFragment<*, *> = adapter
            val states = selectableAdapter.checkedStates
            // The flag is read before the loops because they overwrite this entry, and a missing
            // key counts as unchecked.
            val movedChecked = states.get(adapterPosition) == true
            // shift the checked states of the items between both positions
            if (adapterPosition < adapterPosition2) {
                var position: Int = adapterPosition
                val end = adapterPosition2
                while (position < end) {
                    states.set(position, states[position + 1] == true)
                    position++
                }
            } else if (adapterPosition >= adapterPosition2 + 1) {
                var position = adapterPosition
                // Example with a move from 4 to 1: states[4]=[3], [3]=[2], [2]=[1], and the loop
                // stops after it writes position to+1, which is 2.
                while (true) {
                    states.set(position, states[position - 1] == true)
                    if (position == adapterPosition2 + 1) {
                        break
                    }
                    position--
                }
            }
            states.set(adapterPosition2, movedChecked)
            // A rotation by 1 moves the last element of the slice to its front, which matches an
            // upward move.
            Collections.rotate(selectableAdapter.items.subList(Math.min(adapterPosition, adapterPosition2), Math.max(adapterPosition, adapterPosition2) + 1), if (adapterPosition < adapterPosition2) -1 else 1)
            selectableAdapter.notifyItemMoved(adapterPosition, adapterPosition2)
        }
        // The method returns true in every case, so ItemTouchHelper treats each move as made.
        return true
    }

    /**
     * A grid can be dragged in all four directions and has no swipe; 0 disables both for other
     * layout managers.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
        return if (layoutManager is GridLayoutManager) {
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
        } else if (layoutManager is LinearLayoutManager) {
            // drag along the list's orientation, swipe across it
            val orientation = layoutManager.orientation
            // In LinearLayoutManager, 0 is HORIZONTAL and 1 is VERTICAL.
            if (orientation == 0) {
                makeMovementFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, ItemTouchHelper.UP or ItemTouchHelper.DOWN)
            } else if (orientation == 1) {
                makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
            } else {
                makeMovementFlags(0, 0)
            }
        } else {
            0
        }
    }

    /**
     * Swipes are accepted, but nothing is removed or changed; the row is redrawn in place.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        host.`$recycler`.adapter?.notifyItemChanged(viewHolder.adapterPosition)
    }
}
