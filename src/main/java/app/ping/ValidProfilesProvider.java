/*
 * Builds a fresh list of the server entries from the "server_config_5" remote setting whose port
 * is above zero. It keeps the array elements themselves rather than copies, in array order. A
 * missing setting gives an empty list.
 */
package app.ping;

import app.data.RemoteSettings;

import com.quamevel.vpn.global.bean.KTProfile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ValidProfilesProvider extends Lambda implements Function0 {
    public static final ValidProfilesProvider INSTANCE = new ValidProfilesProvider();

    public ValidProfilesProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        CopyOnWriteArrayList list = new CopyOnWriteArrayList();
        RemoteSettings settings = RemoteSettings.INSTANCE;
        KTProfile[] profiles = settings.getValue("server_config_5", KTProfile[].class, false);
        if (profiles == null) {
            profiles = new KTProfile[0];
        }
        int i = 0;
        int length = profiles.length;
        while (i < length) {
            KTProfile profile = profiles[i];
            // A server with port 0 or below is left out here even if its udp value puts it in the
            // KCP list.
            if (profile.getPort() > 0) {
                list.add(profile);
            }
            i++;
        }
        return list;
    }
}
