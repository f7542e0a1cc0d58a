/*
 * Background loop that runs while the main activity is neither finishing nor destroyed. While not
 * paused and with a positive active count, it refreshes pings, waits a second, then posts an
 * event. While paused it polls every 100 ms. Exceptions inside an iteration are swallowed, so the
 * loop only ends with the activity.
 */
package app.ui;

import android.os.Process;

import app.data.EventPoster;
import app.ping.PingManager;
import app.support.KtApi;
import app.vip.ResultCodes;

import com.quamevel.vpn.KTActivityMain;

public final class MonitorLoopTask implements Runnable {
    public final KTActivityMain $activity;

    public MonitorLoopTask(KTActivityMain kTActivityMain) {
        this.$activity = kTActivityMain;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 10 is Process.THREAD_PRIORITY_BACKGROUND, which keeps this loop below UI work.
        Process.setThreadPriority(10);
        while (!this.$activity.isFinishing() && !this.$activity.isDestroyed()) {
            try {
                if (!KTActivityMain.state.paused) {
                    // The count is read again after the one-second sleep, so no event is posted if
                    // it dropped to zero during the wait.
                    if (KtApi.companion.getActiveCount() > 0) {
                        PingManager.INSTANCE.refreshAll();
                    }
                    Thread.sleep(1000);
                    if (KtApi.companion.getActiveCount() > 0) {
                        EventPoster eventPoster = EventPoster.INSTANCE;
                        eventPoster.post(ResultCodes.getThree(), null, null);
                    }
                } else {
                    Thread.sleep(100);
                }
            } catch (Exception unused) {
            }
        }
    }
}
