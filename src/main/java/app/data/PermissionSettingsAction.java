/*
 * Confirm handler for the permission dialog that opens a settings screen for the package of the
 * dialog's context.
 */
package app.data;

import android.content.Intent;
import android.net.Uri;

import app.popup.MessageDialog;

public final class PermissionSettingsAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<MessageDialog, kotlin.Unit> {
    public final MessageDialog dialog;

    public PermissionSettingsAction(MessageDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public kotlin.Unit invoke(MessageDialog it) {
        // First tries a custom action with the package name as an extra. If starting it throws,
        // for example because no activity handles the action, it opens the standard app-details
        // screen for a "package:" URI instead. An exception from that fallback leaves invoke().
        try {
            Intent intent = new Intent("com.android.setting.ACTION_GET_PERMISSION_DETAILS");
            intent.putExtra("packagename", dialog.getContext().getPackageName());
            dialog.getContext().startActivity(intent);
        } catch (Exception e2) {
            Intent intent2 = new Intent();
            intent2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent2.setData(Uri.fromParts("package", dialog.getContext().getPackageName(), null));
            dialog.getContext().startActivity(intent2);
        }
        return kotlin.Unit.INSTANCE;
    }
}
