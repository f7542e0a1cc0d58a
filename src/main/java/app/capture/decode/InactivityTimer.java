/*
 * Schedules a FinishListener on a single daemon thread to finish the activity after five minutes.
 * Construction starts the countdown at once. Each reset cancels any pending task and starts a new
 * full countdown, and cancel stops it until the next reset.
 */
package app.capture.decode;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Finishes an activity after a period of inactivity.
 */
public final class InactivityTimer {
    public final Activity activity; 
    // 不可为null
    public final ScheduledExecutorService executor; 
    // 可null
    public ScheduledFuture<?> inactivityFuture;

    /**
     * Daemon threads keep the scheduler's worker from holding the process open on its own.
     */
    private static final class DaemonThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            return thread;
        }
    }

    public InactivityTimer(Activity activity) {
        executor = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
        inactivityFuture = null;
        this.activity = activity;
        resetInactivityTimer();
    }
 
    public void resetInactivityTimer() {
        if (inactivityFuture != null) {
        	cancelInactivityTimer();
        }
        // 五分钟超时
        inactivityFuture = executor.schedule(new FinishListener(activity), 5 * 60L, TimeUnit.SECONDS);
    }

    /**
     * cancel(true) may interrupt a task already running, and clearing the future lets a later
     * reset skip the cancel step.
     */
    public final void cancelInactivityTimer() {
        if (inactivityFuture != null) {
            inactivityFuture.cancel(true);
            inactivityFuture = null;
        }
    }

}
