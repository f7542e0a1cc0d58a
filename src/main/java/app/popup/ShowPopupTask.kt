/*
 * Shows the popup at 0,0 over the activity's root view unless the activity is finishing or
 * destroyed, then runs an UpdateCheckTask with any listener on KtApi.executor.
 */
package app.popup

import android.app.Activity
import android.view.Gravity
import app.support.KtApi

class ShowPopupTask(@JvmField val popup: LoadingPopup) : Runnable {
    override fun run() {
        val activity = popup.context as Activity;
        if (activity.isFinishing || activity.isDestroyed) {
            return;
        }

        val window = (popup.contentView.context as Activity).window
        popup.showAtLocation(window.decorView.rootView, Gravity.NO_GRAVITY, 0, 0)
        popup.listener?.let { KtApi.executor.execute(UpdateCheckTask(it, this)) }
    }
}
