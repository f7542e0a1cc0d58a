/*
 * Binds oldHost into a dialog callback that calls saveHost, so the edited entry replaces the old
 * one.
 */
package app.ui

import app.popup.MessageDialog

/** Confirm handler of the edit-host dialog: puts the typed host in place of [oldHost]. */
internal class HostAddConfirmAction(val listener: HostAddClickListener, val oldHost: String) : (MessageDialog) -> Any? {
    override fun invoke(dialog: MessageDialog): Any? = HostAddDeleteActivityTask.saveHost(dialog, oldHost)
}
