/*
 * Checks RemoteSettings. Defaults set through setMaps are readable by type, and keys marked
 * encoded are decrypted on read. A failed fetch keeps the defaults, and a successful fetch from
 * the config file replaces them.
 */
package app.data

import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import app.support.KtApi
import app.device.EncryptUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RemoteSettingsTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Returns the callback's result, or null if it has not run within two seconds of main looper
     * time.
     */
    private fun fetch(): Boolean? {
        var result: Boolean? = null
        RemoteSettings.fetchConfig(0) { result = it }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        return result
    }

    @Test
    fun defaultsThenFetchedValuesWithEncodedKeysDecoded() {
        // The AES key comes from the app's signing certificate.
        val info = shadowOf(KtApi.gContext.packageManager).getInternalMutablePackageInfo(KtApi.gContext.packageName)
        info.signingInfo = ReflectionHelpers.callConstructor(SigningInfo::class.java)
        // A fixed certificate makes the derived key the same on every run.
        shadowOf(info.signingInfo).setSignatures(arrayOf(Signature("0123456789abcdef")))
        // The value is stored the way encoded keys hold it: encrypted, then Base64 encoded.
        val secret = EncryptUtils.INSTANCE.encodeBase64(EncryptUtils.INSTANCE.encryptString("hidden"))
        RemoteSettings.setMaps(hashMapOf("real_time_monitor" to true, "medium_limit" to 30L, "fee_config" to "{\"vpnWeekly\":2}"))
        // Set with the true flag, so its value is decrypted when read with getString(..., true).
        RemoteSettings.setMaps(hashMapOf("enc" to secret), true)
        assertTrue(RemoteSettings.getBoolean("real_time_monitor"))
        assertEquals(30L, RemoteSettings.getLong("medium_limit"))
        assertEquals("hidden", RemoteSettings.getString("enc", true))
        assertEquals(2, RemoteSettings.getValue("fee_config", com.quamevel.vpn.global.bean.KTFee::class.java)!!.vpnWeekly)

        // Offline: no config file, the fetch fails and the defaults stay.
        System.clearProperty("remote.config.file")
        assertEquals(false, fetch())
        assertTrue(RemoteSettings.getBoolean("real_time_monitor"))

        val file = File(folder.root, "config.json")
        // medium_limit arrives as the JSON number 5 and reads back as Long 5; the array value
        // reads back as its JSON text.
        file.writeText("""{"real_time_monitor":false,"medium_limit":5,"enc":"$secret","server_config_5":[{"name":"a"}]}""")
        System.setProperty("remote.config.file", file.path)
        assertEquals(true, fetch())
        assertFalse(RemoteSettings.getBoolean("real_time_monitor"))
        assertEquals(5L, RemoteSettings.getLong("medium_limit"))
        // Read without the flag, the fetched enc value still comes back decrypted.
        assertEquals("hidden", RemoteSettings.getString("enc"))
        assertEquals("""[{"name":"a"}]""", RemoteSettings.getString("server_config_5"))
        assertNull(RemoteSettings.getValue("missing", com.quamevel.vpn.global.bean.KTFee::class.java))
    }
}
