/*
 * Holds a string-to-string map read from the "translation" remote setting and uses it to translate
 * server names. The map is loaded once when the class initialises. After that, only
 * ConfigUpdateCallback changes it, in place, by clearing it and putting in a fresh
 * loadTranslations result. translate looks up either the whole name or, for names of the form "X -
 * Y", only the X part.
 */
package app.ping;

import app.data.RemoteSettings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class Translations {
    public static final Translations INSTANCE = new Translations();
    /**
     * Static fields initialise in order, so INSTANCE already exists when this initialiser calls
     * loadTranslations on it.
     */
    public static final HashMap<String, String> cache = Translations.INSTANCE.loadTranslations();

    public final String translate(String str) {
        if (str == null) {
            Intrinsics.throwNpe("str");
            throw null;
        } else {
            // The split has no limit. For example, "Japan - 2" gives two parts, while "A - B - C"
            // gives three and falls through to a lookup of the whole string, as does a name with
            // no separator.
            List<String> v = StringsKt.split(str, new String[]{" - "}, false, 0);
            if (v.size() == 2) {
                StringBuilder sb = new StringBuilder();
                String trans = Translations.cache.get(v.get(0));
                return sb.append(trans != null ? trans : v.get(0)).append(" - ").append(v.get(1)).toString();
            }
            String trans2 = Translations.cache.get(str);
            return trans2 != null ? trans2 : str;
        }
    }

    public final HashMap<String, String> getCache() {
        return Translations.cache;
    }

    /**
     * Returns a new map on each call. For a missing or malformed setting it returns whatever was
     * read before the error, which may be nothing.
     */
    public final HashMap<String, String> loadTranslations() {
        HashMap translations = new HashMap();
        try {
            JSONObject json = new JSONObject(RemoteSettings.INSTANCE.getString("translation", false));
            Iterator<String> jsonKeys = json.keys();
            Intrinsics.checkNotNullExpressionValue(jsonKeys, "json.keys()");
            while (jsonKeys.hasNext()) {
                String key = jsonKeys.next();
                Intrinsics.checkNotNullExpressionValue(key, "key");
                String value = json.getString(key);
                Intrinsics.checkNotNullExpressionValue(value, "json.getString(key)");
                translations.put(key, value);
            }
        } catch (Exception e) {
        }
        return translations;
    }
}
