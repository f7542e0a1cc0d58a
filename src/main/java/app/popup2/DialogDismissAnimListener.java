/*
 * When the animation ends, clears VipPopup's dismissing flag first and then dismisses the popup
 * through its superclass path.
 */
package app.popup2;

import android.view.animation.Animation;

import app.ui.anim.SimpleAnimationListener;

public final class DialogDismissAnimListener extends SimpleAnimationListener {
    public final VipPopup owner;

    public DialogDismissAnimListener(VipPopup vipPopup) {
        super();
        this.owner = vipPopup;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        VipPopup vipPopup = this.owner;
        vipPopup.dismissing = false;
        VipPopup.dismissFromSuper(vipPopup);
    }
}
