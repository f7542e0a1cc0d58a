/*
 * Handles a denied permission: it shows a MessageDialog with the permission alert text and a
 * confirm handler that opens the app's settings, then runs onRefused. The constructor takes
 * onRefused before onGranted and keeps both.
 */
package app.data;

import android.app.Activity;

import app.device.ResourceHelper;
import app.group.push.ResourceStrings;
import app.permission.PermissionManager.PermissionAction;
import app.popup.MessageDialog;

public final class PermissionCallback extends PermissionAction {
    public final Activity activity;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onGranted;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onRefused;

    public PermissionCallback(Activity activity, kotlin.jvm.functions.Function0<kotlin.Unit> onRefused, kotlin.jvm.functions.Function0<kotlin.Unit> onGranted) {
        this.activity = activity;
        this.onRefused = onRefused;
        this.onGranted = onGranted;
    }

    @Override
    public void onDenied(String permission) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.body = ResourceHelper.INSTANCE.getString2(ResourceStrings.str_global_permission_alert);
        dialog.confirmHandler = new PermissionSettingsAction(dialog);
        dialog.show();
        // Runs in the same call, right after show(), and not from the dialog's confirm handler.
        if (onRefused != null) {
            onRefused.invoke();
        }
    }
}
