/*
 * Builds a map from each key of the remote setting "kt_ad_config" to a KTAdConfig array, as a
 * Kotlin no-argument function with one shared INSTANCE created when the class loads. The setting
 * is parsed as a JSON object whose string values JsonConverter turns, one by one, into KTAdConfig
 * arrays. Any exception is logged and ends the parse, and the entries stored up to that point are
 * returned.
 */
package app.ad;

import app.data.RemoteSettings;
import app.jsonlog.JsonConverter;
import app.jsonlog.Logger;

import com.quamevel.ktad.KTAdConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class AdConfigLoader extends Lambda<HashMap<String, KTAdConfig[]>> implements Function0<HashMap<String, KTAdConfig[]>> {

  @Override
  public HashMap<String, KTAdConfig[]> invoke() {
    HashMap configs = new HashMap<>();
    // a missing value fails the non-null assertion and ends in the throw below
    missing:
    {
      try {
        String config = RemoteSettings.INSTANCE.getString("kt_ad_config", false);
        if (config != null) {
          JSONObject json = new JSONObject(config);
          Iterator<String> keyIterator = json.keys();
          Intrinsics.checkNotNullExpressionValue(keyIterator, "json.keys()");

          while (keyIterator.hasNext()) {
            String k = keyIterator.next();
            String v = json.getString(k);
            JsonConverter converter = JsonConverter.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(v, "v");
            // A value that converts to null makes throwNpe throw, and the handler below catches
            // it. Entries stored for earlier keys stay in the returned map: if the third key
            // fails, the first two remain.
            Object adConfigs = converter.fromJson(v, KTAdConfig[].class);
            if (adConfigs == null) {
              Intrinsics.throwNpe();
              break missing;
            }

            configs.put(k, adConfigs);
          }

          return configs;
        }

        // throwNpe throws a NullPointerException inside the try. So when the setting is absent,
        // the handler logs it and the empty map is returned.
        Intrinsics.throwNpe();
      } catch (Exception e) {
        Logger.instance.logException(e);
        return configs;
      }
    }
    throw null;
  }

  public AdConfigLoader() {
    // Arity 0 marks this as a function taking no arguments.
    super(0);
  }

  public static final AdConfigLoader INSTANCE = new AdConfigLoader();
}
