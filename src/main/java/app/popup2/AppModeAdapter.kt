/*
 * Shows the popup's installed-app list as rows with an icon, a label and a mode switch, one row
 * per entry in owner.apps. Inflated rows are reused, and each row's AppItemHolder is kept in its
 * view tag.
 */
package app.popup2

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.quamevel.vpn.tm.R

internal class AppModeAdapter(val owner: AppListPopup) : BaseAdapter() {

    override fun getCount(): Int = owner.apps.size

    override fun getItem(position: Int): Any = position

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: AppListPopup.AppItemHolder

        if (convertView == null) {
            view = View.inflate(parent!!.context, R.layout.ap, null)
            holder = AppListPopup.AppItemHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as AppListPopup.AppItemHolder
        }

        val info = owner.apps[position]
        holder.ivAppIcon.setImageDrawable(info.appInfo.loadIcon(info.packageManager))
        holder.tvAppName.text = info.label
        // The listener is detached before the switch is set, so filling a reused row does not fire
        // owner.onSwitchChanged. An entry missing from checkedStates shows as unchecked.
        holder.vsAppMode.setCheckStateListener(null)
        holder.vsAppMode.setChecked(owner.checkedStates[position] ?: false)
        // The switch's tag holds the row position, so the one shared listener can tell which app
        // was toggled.
        holder.vsAppMode.tag = position
        holder.vsAppMode.setCheckStateListener(owner.onSwitchChanged)

        return view
    }
}
