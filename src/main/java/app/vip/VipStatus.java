/*
 * Decides whether the user counts as VIP and whether a booster may be offered, using subscription
 * and VIP times from KTSettings. The booster check builds on isVipActive.
 */
package app.vip;

import android.content.pm.PackageManager;

import app.support.KtApi;

import kotlin.jvm.internal.Intrinsics;

import com.quamevel.vpn.global.settings.KTSettings;

import java.util.Calendar;

public final class VipStatus {

  public static boolean boosterShown;

  /** Read by KTActivityMain.onResume; nothing sets it. */
  public static boolean enabled;

  /**
   * VIP users always qualify. Others are refused within 600,000 ms (ten minutes) of first install,
   * and on a day of the year equal to the stored last booster day; otherwise they qualify. A
   * missing own package's NameNotFoundException is rethrown unchecked.
   */
  public static final boolean isBoosterEligible() {
    try {
      if (!VipStatus.isVipActive()) {
        long ft = KtApi.Companion.getContext().getPackageManager().getPackageInfo(KtApi.Companion.getContext().getPackageName(), 0).firstInstallTime;
        if (System.currentTimeMillis() - ft < 600000L) {
          return false;
        }

        int lbd = KTSettings.INSTANCE.getLastBoosterDay();
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "Calendar.getInstance()");
        if (lbd == calendar.get(Calendar.DAY_OF_YEAR)) {
          return false;
        }
      }
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      throw sneakyThrow(e);
    }
  }

  public static final boolean isVipActive() {
    boolean isVip = KTSettings.INSTANCE.isSubscribe();
        if (!isVip) {
          long ct = System.currentTimeMillis();
          // Both bounds are exclusive. With start 1,000 and end 5,000, a time of 3,000 counts as
          // VIP, but 5,000 does not.
          isVip = ct > KTSettings.INSTANCE.getVipStartTime() && ct < KTSettings.INSTANCE.getVipEndTime();
        }
    return isVip;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
