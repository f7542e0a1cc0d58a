package app.ui.anim;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener whose callbacks are all empty, so subclasses override only onAnimationEnd.
 */
public abstract class AnimatorEndAdapter extends AnimatorListenerAdapter {
}
