/*
 * At the end of the animation, removes the overlay's image view, frees its background bitmap, and
 * then runs the callback.
 */
package app.ui.widget

import android.animation.Animator
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.ui.anim.AnimatorEndAdapter

class RemoveViewOnEndListener(
        private val overlay: ImageSnapshotOverlay,
        view: View,
        private val callback: () -> Unit
) : AnimatorEndAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        overlay.container.removeView(overlay.imageView)
        // A background, when present, must be a BitmapDrawable. It is recycled only after the view
        // is removed.
        if (overlay.imageView.background != null) {
            (overlay.imageView.background as BitmapDrawable).bitmap.recycle()
            overlay.imageView.setImageBitmap(null)
        }
        callback()
    }
}
