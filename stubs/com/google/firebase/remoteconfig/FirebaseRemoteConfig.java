// Stand-in for Firebase Remote Config: keeps in-app defaults, fetched and activated values with
// their types. A fetch reads the JSON object in the file that the environment variable
// REMOTE_CONFIG_FILE or the system property remote.config.file (which wins) names; with none set, or an
// unreadable file, the fetch fails as it would offline. Activated values win over defaults.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> activated = new HashMap<>();
    private Map<String, Object> fetched;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.putAll(values);
        return Task.forResult(null);
    }

    private synchronized Object value(String key) {
        return activated.containsKey(key) ? activated.get(key) : defaults.get(key);
    }

    public String getString(String key) {
        Object v = value(key);
        return v == null ? "" : String.valueOf(v);
    }

    public long getLong(String key) {
        Object v = value(key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return v == null ? 0L : Long.parseLong(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean getBoolean(String key) {
        Object v = value(key);
        return v != null && TRUE.matcher(String.valueOf(v).trim()).matches();
    }

    public Task<Void> fetch() {
        return fetch(0L);
    }

    /** Reads the config file now; minimumFetchIntervalInSeconds has no cache to skip here. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        String path = System.getProperty("remote.config.file", System.getenv("REMOTE_CONFIG_FILE"));
        if (path == null) {
            return Task.forException(new Exception("remote config unreachable: no REMOTE_CONFIG_FILE"));
        }
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            Map<String, Object> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.get(key));
            }
            synchronized (this) {
                fetched = values;
            }
            return Task.forResult(null);
        } catch (Exception e) {
            return Task.forException(e);
        }
    }

    /** Makes the last fetched values the active ones; the result tells whether there were any. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null) {
            return Task.forResult(false);
        }
        activated.clear();
        activated.putAll(fetched);
        fetched = null;
        return Task.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        Task<Void> fetch = fetch();
        return fetch.isSuccessful() ? activate() : Task.forException(fetch.getException());
    }

    /** Drops defaults, fetched and activated values. */
    public synchronized Task<Void> reset() {
        defaults.clear();
        activated.clear();
        fetched = null;
        return Task.forResult(null);
    }
}
