/*
 * Wraps one KTProfile so its ping can run on any thread that executes Runnables. run measures the
 * delay with PingManager and logs it together with the country and the address DnsManager resolves
 * for the profile.
 */
package app.ping;

import app.dns.DnsManager;
import app.jsonlog.Logger;
import app.support.KtApi;
import app.util.StringHelper;

import com.quamevel.vpn.global.bean.KTProfile;

public final class PingTask implements Runnable {
    public final KTProfile profile;

    public PingTask(KTProfile profile) {
        this.profile = profile;
    }

    @Override
    public final void run() {
        // Nothing is pinged or logged while no screen of the app is started.
        if (KtApi.companion.getActiveCount() > 0) {
            // The measured delay only goes into the log line; nothing here stores it.
            long delay = PingManager.INSTANCE.ping(profile);
            Logger.instance.logInfo("KTServerPing", StringHelper.newBuilder("normal country=").append(profile.getCountry()).append(", ip=").append(DnsManager.instance.resolveHost(profile)).append(", delay=").append(delay).toString());
        }
    }
}
