/*
 * Runs when a remote config fetch finishes: it logs the outcome and, on success, reapplies the
 * fetched values before passing the same result on to the caller's callback. On success it sets
 * the medium and low limits on EventBus, refills the Translations cache and rebuilds both server
 * lists of the owning ProfileManager. It then reloads DNS settings and posts an event. The
 * optional callback runs on failure too, and on success only after these steps.
 */
package app.ping;

import app.data.EventPoster;
import app.data.RemoteSettings;
import app.dns.DnsManager;
import app.jsonlog.Logger;
import app.tunnel.core.preference.EventBus;
import app.vip.ResultCodes;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.HashMap;

public final class ConfigUpdateCallback extends Lambda implements Function1 {
    /**
     * Caller's callback. It may be null, in which case invoke only logs and refreshes.
     */
    public final Function1 $callback;
    public final ProfileManager owner;

    public ConfigUpdateCallback(ProfileManager profileManager, Function1 callback) {
        super(1);
        this.owner = profileManager;
        this.$callback = callback;
    }

    @Override
    public final Object invoke(Object success) {
        // The argument must be a non-null Boolean, because it is unboxed here and again below.
        Logger.instance.logInfo("KTServerConfig", (Boolean) success ? "update config success" : "update config isFailed");
        if ((Boolean) success) {
            EventBus.instance.setMediumLimit(RemoteSettings.INSTANCE.getLong("medium_limit", false));
            EventBus.instance.setLowLimit(RemoteSettings.INSTANCE.getLong("low_limit", false));
            // The map is cleared and refilled in place because Translations.cache is a final
            // static field that translate reads directly. Putting a new map anywhere else would
            // leave translate using the old entries.
            HashMap map = Translations.INSTANCE.getCache();
            map.clear();
            map.putAll(Translations.INSTANCE.loadTranslations());
            this.owner.validServers.refreshProfiles();
            this.owner.udpServers.refreshProfiles();
            DnsManager.instance.reloadSettings();
            EventPoster eventPoster = EventPoster.INSTANCE;
            eventPoster.post(ResultCodes.getTwo(), null, null);
        }
        // This runs after the refresh, so a caller reading the server lists from its callback sees
        // the rebuilt ones.
        Function1 callback = this.$callback;
        if (callback != null) {
            callback.invoke(success);
        }
        return Unit.INSTANCE;
    }
}
