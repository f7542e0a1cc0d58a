package app.popup;

import app.data.StatsTracker;
import app.device.FeedbackHelper;

import e.g.a.b_2;
import e.g.b.j;
import e.m;

public final class GoMarketAction extends j implements b_2 {
    public static final GoMarketAction instance = new GoMarketAction();

    /**
     * Returns unit rather than TRUE, so the dialog is also dismissed after the market opens.
     */
    @Override
    public Object a(Object it) {
        StatsTracker.instance.logEvent("dialog_update_go_market");
        FeedbackHelper.openMarket$default(FeedbackHelper.INSTANCE, null, 1);
        return m.a;
    }

    public GoMarketAction() {
        super(1);
    }

}
