/*
 * Click handler for the host-filter screen held as target. Tag 0 always opens the purchase window.
 * Tags 1 to 3 first test VIP access: a subscription, or the current time strictly between the
 * stored VIP start and end times. With access, tags 1 and 2 switch the domain mode to true or
 * false. Tag 3 adds the entered subnet to a domain list, saves the settings, hides the add row and
 * refreshes the list. Without access they open the purchase window instead.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.ViewIds;
import app.popup2.VipPopupWindow;
import app.rules.config.settings.AppSettings;

import com.quamevel.vpn.KTActivityHostFilter;
import com.quamevel.vpn.global.settings.KTSettings;

public final class HostFilterClickListener implements View.OnClickListener {
  public final int tag;
  public final Object target;

  @Override
  public final void onClick(View view) {
    int t = this.tag;
    // Both flags start true, so a subscriber skips the time check entirely.
    boolean vipActive = true;
    boolean isVip = true;
    if (t != 0) {
      if (t != 1) {
        if (t != 2) {
          if (t == 3) {
            if (!KTSettings.INSTANCE.isSubscribe()) {
              long now = System.currentTimeMillis();
              boolean inVipPeriod = false;
              // Both bounds are exclusive: a click exactly at the start or end time counts as not
              // VIP.
              if (now > KTSettings.INSTANCE.getVipStartTime() && now < KTSettings.INSTANCE.getVipEndTime()) {
                inVipPeriod = true;
              }
              isVip = inVipPeriod;
            }
            if (isVip) {
              AppSettings appSettings = AppSettings.get();
              (((KTActivityHostFilter)this.target).isEnabled() ? appSettings.getBypassDomains() : appSettings.getProxyDomains()).add(((KTActivityHostFilter)this.target).getSubnet());
              AppSettings.save(appSettings);
              // The add row is hidden and the adapter refreshed only after saving, so the list
              // reloads with the new entry.
              LinearLayout linearLayout = (LinearLayout)((KTActivityHostFilter)this.target).findViewCached(ViewIds.ly_hostname_filter_add_local);
              linearLayout.setVisibility(8);
              ((KTActivityHostFilter)this.target).getAdapter().refresh(true);
              return;
            }
            new VipPopupWindow((KTActivityHostFilter)this.target).setupContent();
            return;
          }
          throw null;
        }
        if (!KTSettings.INSTANCE.isSubscribe()) {
          boolean inVipPeriod;
          long now = System.currentTimeMillis();
          // Same window check as tag 3, written with an explicit else branch.
          if (now > KTSettings.INSTANCE.getVipStartTime() && now < KTSettings.INSTANCE.getVipEndTime()) {
            inVipPeriod = true;
          } else {
            inVipPeriod = false;
          }
          vipActive = inVipPeriod;
        }
        if (vipActive) {
          ((KTActivityHostFilter)this.target).updateDomainMode(false);
          return;
        }
        new VipPopupWindow((KTActivityHostFilter)this.target).setupContent();
        return;
      }
      // Tag 1 runs the same access check before enabling the domain mode.
      if (!KTSettings.INSTANCE.isSubscribe()) {
        long now = System.currentTimeMillis();
        boolean inVipPeriod = false;
        if (now > KTSettings.INSTANCE.getVipStartTime() && now < KTSettings.INSTANCE.getVipEndTime()) {
          inVipPeriod = true;
        }
        isVip = inVipPeriod;
      }
      if (isVip) {
        ((KTActivityHostFilter)this.target).updateDomainMode(true);
        return;
      }
      new VipPopupWindow((KTActivityHostFilter)this.target).setupContent();
      return;
    } 
    new VipPopupWindow((KTActivityHostFilter)this.target).setupContent();
  }

  public HostFilterClickListener(int tag, Object target) {
    this.tag = tag;
    this.target = target;
  }
}
