/*
 * StartCallback for the main activity that shows a BoosterView on every start request.
 */
package app.ui;

import app.ui.activity.BaseActivity;
import app.ui.booster.BoosterView;
import app.vip.VipStatus;

import com.quamevel.vpn.KTActivityMain;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmDialogCallback implements BaseActivity.StartCallback {

    public final KTActivityMain activity;

    public void requestStart(Function0<Unit> confirm) {
        BoosterView booster;
        // Until boosterShown is set, the confirm goes to the booster wrapped in ConfirmAction.
        // After that, it runs at once and the booster is shown with no action.
        if (!VipStatus.boosterShown) {
            booster = new BoosterView(this.activity, new ConfirmAction(confirm));
            booster.show();
        } else {
            confirm.invoke();
            booster = new BoosterView(this.activity, null);
            booster.show();
        }
    }

    public ConfirmDialogCallback(KTActivityMain activity) {
        this.activity = activity;
    }
}
