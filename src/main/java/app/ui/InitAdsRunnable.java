/*
 * Rebinds the activity's ServiceConnector. It unbinds first, then binds again with the activity
 * passed for both bind arguments.
 */
package app.ui;

import app.tunnel.core.connection.ServiceConnector;

import com.quamevel.vpn.KTActivityMain;

public final class InitAdsRunnable implements Runnable {

    public final KTActivityMain this$0;

    public InitAdsRunnable(KTActivityMain activity) {
        this.this$0 = activity;
    }

    @Override
    public final void run() {
        KTActivityMain.getServiceConnection(this.this$0).unbind(this.this$0);
        ServiceConnector connection = KTActivityMain.getServiceConnection(this.this$0);
        KTActivityMain activity = this.this$0;
        connection.bind(activity, activity);
    }
}
