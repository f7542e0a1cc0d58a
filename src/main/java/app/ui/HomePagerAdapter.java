package app.ui;

import app.ping.ProfileManager;

import b.j.a.D;
import b.j.a.o;

import com.quamevel.vpn.KTActivityMain;

public final class HomePagerAdapter extends D {

    public HomePagerAdapter(KTActivityMain activity, o fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    @Override
    public int a() {
        // The result is 2 pages when udpServers has any profiles, else 1, so the second page
        // exists only then.
        return ProfileManager.getInstance().udpServers.getProfiles().size() > 0 ? 2 : 1;
    }
}
