/*
 * Decides whether a navigation bar is present by comparing the usable display height with the real
 * physical height, and reports the platform's bar height only when one is detected.
 */
package app.device

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import app.support.KtApi

//判断是否有导航栏
object ScreenUtils {

    fun hasNavigationBar(): Boolean {
        val uiOptions = KtApi.AppContext.getContext().resources.displayMetrics.heightPixels
        val display = (KtApi.AppContext.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val realDisplayMetrics = Point()
        display.getRealSize(realDisplayMetrics)
        val realHeight = realDisplayMetrics.y
        // A gap explained by the status bar alone is not counted: with real height 2400 and status
        // bar 72, a usable height of 2328 gives false, while 2232 gives true.
        return uiOptions != realHeight && uiOptions +
                (KtApi.AppContext.getContext().resources.getIdentifier("status_bar_height", "dimen", "android")
                        .let { if (it > 0) KtApi.AppContext.getContext().resources.getDimensionPixelSize(it) else 0 }) !=
                ((KtApi.AppContext.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.let {
                    val size = Point()
                    it.getRealSize(size)
                    size.y
                })
    }

    fun getNavigationBarHeight(): Int {
        return if (hasNavigationBar()) {
            // The height comes from the platform's navigation_bar_height dimension, or 0 when that
            // resource is absent.
            KtApi.AppContext.getContext().resources.getIdentifier("navigation_bar_height", "dimen", "android")
                    .let { if (it > 0) KtApi.AppContext.getContext().resources.getDimensionPixelSize(it) else 0 }
        } else {
            0
        }
    }
}
