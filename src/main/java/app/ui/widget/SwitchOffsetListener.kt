/*
 * Passes each animated float value on as the switch's offset.
 */
package app.ui.widget

import android.animation.ValueAnimator
import com.quamevel.kutogroup.view.KTViewSwitch

class SwitchOffsetListener(private val switchView: KTViewSwitch) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        switchView.setOffset(valueAnimator.animatedValue as Float)
    }
}
