/*
 * Reacts to a boolean result and finishes the main screen only when that result is false. If the
 * app state is paused at that moment, it first shows a time-warning toast and stops the VPN.
 */
package app.ui;

import app.jsonlog.ToastHelper;
import app.tunnel.core.VpnController;

import com.quamevel.vpn.KTActivityMain;
import com.quamevel.vpn.tm.R;

public final class FinishOnDisconnectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final KTActivityMain this$0;

    public FinishOnDisconnectAction(KTActivityMain kTActivityMain) {
        super(1);
        this.this$0 = kTActivityMain;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        if (!((Boolean) obj).booleanValue()) {
            // The catch below swallows every exception, so if the toast or the stop throws,
            // finish() is skipped silently.
            try {
                if (KTActivityMain.state.paused) {
                    ToastHelper.instance.showToast(R.string.str_time_warning);
                    VpnController.stop();
                }
                this.this$0.finish();
            } catch (Exception unused) {
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
