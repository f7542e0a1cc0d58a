/*
 * Starts the promo-code scan. A tap asks for the CAMERA permission and passes a ScanStarter as the
 * callback; the activity and dialog are kept so the starter can use them.
 */
package app.popup2;

import android.app.Activity;
import android.view.View;

import app.data.PermissionHelper;

public final class ScanClickListener implements View.OnClickListener {
    public final Activity activity;
    public final PromoCodeDialog dialog;

    @Override
    public final void onClick(View view) {
        PermissionHelper.INSTANCE.requestPermissions(this.activity, new String[]{"android.permission.CAMERA"}, new ScanStarter(this), null);
    }

    public ScanClickListener(PromoCodeDialog promoCodeDialog, Activity activity) {
        this.dialog = promoCodeDialog;
        this.activity = activity;
    }
}
