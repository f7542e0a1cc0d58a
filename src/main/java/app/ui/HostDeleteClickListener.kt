/*
 * Asks the user to confirm deleting the selected hosts. ApplyHostFilterAction runs only if they
 * confirm, and it gets this listener so it can reach the filter activity.
 */
package app.ui

import android.app.Activity
import android.view.View
import app.device.ResourceHelper
import app.popup.MessageDialog
import com.quamevel.vpn.KTActivityHostFilter
import com.quamevel.vpn.tm.R

internal class HostDeleteClickListener(@JvmField val filter: KTActivityHostFilter) : View.OnClickListener {

    override fun onClick(v: View) {
        val dialog = MessageDialog(v.context as Activity)
        dialog.body = ResourceHelper.getString(R.string.str_global_delete_selected)
        dialog.confirmHandler = ApplyHostFilterAction(this@HostDeleteClickListener)
        dialog.show()
    }
}
