/*
 * Triggers the back action of the Activity that hosts the view.
 */
package app.ui.widget

import android.app.Activity
import android.view.View

internal object BackPressAction : (View) -> Unit {
    /**
     * The view's context must be an Activity.
     */
    override fun invoke(view: View) {
        (view.context as Activity).onBackPressed()
    }

}
