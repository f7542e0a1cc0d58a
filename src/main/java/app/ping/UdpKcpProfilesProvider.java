/*
 * Builds a fresh list of KCP entries from the "server_config_5" remote setting, which holds an
 * array of KTProfile. Each server with a positive udp value contributes one modified clone, and
 * the other servers are skipped. A missing setting gives an empty list.
 */
package app.ping;

import app.data.RemoteSettings;

import com.quamevel.vpn.global.bean.KTProfile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.CopyOnWriteArrayList;

public final class UdpKcpProfilesProvider extends Lambda implements Function0 {
    public static final UdpKcpProfilesProvider INSTANCE = new UdpKcpProfilesProvider();

    public UdpKcpProfilesProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        CopyOnWriteArrayList list = new CopyOnWriteArrayList();
        RemoteSettings settings = RemoteSettings.INSTANCE;
        // ValidProfilesProvider reads the same key, so both server lists come from one server
        // array.
        KTProfile[] profiles = settings.getValue("server_config_5", KTProfile[].class, false);
        if (profiles == null) {
            profiles = new KTProfile[0];
        }
        int i = 0;
        int length = profiles.length;
        while (i < length) {
            KTProfile profile = profiles[i];
            // A udp value of zero or below leaves the server out of this list, whatever its port.
            if (profile.getUdp() > 0) {
                // Edits go to the value from clone(), not the array element. For example, port
                // 443 and udp 4000 give an entry on port 4000 with plugin "kcp".
                KTProfile copy = profile.clone();
                copy.setPort(copy.getUdp());
                copy.setPlugin("kcp");
                list.add(copy);
            }
            i++;
        }
        return list;
    }
}
