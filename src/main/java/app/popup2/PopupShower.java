/*
 * Shows a LuckyDrawPopup at the parent's origin and runs the a6 animation on its main layout. The
 * dismissed flag stays true from the show until PopupShowAnimListener clears it when the animation
 * ends.
 */
package app.popup2;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.quamevel.vpn.tm.R;

public final class PopupShower implements Runnable {
    public final ViewGroup parent;
    public final LuckyDrawPopup popup;

    @Override
    public final void run() {
        this.popup.showAtLocation(this.parent, Gravity.NO_GRAVITY, 0, 0);
        // Set after showAtLocation and before the animation starts, so the flag covers the whole
        // animation.
        this.popup.dismissed = true;
        LinearLayout llMain = this.popup.getLlMain();
        Animation animation = AnimationUtils.loadAnimation(this.popup.activity, R.anim.a6);
        animation.setAnimationListener(new PopupShowAnimListener(this));
        llMain.startAnimation(animation);
    }

    public PopupShower(ViewGroup viewGroup, LuckyDrawPopup luckyDrawPopup) {
        this.parent = viewGroup;
        this.popup = luckyDrawPopup;
    }
}
