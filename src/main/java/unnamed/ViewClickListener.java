package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import app.popup2.LuckyDrawPopup;
import app.popup2.PopupHideAnimListener;

import com.quamevel.vpn.tm.R;

/**
 * Click handler for a LuckyDrawPopup held as target. Tag 1 switches back from the result panel to
 * the main panel with animations a6 and a7. Tag 0 closes the popup. Any other tag throws
 * NullPointerException.
 */
public final class ViewClickListener implements View.OnClickListener {
  public final int tag;
  public final Object target;

  @Override
  public final void onClick(View view) {
    int t = this.tag;
    if (t != 0) {
      if (t == 1) {
        ((LuckyDrawPopup)this.target).getLlMain().setVisibility(0);
        ((LuckyDrawPopup)this.target).getLlResult().setVisibility(8);
        ((LuckyDrawPopup)this.target).getLlMain().startAnimation(AnimationUtils.loadAnimation(((LuckyDrawPopup)this.target).activity, R.anim.a6));
        ((LuckyDrawPopup)this.target).getLlResult().startAnimation(AnimationUtils.loadAnimation(((LuckyDrawPopup)this.target).activity, R.anim.a7));
        return;
      } 
      throw null;
    } 
    LuckyDrawPopup popup = (LuckyDrawPopup)this.target;
    // When the result panel is showing, the close icon's click handler is run instead of hiding
    // here.
    if (popup.getLlResult().getVisibility() == 0) {
      popup.getIvLuckyDrawClose().performClick();
    } else if (!popup.dismissed) {
      // dismissed is set before the animation starts, so taps during the animation start no second
      // hide. PopupHideAnimListener is left to finish the hide.
      popup.dismissed = true;
      LinearLayout linearLayout = popup.getLlMain();
      Animation animation = AnimationUtils.loadAnimation(popup.activity, R.anim.a7);
      animation.setAnimationListener(new PopupHideAnimListener(popup));
      linearLayout.startAnimation(animation);
    } 
  }

  public ViewClickListener(int tag, Object target) {
    this.tag = tag;
    this.target = target;
  }
}
