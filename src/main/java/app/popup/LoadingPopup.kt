/*
 * Full-screen, focusable popup over a tinted background, shown by posting a ShowPopupTask to the
 * activity's decor view so that it opens on a later pass of the UI thread. dismiss does nothing
 * until complete sets allowDismiss, so outside touches and back presses cannot close it early. The
 * optional listener is handed to an UpdateCheckTask once the popup is shown.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.PopupWindow
import app.group.push.ColorRes
import app.group.push.ResourceLayouts
import app.device.ResourceHelper
import app.device.ScreenUtils

class LoadingPopup(val context: Context, val listener: DialogListener?) : PopupWindow(
    LayoutInflater.from(context).inflate(ResourceLayouts.dialog_loading, null),
    WindowManager.LayoutParams.MATCH_PARENT,
    WindowManager.LayoutParams.MATCH_PARENT
) {
    var allowDismiss = false

    init {
        isClippingEnabled = false
        isFocusable = true;
        setBackgroundDrawable(ResourceHelper.getDrawable(ColorRes.color_dialog_outside_bg))
    }

    fun showWithPadding() {
        // init turns clipping off, so this runs unless a caller turns it back on; the extra bottom
        // padding keeps content above the navigation bar.
        if (!isClippingEnabled) {
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            with(contentView) { setPadding(left, top, right, bottom + ScreenUtils.getNavigationBarHeight()) }
        }
        val window = (context as Activity).window
        window.decorView.post(ShowPopupTask(this))
    }

    /** Lets the popup close and closes it; DismissTask calls it once the payload has run. */
    fun complete() {
        allowDismiss = true
        dismiss()
    }

    override fun dismiss() {
        if (!allowDismiss) return;
        // Skipped only when the popup is not showing and its activity is finishing
        if (isShowing || (context !is Activity || !context.isFinishing)) super.dismiss()
    }

    interface DialogListener {
        fun getPayload(): Any?
        fun onEvent()
    }
}
