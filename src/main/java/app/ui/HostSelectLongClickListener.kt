/*
 * Turns on selection mode when a host row is long-pressed. The adapter becomes selectable, the
 * navigation bar shows done and check icons, and the delete view is shown with an animation. All
 * checks are cleared, and the pressed row is the only visible row marked checked.
 */
package app.ui

import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.device.ResourceHelper
import app.ui.widget.SelectableLayout
import com.quamevel.kutogroup.view.KTViewNavigation
import com.quamevel.vpn.KTActivityHostFilter
import com.quamevel.vpn.tm.R

internal class HostSelectLongClickListener(val holder: KTActivityHostFilter.HostnameViewHolder) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        if (!holder.getHostnameAdapter().selectable) {
            // Because of the guard above, this always sets selectable to true.
            holder.getHostnameAdapter().selectable = !holder.getHostnameAdapter().selectable

            holder.getItemContainer()?.findViewById<KTViewNavigation>(ViewIds.nb_navigation_bar)?.setRightDrawable(ResourceHelper.getDrawable(R.drawable.ic_settings_done))
            holder.getItemContainer()?.findViewById<KTViewNavigation>(ViewIds.nb_navigation_bar)?.setLeftDrawable(ResourceHelper.getDrawable(R.drawable.drawable_check))

            if (holder.getDeleteView() != null) {
                holder.getDeleteView()!!.visibility = View.VISIBLE
                holder.getDeleteView()?.startAnimation(AnimationUtils.loadAnimation(v!!.context, R.anim.m).apply {
                    setAnimationListener(PaddingAnimationListener(this@HostSelectLongClickListener))
                })
            }

            // Clearing the checks and then notifying the whole range makes every bound row redraw
            // unchecked.
            holder.getHostnameAdapter().checkedStates.clear()
            holder.getHostnameAdapter().notifyItemRangeChanged(0, holder.getHostnameAdapter().itemCount)

            val recycler = holder.findRecycler()
            if (recycler != null) {
                val layoutManager = recycler.layoutManager
                if (layoutManager != null) {
                    val currentFirst = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // Child i sits at adapter position first-visible + i. For example, if position
                    // 5 is the first visible row, child 2 is position 7, and it is checked only if
                    // the long-pressed row is 7.
                    for (i in 0 until layoutManager.childCount) {
                        val visibleView = layoutManager.getChildAt(i)
                        // Every visible child must carry a HostnameViewHolder tag.
                        val stub = visibleView!!.tag as KTActivityHostFilter.HostnameViewHolder
                        val rowLayout = stub.itemView as SelectableLayout
                        rowLayout.setChecked(i + currentFirst == holder.adapterPosition)
                    }
                }
            }
        } else {
            // Returning false when already in selection mode leaves the long press unconsumed.
            return false
        }

        return true
    }
}
