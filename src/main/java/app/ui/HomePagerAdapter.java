/*
 * Pager adapter for the home screen. It offers a second page only when ProfileManager has at least
 * one UDP server profile, and it builds a new fragment for each requested position.
 */
package app.ui;

import app.home.HomeFragment;
import app.home.HomeFragmentAlt;
import app.ping.ProfileManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quamevel.vpn.KTActivityMain;

public final class HomePagerAdapter extends FragmentPagerAdapter {

    public HomePagerAdapter(KTActivityMain activity, FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    @Override
    public int getCount() {
        // The count is read on every call, so it follows the current UDP list. An empty list
        // leaves only page 0.
        return ProfileManager.getInstance().udpServers.getProfiles().size() > 0 ? 2 : 1;
    }

    /** Page 0 lists the servers, page 1 the booster (UDP) servers. */
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new HomeFragment() : new HomeFragmentAlt();
    }
}
