/*
 * Reports a switch's checked state to its check-state listener, if one is set, once the switch
 * animation ends.
 */
package app.ui.widget;

import android.animation.Animator;

import app.ui.anim.AnimatorEndAdapter;

import com.quamevel.kutogroup.view.KTViewSwitch;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchAnimatorListener extends AnimatorEndAdapter {
    public final KTViewSwitch switchView;

    public SwitchAnimatorListener(KTViewSwitch switchView) {
        this.switchView = switchView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Function2<KTViewSwitch, Boolean, Unit> listener = switchView.getCheckStateListener();
        if (listener != null) {
            // The value is read when the animation ends, not at the click, so the listener gets
            // whatever state the switch holds at that moment.
            Unit result = (Unit) listener.invoke(switchView, switchView.getChecked());
        }
    }
}
