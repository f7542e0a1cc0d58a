/*
 * On completion, applies the same merged defaults as RemoteConfigSetup to RemoteSettings' shared
 * config, with the plain values overriding the encoded ones, then reports TRUE to the callback if
 * it is non-null.
 */
package app.data;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;

public final class RemoteConfigSuccessListener implements OnCompleteListener<Void> {
    public final kotlin.jvm.functions.Function1 callback;

    public RemoteConfigSuccessListener(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task<Void> it) {
        FirebaseRemoteConfig instance = RemoteSettings.INSTANCE.getRemoteConfig();
        HashMap configs = new HashMap();
        configs.putAll(RemoteSettings.getEncodedDefaults(RemoteSettings.INSTANCE));
        configs.putAll(RemoteSettings.getDefaultValues(RemoteSettings.INSTANCE));
        instance.setDefaultsAsync(configs);
        if (this.callback != null) {
            this.callback.invoke(Boolean.TRUE);
        }
    }
}
