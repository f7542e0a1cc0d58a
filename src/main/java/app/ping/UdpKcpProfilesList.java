/*
 * ProfileSelector whose entries come from UdpKcpProfilesProvider, that is, KCP copies of the
 * configured servers that have a udp port.
 */
package app.ping;

import app.dns.ProfileSelector;

import com.quamevel.vpn.global.bean.KTProfile;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.CopyOnWriteArrayList;

public final class UdpKcpProfilesList extends ProfileSelector {
    @Override
    public Function0<CopyOnWriteArrayList<KTProfile>> provideProfiles() {
        return UdpKcpProfilesProvider.INSTANCE;
    }
}
