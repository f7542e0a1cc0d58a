package net.beldelix

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.system.Os
import android.system.OsConstants
import java.net.InetAddress

fun createReceiver (callback: (Context, Intent) -> Unit): BroadcastReceiver = object: BroadcastReceiver() {
    // Both values are force-unwrapped, so a null context or intent throws before the callback
    // runs.
    override fun onReceive (context: Context?, intent: Intent?) = callback(context!!, intent!!)
}

fun printThrowable (t: Throwable) = t.printStackTrace()

/**
 * Map.computeIfAbsent needs API 24; older releases also call value() when the key maps to null.
 */
fun <K, V> MutableMap<K, V>.computeIfAbsentCompat (key: K, value: () -> V): V = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    computeIfAbsent(key) { value() }
} else {
    get(key) ?: value().also { put(key, it) }
}

fun Throwable.readableMessage (): String = localizedMessage ?: javaClass.name
private val parseNumericAddress by lazy {
    InetAddress::class.java.getDeclaredMethod("parseNumericAddress", String::class.java)
}

/**
 * Parses a string as numeric address and returns the [InetAddress]
 */
fun String.parseNumericAddress (): InetAddress? {
    var ret: InetAddress? = null
    // IPv4 text converts directly; IPv6 text is checked first, then parsed through the reflective
    // method. Anything else returns null.
    val addr = Os.inet_pton(OsConstants.AF_INET, this)
    if (addr != null) {
        ret = addr
    } else if (Os.inet_pton(OsConstants.AF_INET6, this) != null) {
        ret = parseNumericAddress.invoke(null, this) as InetAddress
    }
    return ret
}

/**
 * Parses a port and returns the port number.
 * If the specified port is not in range, returns the specified [def].
 * The [min] value defaults to 1025.
 */
fun parsePort (port: String?, def: Int, min: Int = 1025): Int {
    var ret = port?.toIntOrNull() ?: def
    // Null, non-numeric and out-of-range input all give def. For example, parsePort("80", 8080)
    // returns 8080 because 80 < 1025. def itself is never range-checked.
    if (ret !in min..65535) {
        ret = def
    }
    return ret
}
