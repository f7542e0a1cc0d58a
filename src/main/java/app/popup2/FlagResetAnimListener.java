/*
 * When the animation ends, clears the dismissing flag of the VipPopup held by the owning
 * VipPopupShower. Nothing else is changed.
 */
package app.popup2;

import android.view.animation.Animation;

import app.ui.anim.SimpleAnimationListener;

public final class FlagResetAnimListener extends SimpleAnimationListener {
    public final VipPopupShower owner;

    public FlagResetAnimListener(VipPopupShower vipPopupShower) {
        super();
        this.owner = vipPopupShower;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.owner.popup.dismissing = false;
    }
}
