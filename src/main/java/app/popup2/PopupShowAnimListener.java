/*
 * When the animation started by PopupShower ends, sets the LuckyDrawPopup's dismissed flag back to
 * false after PopupShower had set it to true.
 */
package app.popup2;

import android.view.animation.Animation;

import app.ui.anim.SimpleAnimationListener;

public final class PopupShowAnimListener extends SimpleAnimationListener {
    public final PopupShower owner;

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.popup.dismissed = false;
    }

    public PopupShowAnimListener(PopupShower popupShower) {
        super();
        this.owner = popupShower;
    }
}
