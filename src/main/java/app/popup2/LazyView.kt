/*
 * A delegate provider for PopupWindow properties. It binds each property, when it is declared, to
 * a view lookup on the popup's content view, using an id derived from the property's name.
 */
package app.popup2

import android.view.View
import android.widget.PopupWindow
import app.support.delegates.ViewIdDelegate
import kotlin.properties.PropertyDelegateProvider

/**
 * The content view whose id is the property's name in snake case (svMain → sv_main), found on
 * first use and kept.
 */
fun <T : View> PopupWindow.lazyView() = PropertyDelegateProvider<PopupWindow, ViewIdDelegate<T>> { popup, property ->
    val root = popup.contentView
    // contentView is captured when the delegate is provided, so it must already be set at
    // declaration time.
    val name = property.name.replace(Regex("[A-Z]")) { "_" + it.value.lowercase() }
    // getIdentifier gives 0 for an unknown name, and ViewIdDelegate then falls back to the
    // property's own unconverted name.
    ViewIdDelegate({ root }, root.resources.getIdentifier(name, "id", root.context.packageName))
}
