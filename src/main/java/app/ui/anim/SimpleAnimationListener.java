/*
 * Leaves onAnimationStart and onAnimationRepeat empty, so a subclass only has to implement
 * onAnimationEnd.
 */
package app.ui.anim;

import android.view.animation.Animation;

public abstract class SimpleAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
