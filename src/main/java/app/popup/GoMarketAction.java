/*
 * Confirm handler for the update dialog: logs an event and opens the app in the store. It returns
 * Unit, so the dialog then dismisses.
 */
package app.popup;

import app.data.StatsTracker;
import app.device.FeedbackHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class GoMarketAction extends Lambda implements Function1 {
    /**
     * Stateless, so one shared instance is used.
     */
    public static final GoMarketAction instance = new GoMarketAction();

    @Override
    public Object invoke(Object it) {
        StatsTracker.instance.logEvent("dialog_update_go_market");
        FeedbackHelper.INSTANCE.openAppInStore(null);
        return Unit.INSTANCE;
    }

    public GoMarketAction() {
        super(1);
    }

}
