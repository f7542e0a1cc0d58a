/*
 * Handles a click on a host-filter row. In selection mode, the click toggles the row's check in
 * the adapter. Otherwise it opens a dialog whose input is filled with the row's host name and
 * focused 200 ms later. Confirming runs HostAddConfirmAction with that original name, and
 * cancelling hides the keyboard.
 */
package app.ui

import android.app.Activity
import android.view.View
import app.device.ResourceHelper
import app.popup.MessageDialog
import com.quamevel.kutogroup.view.KTViewInput
import com.quamevel.vpn.tm.R

internal class HostAddClickListener(val host: HostFilterClickListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        val adapter = host.filterPanel.getHostnameAdapter()

        if (adapter.selectable) {
            adapter.toggleItem(host.filterPanel.adapterPosition)
        } else {
            // The panel's current item must be a String, or this cast throws.
            val hostName = host.filterPanel.currentItem() as String
            val dialog = MessageDialog(v!!.context as Activity)
            val content = View.inflate(dialog.getActivity(), R.layout.a_, null)
            val vi_add_hostname = content.findViewById<KTViewInput>(ViewIds.vi_add_hostname)!!
            vi_add_hostname.setText(hostName)
            content.postDelayed(HostFilterInputFocusTask(content), 200)

            dialog.customView = content
            dialog.setOkText(ResourceHelper.getString(R.string.str_global_ok))
            dialog.confirmHandler = HostAddConfirmAction(this, hostName)
            dialog.cancelHandler = HideKeyboardCancelAction(dialog)
            dialog.show()
        }
    }
}
