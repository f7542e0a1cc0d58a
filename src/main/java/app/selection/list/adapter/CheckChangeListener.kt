/*
 * Passes a SelectableLayout's check toggle to the host: it stores the flag under the row holder's
 * adapter position, then calls onSelectionChanged.
 */
package app.selection.list.adapter

import app.ui.list.LayoutViewHolder
import app.ui.widget.SelectableLayout

class CheckChangeListener(val host: SelectableListFragment<*, *>) : (SelectableLayout, Boolean) -> Unit {

  override operator fun invoke(v: SelectableLayout, checked: Boolean) {
    val holder = v.tag as LayoutViewHolder
    host.checkedStates[holder.adapterPosition] = checked
    host.onSelectionChanged?.invoke()
  }
}
