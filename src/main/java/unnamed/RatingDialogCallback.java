package unnamed;

import app.device.FeedbackHelper;
import app.data.AppPrefs;
import app.data.StatsTracker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin one-argument callback for a rating dialog whose argument is ignored. OK logs an event,
 * marks the rating prompt as handled and opens the app's store page. CANCEL only logs.
 */
public final class RatingDialogCallback extends Lambda implements Function1 {
  public static final RatingDialogCallback CANCEL = new RatingDialogCallback(1);

  public static final RatingDialogCallback OK = new RatingDialogCallback(0);

  public final int type;

  public RatingDialogCallback(int type) {
    super(1);
    this.type = type;
  }

  @Override
  public final Object invoke(Object p) {
    int t = this.type;
    if (t != 0) {
      if (t != 1) {
        throw null;
      }
      StatsTracker.instance.logEvent("dialog_five_star_cance");
      // Both branches return false, boxed as Boolean, whatever the argument was.
      return false;
    }
    StatsTracker.instance.logEvent("dialog_five_star_ok");
    // The flag is set before opening the store, so it is recorded even if that call fails.
    AppPrefs.instance.setFiveStarSetYet(true);
    FeedbackHelper.INSTANCE.openAppInStore(null);
    return false;
  }
}
