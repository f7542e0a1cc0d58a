/*
 * Shows a VipPopup over the anchor at its top-left corner and plays the slide-in animation on its
 * slide layout. The dismissing flag is set right after showing, so dismiss() calls made during the
 * slide-in return early. FlagResetAnimListener is attached to the animation. The slide layout
 * comes from the same delegate and $$delegatedProperties entry 0 that VipPopup.dismiss uses.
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

public final class VipPopupShower implements Runnable {
	public final ViewGroup anchor;
	public final VipPopup popup;

	@Override
	public final void run() {
		this.popup.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
		VipPopup popup = this.popup;
		popup.dismissing = true;

		ReadOnlyProperty slideLayoutDelegate = popup.slideLayoutDelegate;
		KProperty property = VipPopup.$$delegatedProperties[0];
		LinearLayout slideLayout = (LinearLayout) ((ViewIdDelegate) slideLayoutDelegate).getValue(popup, property);

		Animation anim = AnimationUtils.loadAnimation(this.popup.activity, R.anim.a1);
		anim.setAnimationListener(new FlagResetAnimListener(this));

		slideLayout.startAnimation(anim);
	}

	public VipPopupShower(ViewGroup anchor, VipPopup popup) {
		this.anchor = anchor;
		this.popup = popup;
	}
}
