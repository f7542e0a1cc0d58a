/*
 * Zero-argument function that gets the FirebaseRemoteConfig instance and sets its in-app defaults.
 * The encoded defaults are added first and the plain defaults second, so a key present in both
 * takes the plain value. The instance is returned without waiting for the setDefaultsAsync task.
 */
package app.data;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;

public final class RemoteConfigSetup extends kotlin.jvm.internal.Lambda<FirebaseRemoteConfig> implements kotlin.jvm.functions.Function0<FirebaseRemoteConfig> {
    public static final RemoteConfigSetup INSTANCE = new RemoteConfigSetup();

    public RemoteConfigSetup() {
        super(0);
    }

    @Override
    public FirebaseRemoteConfig invoke() {
        FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
        HashMap configs = new HashMap();
        configs.putAll(RemoteSettings.getEncodedDefaults(RemoteSettings.INSTANCE));
        configs.putAll(RemoteSettings.getDefaultValues(RemoteSettings.INSTANCE));
        instance.setDefaultsAsync(configs);
        return instance;
    }
}
