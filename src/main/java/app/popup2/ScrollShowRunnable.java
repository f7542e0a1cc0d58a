/*
 * Shows a VipPopupWindow at the anchor's top-left corner, then plays the show animation on its
 * scroll view. The dismissed flag is set to true before the animation starts, and
 * ShowEndAnimationListener sets it back to false when the animation ends.
 */
package app.popup2;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;

import com.quamevel.vpn.tm.R;

public final class ScrollShowRunnable implements Runnable {
	public final ViewGroup anchor;
	public final VipPopupWindow popup;

	@Override
	public final void run() {
		popup.showAtLocation(
			anchor,
			Gravity.NO_GRAVITY,
			0,
			0
		);

		VipPopupWindow.setDismissed(popup, true);
		ScrollView svMain = VipPopupWindow.getSvMain(popup);
		Animation anim = AnimationUtils.loadAnimation(popup.activity, R.anim.a2);
		anim.setAnimationListener(new ShowEndAnimationListener(this));
		svMain.startAnimation(anim);
	}

	public ScrollShowRunnable(ViewGroup anchor, VipPopupWindow popup) {
		this.anchor = anchor;
		this.popup = popup;
	}
}
