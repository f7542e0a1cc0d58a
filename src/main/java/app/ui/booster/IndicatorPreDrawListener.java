/*
 * Sets the view indicator to the pager's current item once, just before the next draw, then
 * unregisters itself so later frames are unaffected. Returning true lets that draw proceed.
 */
package app.ui.booster;

import android.view.ViewTreeObserver;

import com.quamevel.vpn.global.view.KTViewIndicator;

public final class IndicatorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final KTViewIndicator indicator;

    @Override
    public boolean onPreDraw() {
        this.indicator.setPosition(this.indicator.getPager().getCurrentItem());
        this.indicator.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }

    public IndicatorPreDrawListener(KTViewIndicator indicator) {
        this.indicator = indicator;
    }
}
