/*
 * Serves typed settings from a lazily built Firebase Remote Config, or, when useDefault is set,
 * from in-app default maps filled through setMaps. Keys present in the encoded defaults map are
 * treated as Base64 ciphertext: getString decodes and decrypts them whether the value came from
 * the remote config or from the defaults, and getValue parses the resulting string as JSON.
 * fetchConfig starts a fetch and leaves completion, failure and cancellation to listeners.
 */
package app.data

import app.device.EncryptUtils
import app.jsonlog.JsonConverter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object RemoteSettings {

    private val config: FirebaseRemoteConfig by lazy(RemoteConfigSetup.INSTANCE)
    private val DEFAULT_MAPS by lazy { HashMap<String, Any>() }
    private val DEFAULT_ENCODED_MAPS by lazy { HashMap<String, Any>() }
    var tag = "KTRemoteSettings"

    @JvmField
    val instance = this

    fun getRemoteConfig() = config

    @JvmStatic
    fun getEncodedDefaults(settings: RemoteSettings) = settings.DEFAULT_ENCODED_MAPS

    @JvmStatic
    fun getDefaultValues(settings: RemoteSettings) = settings.DEFAULT_MAPS

    /**
     * Entries with an existing key replace the old value; encoded defaults also mark their keys
     * for decryption in getString.
     */
    fun setMaps(map: HashMap<String, Any>, encoded: Boolean = false) {
        (if (encoded) DEFAULT_ENCODED_MAPS else DEFAULT_MAPS).putAll(map)
    }

    fun getBoolean(key: String, useDefault: Boolean = false): Boolean {
        // With useDefault, a key missing from the plain defaults gives false.
        if (useDefault) return DEFAULT_MAPS[key] as Boolean? ?: false
        // Activated value first, then the in-app defaults; anything unrecognised is false
        return config.getBoolean(key)
    }

    /**
     * The remote long is narrowed by toInt, e.g. 4294967297 becomes 1.
     */
    fun getInt(key: String, useDefault: Boolean = false): Int =
        if (useDefault) DEFAULT_MAPS[key] as Int? ?: 0 else config.getLong(key).toInt()

    fun getLong(key: String, useDefault: Boolean = false): Long =
        if (useDefault) DEFAULT_MAPS[key] as Long? ?: 0L else config.getLong(key)

    fun getString(key: String, useDefault: Boolean = false): String? {
        val encodedContainsKey = DEFAULT_ENCODED_MAPS.containsKey(key)
        val value = config.getString(key).let {
            // With useDefault, an encoded key is looked up in the encoded map and any other key in
            // the plain map.
            if (useDefault) (if (encodedContainsKey) DEFAULT_ENCODED_MAPS else DEFAULT_MAPS)[key] as String else it
        }
        return if (encodedContainsKey) EncryptUtils.INSTANCE.decryptToString(EncryptUtils.INSTANCE.decodeBase64(value))
        else value
    }


    fun <T> getValue(key: String, clz: Class<T>, useDefault: Boolean = false): T? {
        return getString(key, useDefault)?.run { JsonConverter.fromJson(this, clz) }
    }


    /**
     * cacheSeconds is the minimum fetch interval, so a value fetched more recently than that comes
     * from the cache.
     */
    fun fetchConfig(cacheSeconds: Long, callback: ((Boolean) -> Unit)?) {
        try {
            // Fetch, then report the result
            val resultTask = config.fetch(cacheSeconds)
            resultTask.addOnCompleteListener(FetchCompleteListener(callback))
            resultTask.addOnFailureListener(RemoteConfigFailureLogger.INSTANCE)
            resultTask.addOnCanceledListener(RemoteConfigCancelLogger.INSTANCE)
        } catch (e: Exception) {
        }
    }
}
