/*
 * Builds the host-to-servers map from the remote setting "custom_dns_3", a JSON object whose keys
 * are hosts and whose values are copied as strings into a concurrent map. DnsManager holds this
 * result lazily, and reloadSettings later refills that same map in place.
 */
package app.dns;

import app.data.RemoteSettings;
import app.jsonlog.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class CustomDnsMapProvider extends Lambda implements Function0 {
    public static final CustomDnsMapProvider INSTANCE = new CustomDnsMapProvider();

    public CustomDnsMapProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        ConcurrentHashMap<String, String> concurrentHashMap = new ConcurrentHashMap<>();
        try {
            String string = RemoteSettings.INSTANCE.getString("custom_dns_3", false);
            Logger.instance.logInfo("KTDns", "dns list = " + string);
            // Malformed JSON throws here and the exception is swallowed, so callers get an empty
            // map rather than an error.
            JSONObject jSONObject = new JSONObject(string);
            Iterator keys = jSONObject.keys();
            Intrinsics.checkNotNullExpressionValue(keys, "json.keys()");
            while (keys.hasNext()) {
                String str = (String) keys.next();
                concurrentHashMap.put(str, jSONObject.getString(str));
            }
        } catch (Exception ignored) {
        }
        return concurrentHashMap;
    }
}
