/*
 * Opens the VIP popup only when the activity is not destroyed, the popup flag is unset, and the
 * user is neither subscribed nor inside the VIP time window. More than five hours must also have
 * passed since the first open.
 */
package app.ui;

import app.data.AppPrefs;
import app.popup2.VipPopupWindow;

import com.quamevel.vpn.KTActivityMain;
import com.quamevel.vpn.global.settings.KTSettings;

public final class ShowVipDialogRunnable implements Runnable {

    public final KTActivityMain this$0;

    public ShowVipDialogRunnable(KTActivityMain activity) {
        this.this$0 = activity;
    }

    @Override
    public final void run() {
        if (!this.this$0.isDestroyed() && !KTSettings.INSTANCE.getHasShowDialogVIP()) {
            boolean isVip = KTSettings.INSTANCE.isSubscribe();
            if (!isVip) {
                long time = System.currentTimeMillis();
                // Both ends are exclusive, so a time equal to the start or end time does not count
                // as VIP.
                isVip = time > KTSettings.INSTANCE.getVipStartTime() && time < KTSettings.INSTANCE.getVipEndTime();
            }

            // 18000000 ms is five hours. Example: a first open four hours ago gives 14400000,
            // which is not greater, so nothing is shown.
            if (!isVip && System.currentTimeMillis() - AppPrefs.instance.getFirstOpenTime() > 18000000L) {
                VipPopupWindow window = new VipPopupWindow(this.this$0);
                window.setupContent();
            }
        }
    }
}
