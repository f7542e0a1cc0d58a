/*
 * Builds the rows for ProfileListProvider. A blank KTProfile placeholder goes at index 0, followed
 * by the valid servers, or the UDP servers when vipOnly is set. With three UDP servers, for
 * example, the list has four entries.
 */
package app.vpn.profile;

import app.ping.ProfileManager;

import com.quamevel.vpn.global.bean.KTProfile;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProfileListLoader extends Lambda implements Function0 {
    public final ProfileListProvider provider;

    @Override
    public Object invoke() {
        ArrayList list = new ArrayList<>();

        // 第一項為空白的佔位項目
        list.add(new KTProfile("", "", "", "", "", 0, 0, "", "", null, null));

        list.addAll((!provider.vipOnly
                ? ProfileManager.getInstance().validServers
                : ProfileManager.getInstance().udpServers).getProfiles());

        return list;
    }

    public ProfileListLoader(ProfileListProvider provider) {
        super(0);
        this.provider = provider;
    }
}
