/*
 * A read-only delegate that searches under a lazily supplied root once and caches the view for
 * later reads.
 */
package app.support.delegates

import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A view found under [root] by its id, looked up once on the first read. Without an id, the
 * property's name is the id's resource name.
 */
class ViewIdDelegate<V : View>(private val root: () -> View, private val id: Int = 0) :
    ReadOnlyProperty<Any, V> {
    private var view: V? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): V = view ?: root().let {
        // A missing view throws through !! and nothing is cached, so the next read searches again.
        it.findViewById<V>(if (id != 0) id else it.resources.getIdentifier(property.name, "id", it.context.packageName))!!
    }.also { view = it }
}
