/*
 * Checks a host typed into a MessageDialog and stores it either as a subnet rule or in a host list
 * of AppSettings, then saves the settings and refreshes KTActivityHostFilter. Adding goes through
 * invoke here, and editing goes through HostAddConfirmAction; both use saveHost.
 */
package app.ui

import android.util.Patterns
import app.device.KeyboardUtils
import app.popup.MessageDialog
import app.rules.config.model.ItemModel
import app.rules.config.settings.AppSettings
import com.quamevel.kutogroup.view.KTViewInput
import com.quamevel.vpn.KTActivityHostFilter

/**
 * Confirm handler of the add-host dialog: adds the typed host or subnet to the rules of the
 * current mode. A blank or invalid entry keeps the dialog open (TRUE).
 */
class HostAddDeleteActivityTask(val action: HostFilterAddClickAction) : (MessageDialog) -> Any? {

    override fun invoke(dialog: MessageDialog): Any? = saveHost(dialog, null)

    companion object {
        /**
         * Saves the host of the dialog's input in place of [oldHost] (none when null), then
         * refreshes the screen. Returns TRUE, and saves nothing, when the input is no subnet and
         * no host name.
         */
        fun saveHost(dialog: MessageDialog, oldHost: String?): Boolean {
            // The dialog must belong to KTActivityHostFilter, or this cast throws.
            val activity = dialog.getActivity() as KTActivityHostFilter
            val input = dialog.customView!!.findViewById<KTViewInput>(ViewIds.vi_add_hostname)!!
            val host = input.text.toString().trim()
            val subnet = ItemModel.parse(host)
            // Text that ItemModel.parse accepts is stored as an IP rule. Any other text must match
            // DOMAIN_NAME and contain no slash.
            if (subnet == null && (host.contains('/') || !Patterns.DOMAIN_NAME.matcher(host).matches())) return true
            val settings = AppSettings.get()
            // isEnabled picks bypassDomains, otherwise proxyDomains. The IP rules are one list
            // shared by both modes.
            val hosts = if (activity.isEnabled) settings.bypassDomains else settings.proxyDomains
            if (oldHost != null) {
                // The old entry is removed from both the host list and the IP rules, because it
                // could be either kind.
                hosts.remove(oldHost)
                settings.ipRules.remove(ItemModel.parse(oldHost))
            }
            if (subnet != null) settings.ipRules.add(subnet) else hosts.add(host)
            // Saved before the screen refresh, so the refresh reads the updated settings.
            AppSettings.save(settings)
            KeyboardUtils.hideKeyboard(input)
            activity.updateDomainMode(activity.isEnabled)
            activity.adapter.refresh(true)
            return false
        }
    }
}
