/*
 * Shows an AppListPopup at the parent's origin and sets its dismissed flag to true. It then starts
 * the a2 animation on the popup's main layout with a ShowAnimationListener attached.
 */
package app.popup2;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import app.support.delegates.ViewIdDelegate;
import com.quamevel.vpn.tm.R;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class LuckyPopupShower implements Runnable {
    public final ViewGroup parent;
    public final AppListPopup popup;

    @Override
    public final void run() {
        // NO_GRAVITY with offsets of 0, 0 anchors the popup at the parent window's top-left
        // corner.
        this.popup.showAtLocation(this.parent, Gravity.NO_GRAVITY, 0, 0);
        AppListPopup.setDismissed(this.popup, true);
        LinearLayout linearLayout = this.popup.getLyMain();
        Animation animation = AnimationUtils.loadAnimation(this.popup.activity, R.anim.a2);
        // The listener receives this shower, which gives it access to the popup.
        animation.setAnimationListener(new ShowAnimationListener(this));
        linearLayout.startAnimation(animation);
    }

    public LuckyPopupShower(ViewGroup viewGroup, AppListPopup appListPopup) {
        this.parent = viewGroup;
        this.popup = appListPopup;
    }
}
