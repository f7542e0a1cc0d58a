/*
 * When the hide animation of an AppListPopup ends, clears its dismissed flag and then closes it
 * through AppListPopup.dismissFromSuper.
 */
package app.popup2;

import android.view.animation.Animation;

import app.ui.anim.SimpleAnimationListener;

public final class DismissAnimationListener extends SimpleAnimationListener {
	public final AppListPopup popup;

	public DismissAnimationListener(AppListPopup popup) {
		super();
		this.popup = popup;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		AppListPopup.setDismissed(popup, false);
		AppListPopup.dismissFromSuper(popup);
	}
}
