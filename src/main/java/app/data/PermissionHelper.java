/*
 * Single entry point for runtime permissions. When PermissionManager reports every requested
 * permission as held, onGranted runs at once. Otherwise the request goes to PermissionManager with
 * a PermissionCallback that carries both callbacks.
 */
package app.data;

import android.app.Activity;

import app.permission.PermissionManager;

/**
 * Handle runtime permission
 */
public final class PermissionHelper {
    public static final PermissionHelper INSTANCE = new PermissionHelper();

    public final void requestPermissions(Activity activity, String[] permissions, kotlin.jvm.functions.Function0<kotlin.Unit> onGranted, kotlin.jvm.functions.Function0<kotlin.Unit> onRefused) {
        if (PermissionManager.INSTANCE.hasPermissions(activity, permissions)) {
            if (onGranted != null) {
                onGranted.invoke();
            }
        } else {
            // PermissionCallback takes onRefused before onGranted, which is the reverse of this
            // method's parameter order.
            PermissionManager.INSTANCE.requestPermissions(activity, permissions, new PermissionCallback(activity, onRefused, onGranted));
        }
    }

    // Applies the default arguments selected by the mask.
    public static void requestPermissions$default(PermissionHelper helper, Activity activity, String[] permissions, kotlin.jvm.functions.Function0 onGranted, kotlin.jvm.functions.Function0 onRefused, int mask) {
        // Only mask bit 8, for the fourth parameter onRefused, is checked, so onGranted is always
        // passed on as given.
        helper.requestPermissions(activity, permissions, onGranted, (mask & 8) != 0 ? null : onRefused);
    }
}
