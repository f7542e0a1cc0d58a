/*
 * Runs after ProfileManager's config update and enforces a minimum display time counted from the
 * parent action's start time. If less than the configured minimum has passed, the follow-up
 * runnable is posted on the container with the remaining delay; otherwise it is posted at once.
 */
package app.ui.booster;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unnamed.StatsReportRunnable;

public final class DelayedShowAction extends Lambda implements kotlin.jvm.functions.Function1 {

    public final ShowIndicatorAction parent;

    @Override
    public Object invoke(Object obj) {
        ((Boolean)obj).booleanValue();
        long currentTimeMillis = System.currentTimeMillis();
        ShowIndicatorAction showIndicatorAction = this.parent;
        long elapsed = currentTimeMillis - showIndicatorAction.startTime;
        if (elapsed < showIndicatorAction.delayConfig.getMIN_DELAY_TIME()) {
            // Example: with a 1500 ms minimum and 400 ms elapsed, the runnable runs 1100 ms later.
            // The two runnables differ only in their first argument, 0 here and 1 below.
            this.parent.container.postDelayed(new StatsReportRunnable(0, this), this.parent.delayConfig.getMIN_DELAY_TIME() - elapsed);
        } else {
            this.parent.container.post(new StatsReportRunnable(1, this));
        }
        return Unit.INSTANCE;
    }

    public DelayedShowAction(ShowIndicatorAction showIndicatorAction) {
        super(1);
        this.parent = showIndicatorAction;
    }
}
