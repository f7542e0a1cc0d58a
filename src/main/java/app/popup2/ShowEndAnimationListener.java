/*
 * Ends the show phase that ScrollShowRunnable started. When the scroll view animation finishes,
 * the popup's dismissed flag is set back to false.
 */
package app.popup2;

import android.view.animation.Animation;

import app.ui.anim.SimpleAnimationListener;

public final class ShowEndAnimationListener extends SimpleAnimationListener {
	public final ScrollShowRunnable showRunnable;

	public ShowEndAnimationListener(ScrollShowRunnable showRunnable) {
		super();
		this.showRunnable = showRunnable;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		VipPopupWindow.setDismissed(showRunnable.popup, false);
	}
}
