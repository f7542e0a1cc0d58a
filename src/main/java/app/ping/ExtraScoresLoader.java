/*
 * Builds a map from string key to long score by parsing the "extra_scores" remote setting as a
 * JSON object. Any parse or value error ends the loop silently, and the entries read so far are
 * returned. A missing or malformed setting therefore gives an empty or partial map rather than an
 * exception.
 */
package app.ping;

import app.data.RemoteSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class ExtraScoresLoader extends Lambda implements Function0 {
    public static final ExtraScoresLoader INSTANCE = new ExtraScoresLoader();

    public ExtraScoresLoader() {
        super(0);
    }

    @Override
    public final Object invoke() {
        HashMap scores = new HashMap();
        try {
            JSONObject json = new JSONObject(RemoteSettings.INSTANCE.getString("extra_scores", false));
            Iterator<String> jsonKeys = json.keys();
            Intrinsics.checkNotNullExpressionValue(jsonKeys, "json.keys()");
            while (jsonKeys.hasNext()) {
                String key = jsonKeys.next();
                long score = json.getLong(key);
                scores.put(key, score);
            }
        } catch (Exception ignored) {

        }
        return scores;
    }
}
