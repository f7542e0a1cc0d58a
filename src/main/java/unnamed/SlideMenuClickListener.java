/*
 * Click handler for the slide-menu entries, kept as four shared static instances: SHARE, POLICY,
 * UPDATE and HELP. Each logs its own event name, then shares the store link, opens the
 * privacy-policy screen, opens the store page or starts a feedback message. All of them use the
 * application context from KtApi.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.support.KtApi;
import app.device.FeedbackHelper;
import app.jsonlog.ToastHelper;
import app.group.push.ResourceStrings;
import app.data.StatsTracker;

import com.quamevel.kutogroup.KTActivityPrivacyPolicy;

public final class SlideMenuClickListener implements View.OnClickListener {
  public static final SlideMenuClickListener HELP;

  public static final SlideMenuClickListener POLICY;

  public static final SlideMenuClickListener SHARE;

  public static final SlideMenuClickListener UPDATE = new SlideMenuClickListener(2);

  public final int type;

  static {
    POLICY = new SlideMenuClickListener(1);
    SHARE = new SlideMenuClickListener(0);
    HELP = new SlideMenuClickListener(3);
  }

  public SlideMenuClickListener(int type) {
    this.type = type;
  }

  @Override
  public final void onClick(View view) {
    try {
      // The whole switch sits in one try, so anything thrown, including the NullPointerException
      // for an unknown type, reaches the catch below.
      int t = this.type;
      if (t != 0) {
        if (t != 1) {
          if (t != 2) {
            if (t == 3) {
              StatsTracker.instance.logEvent("slide_help_us");
              // Any Exception from sendFeedback is shown to the user as a toast and not rethrown.
              try {
                FeedbackHelper.INSTANCE.sendFeedback();
                return;
              } catch (Exception exception) {
                ToastHelper.instance.showToast(ResourceStrings.str_global_no_email_client);
                return;
              } 
            } 
            throw null;
          } 
          StatsTracker.instance.logEvent("slide_update");
          FeedbackHelper.INSTANCE.openAppInStore(null);
          return;
        } 
        StatsTracker.instance.logEvent("slide_policy");
        Context context = KtApi.companion.getContext();
        Intent intent = new Intent();
        intent.setClass(KtApi.companion.getContext(), KTActivityPrivacyPolicy.class);
        intent.addFlags(268435456);
        context.startActivity(intent);
        return;
      } 
      StatsTracker.instance.logEvent("slide_share");
      Context context = KtApi.companion.getContext();
      // The app label becomes the share subject. getApplicationInfo declares a checked exception,
      // which is the reason for the outer catch.
      String s1 = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).loadLabel(context.getPackageManager()).toString();
      // The shared text is the store URL for this app's package name.
      String s2 = "https://play.google.com/store/apps/details?id=" + KtApi.companion.getContext().getPackageName();
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType("text/plain");
      intent.setFlags(268435456);
      intent.putExtra("android.intent.extra.TEXT", s2);
      intent.putExtra("android.intent.extra.SUBJECT", s1);
      KtApi.companion.getContext().startActivity(intent);
    } catch (Throwable error) {
      // Rethrows the original throwable unchanged, with no wrapping; the throw keyword lets the
      // compiler treat the path as ending.
      throw sneakyThrow(error);
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is erased at runtime, so this cast never fails and the throwable leaves as its own type.
    throw (T) thrown;
  }
}
