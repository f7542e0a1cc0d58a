/*
 * After a successful remote-settings fetch, posts an event coded by ResultCodes.getThree() to the
 * event bus. After a failed fetch, it only logs the failure under the activity's page name.
 */
package app.ui

import app.jsonlog.Logger
import app.vip.ResultCodes
import com.quamevel.api.widget.eventbus.KTEventBus
import com.quamevel.kutogroup.bean.KTEventInfo

/**
 * Callback for get Remote Configuration
 */
internal class RemoteSettingsCallback(val owner: StartupTask) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            KTEventBus.post(KTEventInfo(ResultCodes.getThree(), "", true))
        } else {
            Logger.instance.logInfo(owner.`$activity`.pageName, "remote settings fetch isFailed")
        }
    }
}
