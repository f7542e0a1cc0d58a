/*
 * Shows or hides the soft keyboard through the InputMethodManager fetched from the application
 * context, and a null view makes either call do nothing.
 */
package app.device

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import app.support.KtApi
import java.util.HashMap

//Global InputMethodManager
object KeyboardUtils {

    private val imeShownMap: HashMap<View, Boolean?> = HashMap()
    private val rootChangedListenerMap: HashMap<View, ViewTreeObserver.OnGlobalLayoutListener> = HashMap()

    fun showKeyboard(view: View?) {
        if (view != null) {
            val im = KtApi.AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.showSoftInput(view, 0)
        }
    }

    fun hideKeyboard(view: View?) {
        if (view == null) {
            return
        }
        val im = KtApi.AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding goes by the view's window token, so the view must be attached to a window for
        // this to take effect.
        im.hideSoftInputFromWindow(view.windowToken, 0)
    }

}
