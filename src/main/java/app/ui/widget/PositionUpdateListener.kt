/*
 * Updates the overlay's offset on each animation frame: the animated fraction times the distance
 * from the overlay's start point to the view.
 */
package app.ui.widget

import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import app.support.KtApi
import java.util.Locale

// Moves the overlay from its start position toward the position of the view
class PositionUpdateListener(
        private val overlay: ImageSnapshotOverlay,
        private val view: View,
        callback: () -> Unit
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val fraction = valueAnimator.animatedValue as Float
        val x: Float
        // With LTR, the distance is the view's screen x minus startX.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) != View.LAYOUT_DIRECTION_RTL) {
            x = fraction * (ImageSnapshotOverlay.screenX(view).toFloat() - overlay.startX)
        } else {
            // With RTL, the distance is from the screen's right edge to the view's right edge,
            // minus startX, and it is negated.
            x = -fraction * (KtApi.gContext.resources.displayMetrics.widthPixels - ImageSnapshotOverlay.screenX(view) - view.getWidth() - overlay.startX)
        }
        val y = fraction * (ImageSnapshotOverlay.screenY(view).toFloat() - overlay.startY)
        overlay.updatePosition(x.toInt(), y.toInt())
    }
}
