/*
 * Listens to the LuckyPopupShower show animation. When it ends, it clears the dismissed flag of
 * that shower's AppListPopup.
 */
package app.popup2;

import android.view.animation.Animation;

import app.ui.anim.SimpleAnimationListener;

public final class ShowAnimationListener extends SimpleAnimationListener {
	public final LuckyPopupShower showRunnable;

	public ShowAnimationListener(LuckyPopupShower showRunnable) {
		super();
		this.showRunnable = showRunnable;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		AppListPopup.setDismissed(showRunnable.popup, false);
	}
}
