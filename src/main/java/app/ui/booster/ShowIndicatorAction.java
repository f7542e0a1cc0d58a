/*
 * Callback taking a Boolean. It first runs the booster view's optional pre-listener, then, only
 * when the argument is true, asks ProfileManager to update its config with a DelayedShowAction.
 * That action reads this object's start time, booster view and container, so they are fixed at
 * construction.
 */
package app.ui.booster;

import android.view.ViewGroup;

import app.ping.ProfileManager;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ShowIndicatorAction extends Lambda implements kotlin.jvm.functions.Function1 {

    public final BoosterView delayConfig;

    public final ViewGroup container;

    public final long startTime;

    @Override
    public Object invoke(Object obj) {
        kotlin.jvm.functions.Function0<Unit> preListener = this.delayConfig.getPreListener();
        if (preListener != null) {
            preListener.invoke();
        }


        if (((Boolean) obj).booleanValue()) {

            ProfileManager.getInstance().updateConfig(0L, new DelayedShowAction(this));
        }
        return Unit.INSTANCE;
    }


    public ShowIndicatorAction(BoosterView boosterView, long startTime, ViewGroup viewGroup) {
        super(1);
        this.delayConfig = boosterView;
        this.startTime = startTime;
        this.container = viewGroup;
    }

}
