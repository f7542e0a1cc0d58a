package app.data;

import java.util.HashMap;

public final class RemoteConfigSetup extends e.g.b.j implements e.g.a.a_2<c.f.d.i.a_2> {
    public static final RemoteConfigSetup INSTANCE = new RemoteConfigSetup();

    public RemoteConfigSetup() {
        super(0);
    }

    @Override
    public c.f.d.i.a_2 invoke() {
        c.f.d.i.a_2 instance = c.f.d.i.a_2.c();
        HashMap configs = new HashMap();
        // Encoded defaults go in first, so on a duplicate key the value from getDefaultValues
        // wins.
        configs.putAll(RemoteSettings.getEncodedDefaults(RemoteSettings.INSTANCE));
        configs.putAll(RemoteSettings.getDefaultValues(RemoteSettings.INSTANCE));
        instance.a(configs);
        return instance;
    }
}
