/*
 * When the attached animation ends, sets LuckyDrawPopup's dismissed flag back to false and only
 * then removes the popup through its superclass dismiss path.
 */
package app.popup2;

import android.view.animation.Animation;

import app.ui.anim.SimpleAnimationListener;

public final class PopupHideAnimListener extends SimpleAnimationListener {
    public final LuckyDrawPopup owner;

    @Override
    public void onAnimationEnd(Animation animation) {
        LuckyDrawPopup luckyDrawPopup = this.owner;
        luckyDrawPopup.dismissed = false;
        LuckyDrawPopup.dismissFromSuper(luckyDrawPopup);
    }

    public PopupHideAnimListener(LuckyDrawPopup luckyDrawPopup) {
        super();
        this.owner = luckyDrawPopup;
    }
}
