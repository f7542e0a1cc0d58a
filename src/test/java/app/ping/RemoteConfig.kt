/*
 * Helpers for the ping tests. One loads a JSON config into a fresh profile manager; the other
 * builds a loopback server entry for such a config.
 */
package app.ping

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Points remote config at [json] (written to [file]) and refreshes the config as the app does. */
fun updateConfig(file: File, json: String): Boolean? {
    file.writeText(json)
    System.setProperty("remote.config.file", file.path)
    // A fresh instance makes the manager read the newly set file.
    ProfileManager.clearInstance()
    var result: Boolean? = null
    ProfileManager.getInstance().updateConfig(0L) { result = it }
    // Advances the main looper clock by two seconds so the refresh and its callback complete. The
    // result stays null if the callback never ran.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    return result
}

/** One server entry of "server_config_5". */
fun server(country: String, port: Int, udp: Int = 0, extra: String = "") =
    """{"name":"$country server","desc":"","country":"$country","host":"127.0.0.1","port":$port,"udp":$udp,"password":"pw"$extra}"""
