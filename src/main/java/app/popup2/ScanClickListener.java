package app.popup2;

import android.app.Activity;
import android.view.View;

import app.data.PermissionHelper;

/**
 * Asks for the camera permission and passes ScanStarter as the action to run.
 */
public final class ScanClickListener implements View.OnClickListener {
    public final Activity activity;
    public final PromoCodeDialog dialog;

    @Override
    public final void onClick(View view) {
        // Mask 8 marks the fourth argument, the null, as omitted, so its default is used.
        PermissionHelper.requestPermission$default(PermissionHelper.instance, this.activity, new String[]{"android.permission.CAMERA"}, new ScanStarter(this), null, 8);
    }

    public ScanClickListener(PromoCodeDialog promoCodeDialog, Activity activity) {
        this.dialog = promoCodeDialog;
        this.activity = activity;
    }
}
