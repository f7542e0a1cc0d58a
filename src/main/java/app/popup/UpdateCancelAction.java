/*
 * Cancel handler for the update dialog. It logs the cancel and, if the ignore box is activated,
 * also logs that and stores the remotely configured current version code in AppPrefs. It returns
 * Unit, so the dialog then dismisses.
 */
package app.popup;

import android.widget.LinearLayout;

import app.data.AppPrefs;
import app.data.RemoteSettings;
import app.data.StatsTracker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class UpdateCancelAction extends Lambda implements Function1 {
    public final UpdateDialog dialog;

    @Override
    public Object invoke(Object it) {
        StatsTracker.instance.logEvent("dialog_update_cancel");
        LinearLayout ignoreCheck = dialog.ignoreCheckLayout;
        // The activated state is toggled by CheckToggleListener in UpdateDialog.
        if (ignoreCheck.isActivated()) {
            StatsTracker.instance.logEvent("dialog_update_ignore");
            AppPrefs.instance.setIgnoreNotificationUpdateCode(RemoteSettings.INSTANCE.getInt("_current_version_code", false));
        }

        return Unit.INSTANCE;
    }

    public UpdateCancelAction(UpdateDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

}
