/*
 * Click handler for the purchase window held as target. Tags 0, 1 and 2 are the weekly, monthly
 * and yearly plan buttons. Each logs its event, stores plan 0, 1 or 2 as the selection, redraws
 * the selection and starts the purchase for that product at once. Tag 3 is the buy button, which
 * buys whatever plan is currently selected. Any other tag throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.data.StatsTracker;
import app.vip.DnsLogKeys;
import app.popup2.VipPopupWindow;

public final class PlanClickListener implements View.OnClickListener {
  public final int tag;
  public final Object target;

  @Override
  public final void onClick(View view) {
    int t = this.tag;
    if (t != 0) {
      if (t != 1) {
        if (t != 2) {
          if (t == 3) {
            StatsTracker.instance.logEvent(DnsLogKeys.vipBuyClickEvent());
            // Maps the stored selection to a product: 0 stays weekly, 1 is monthly, and any other
            // value, including out-of-range ones, is yearly.
            String s1 = "vpn_weekly";
            int plan = VipPopupWindow.getSelectedPlan((VipPopupWindow)this.target);
            if (plan != 0) {
              if (plan != 1) {
                s1 = "vpn_yearly";
              }
              else {
                s1 = "vpn_monthly";
              }
            }
            VipPopupWindow.purchase((VipPopupWindow)this.target, s1);
            return;
          } else {
            throw null;
          }
        } else {
          StatsTracker.instance.logEvent(DnsLogKeys.vipYearlyClickEvent());
          // Selection is stored before updateSelection so the redraw shows plan 2 as chosen.
          VipPopupWindow.setSelectedPlan((VipPopupWindow)this.target, 2);
          ((VipPopupWindow)this.target).updateSelection();
          VipPopupWindow.purchase((VipPopupWindow)this.target, "vpn_yearly");
          return;
        }
      } else {
        StatsTracker.instance.logEvent(DnsLogKeys.vipMonthlyClickEvent());
        VipPopupWindow.setSelectedPlan((VipPopupWindow)this.target, 1);
        ((VipPopupWindow)this.target).updateSelection();
        VipPopupWindow.purchase((VipPopupWindow)this.target, "vpn_monthly");
        return;
      } 
    } else {
      StatsTracker.instance.logEvent(DnsLogKeys.vipWeeklyClickEvent());
      VipPopupWindow.setSelectedPlan((VipPopupWindow)this.target, 0);
      ((VipPopupWindow)this.target).updateSelection();
      VipPopupWindow.purchase((VipPopupWindow)this.target, "vpn_weekly");
      return;
    }
  }

  public PlanClickListener(int tag, Object target) {
    this.tag = tag;
    this.target = target;
  }
}
