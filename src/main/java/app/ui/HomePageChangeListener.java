/*
 * Keeps the home screen in step with the ViewPager. On each page selection, it points
 * ProfileManager.selected at the matching server list and marks the matching header tab as
 * activated. The first time page 1 is selected, it also opens a one-off tips dialog.
 */
package app.ui;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.popup.MessageDialog;
import app.device.ResourceHelper;
import app.ping.ProfileManager;

import com.quamevel.vpn.KTActivityMain;
import com.quamevel.vpn.global.settings.KTSettings;
import com.quamevel.vpn.tm.R;

public final class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    public final KTActivityMain $activity;

    public HomePageChangeListener(KTActivityMain activity) {
        this.$activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ProfileManager pm = ProfileManager.getInstance();
        // Page 0 uses validServers, and any other page uses udpServers.
        pm.selected = position == 0 ? pm.validServers : pm.udpServers;
        LinearLayout lyHomeHome = (LinearLayout) this.$activity.findCachedView(ViewIds.ly_home_home);
        // Exactly one tab is activated for pages 0 and 1. For any other position, neither tab is.
        lyHomeHome.setActivated(position == 0);
        LinearLayout lyHomeBooster = (LinearLayout) this.$activity.findCachedView(ViewIds.ly_home_booster);
        lyHomeBooster.setActivated(position == 1);
        if (position == 1 && !KTSettings.INSTANCE.getBoosterTips()) {
            // The setting is written before the dialog opens, so later selections of page 1 skip
            // this block.
            KTSettings.INSTANCE.setBoosterTips(true);
            MessageDialog dialog = new MessageDialog(this.$activity);
            dialog.setCancelable(false);
            dialog.body = ResourceHelper.INSTANCE.getString2(R.string.str_booster_tips);
            dialog.setCancelText(null);
            dialog.show();
        }
    }
}
