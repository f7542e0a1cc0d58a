/*
 * ProfileSelector whose entries come from ValidProfilesProvider, the configured servers with a
 * positive port. ProfileManager falls back to this list when nothing else is selected.
 */
package app.ping;

import app.dns.ProfileSelector;

import com.quamevel.vpn.global.bean.KTProfile;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ValidProfilesList extends ProfileSelector {
    @Override
    public Function0<CopyOnWriteArrayList<KTProfile>> provideProfiles() {
        return ValidProfilesProvider.INSTANCE;
    }
}
