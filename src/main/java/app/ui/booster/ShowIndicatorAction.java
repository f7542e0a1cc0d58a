package app.ui.booster;

import android.view.ViewGroup;

import app.ping.ProfileManager;

import e.g.b.j;
import e.m;

/**
 * Callback taking a Boolean that runs the preListener, then updates config on true.
 */
public final class ShowIndicatorAction extends j implements e.g.a.b_2 {

    public final BoosterView delayConfig;

    public final ViewGroup container;

    public final long startTime;

    @Override
    public Object a(Object obj) {
        // The preListener runs whether or not the flag is true.
        e.g.a.a_2<m> preListener = this.delayConfig.getPreListener();
        if (preListener != null) {
            m invoke = preListener.invoke();
        }


        // Only a true flag updates the config and leads to the delayed report.
        if (((Boolean) obj).booleanValue()) {

            ProfileManager.getInstance().updateConfig(0L, new DelayedShowAction(this));
        }
        return m.a;
    }


    public ShowIndicatorAction(BoosterView boosterView, long startTime, ViewGroup viewGroup) {
        super(1);
        this.delayConfig = boosterView;
        this.startTime = startTime;
        this.container = viewGroup;
    }

}
