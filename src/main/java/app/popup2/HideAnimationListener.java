/*
 * When a VipPopupWindow's hide animation ends, clears its dismissed flag first, then closes it
 * through VipPopupWindow.dismissFromSuper.
 */
package app.popup2;

import android.view.animation.Animation;

import app.ui.anim.SimpleAnimationListener;

public final class HideAnimationListener extends SimpleAnimationListener {
	public final VipPopupWindow popup;

	public HideAnimationListener(VipPopupWindow popup) {
		super();
		this.popup = popup;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		VipPopupWindow.setDismissed(popup, false);
		VipPopupWindow.dismissFromSuper(popup);
	}
}
