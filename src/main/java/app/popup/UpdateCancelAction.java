package app.popup;

import android.widget.LinearLayout;

import app.data.AppPrefs;
import app.data.RemoteSettings;
import app.data.StatsTracker;

import e.g.a.b_2;
import e.g.b.j;
import e.m;

public final class UpdateCancelAction extends j implements b_2 {
    public final UpdateDialog dialog;

    @Override
    public Object a(Object it) {
        StatsTracker.instance.logEvent("dialog_update_cancel");
        LinearLayout ignoreCheck = dialog.ignoreCheckLayout;
        // When the ignore row is activated, the current remote version code is stored as ignored.
        // Unit is returned either way, so the dialog still closes.
        if (ignoreCheck.isActivated()) {
            StatsTracker.instance.logEvent("dialog_update_ignore");
            AppPrefs.instance.setIgnoreNotificationUpdateCode(RemoteSettings.getLong$default(RemoteSettings.INSTANCE, "_current_version_code", false, 2));
        }

        return m.a;
    }

    public UpdateCancelAction(UpdateDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

}
