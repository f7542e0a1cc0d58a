/*
 * Stores each switch change in the popup's checkedStates, keyed by the switch's Int tag.
 */
package app.popup2

import com.quamevel.kutogroup.view.KTViewSwitch

class AppSwitchListener(private val popup: AppListPopup) : (KTViewSwitch, Boolean) -> Unit {
    override fun invoke(kvSwitch: KTViewSwitch, isOn: Boolean) {
        popup.checkedStates[kvSwitch.tag as Int] = isOn
    }
}
