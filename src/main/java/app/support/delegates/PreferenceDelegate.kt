/*
 * Stores values in KtApi.gSp keyed by the bare property name, so two properties of the same name
 * in different classes share one preference.
 */
package app.support.delegates

import app.support.KtApi
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A value kept in KtApi's preferences under the property's name; reads give [default] until a
 * value is stored. Boolean, Int, Long and String values.
 */
class PreferenceDelegate<T>(private val default: T) : ReadWriteProperty<Any?, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = KtApi.gSp.run {
        // The getter is chosen by the type of default, not of the stored value. A null default is
        // read as a String, and any default other than Boolean, Int, Long or String fails the
        // cast.
        when (default) {
            is Boolean -> getBoolean(property.name, default)
            is Int -> getInt(property.name, default)
            is Long -> getLong(property.name, default)
            else -> getString(property.name, default as String?)
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // apply writes to disk in the background, but SharedPreferences updates its in-memory copy
        // at once, so a read right after sees the new value.
        KtApi.gSp.edit().apply {
            // Chosen by the runtime type of value. A null goes to putString, which removes the
            // key, so the next read gives default.
            when (value) {
                is Boolean -> putBoolean(property.name, value)
                is Int -> putInt(property.name, value)
                is Long -> putLong(property.name, value)
                else -> putString(property.name, value as String?)
            }
        }.apply()
    }
}
