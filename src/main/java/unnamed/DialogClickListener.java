/*
 * Click handler for the buttons of a VipPopup held as target, chosen by tag. Tag 0 only dismisses.
 * Tags 1 to 3 log an event and open the purchase window, the host-filter screen or a promo-code
 * dialog. Each then dismisses the popup. Any other tag throws NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.data.StatsTracker;
import app.vip.DnsLogKeys;
import app.popup2.PromoCodeDialog;
import app.popup2.VipPopup;
import app.popup2.VipPopupWindow;

import com.quamevel.vpn.KTActivityHostFilter;
import com.quamevel.vpn.global.settings.KTSettings;

public final class DialogClickListener implements View.OnClickListener {
  public final int tag;
  public final Object target;

  @Override
  public final void onClick(View view) {
    int t = this.tag;
    if (t != 0) {
      if (t != 1) {
        if (t != 2) {
          if (t == 3) {
            StatsTracker.instance.logEvent(DnsLogKeys.promoCodeClickEvent());
            (new PromoCodeDialog(((VipPopup)this.target).activity)).show();
            ((VipPopup)this.target).dismiss();
            return;
          } else {
            throw null;
          }
        } else {
          // Records that the host-filter entry was clicked before leaving for that screen.
          KTSettings.INSTANCE.setHasClickHostFilter(true);
          StatsTracker.instance.logEvent(DnsLogKeys.hostFilterClickEvent());
          ((VipPopup)this.target).activity.startActivity(new Intent(((VipPopup)this.target).activity, KTActivityHostFilter.class));
          ((VipPopup)this.target).dismiss();
          return;
        }
      } else {
        StatsTracker.instance.logEvent(DnsLogKeys.vipClickEvent());
        (new VipPopupWindow(((VipPopup)this.target).activity)).setupContent();
        ((VipPopup)this.target).dismiss();
        return;
      }
    } else {
      ((VipPopup)this.target).dismiss();
    }
  }

  public DialogClickListener(int tag, Object target) {
    this.tag = tag;
    this.target = target;
  }
}
