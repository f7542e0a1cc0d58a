package app.data;

import java.util.HashMap;

public final class RemoteConfigSuccessListener<TResult> implements c.f.b.a.j.c_2<Void> {
    public final e.g.a.b_2 callback;

    public RemoteConfigSuccessListener(e.g.a.b_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void a(c.f.b.a.j.h<Void> it) {
        c.f.d.i.a_2 instance = RemoteSettings.INSTANCE.getRemoteConfig();
        HashMap configs = new HashMap();
        // Same merge order as RemoteConfigSetup, so getDefaultValues overrides on shared keys.
        // Afterwards a non-null callback gets TRUE.
        configs.putAll(RemoteSettings.getEncodedDefaults(RemoteSettings.INSTANCE));
        configs.putAll(RemoteSettings.getDefaultValues(RemoteSettings.INSTANCE));
        instance.a(configs);
        if (this.callback != null) {
            this.callback.a(Boolean.TRUE);
        }
    }
}
