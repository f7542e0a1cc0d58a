/*
 * Runs only while KTActivityMain.state is not running. It logs a stats event, resets that state,
 * sets the activity's foreground flag to false, and opens a LoadingPopup wired to a
 * LoadingCallback.
 */
package app.ui;

import app.data.StatsTracker;
import app.popup.LoadingPopup;
import app.vip.DnsLogKeys;

import com.quamevel.vpn.KTActivityMain;

public final class ShowLoadingRunnable implements Runnable {

    public final KTActivityMain activity;

    public ShowLoadingRunnable(KTActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!KTActivityMain.state.running) {
            StatsTracker.instance.logEvent(DnsLogKeys.getEventName());
            KTActivityMain.state.reset();
            this.activity.setForeground(false);
            new LoadingPopup(this.activity, new LoadingCallback(this)).showWithPadding();
        }
    }
}
