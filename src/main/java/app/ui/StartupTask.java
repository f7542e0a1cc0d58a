/*
 * Starts a configuration update on the shared ProfileManager, passing 0L and a
 * RemoteSettingsCallback that holds this task and, through it, the main activity.
 */
package app.ui;

import app.ping.ProfileManager;

import com.quamevel.vpn.KTActivityMain;

public final class StartupTask implements Runnable {
    public final KTActivityMain $activity;

    public StartupTask(KTActivityMain kTActivityMain) {
        this.$activity = kTActivityMain;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mask 1: the first argument takes its default value
        ProfileManager.updateConfig$default(ProfileManager.getInstance(), 0L, new RemoteSettingsCallback(this), 1);
    }
}
