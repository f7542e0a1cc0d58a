package app.data;

import app.jsonlog.Logger;

public final class RemoteConfigCancelLogger implements c.f.b.a.j.b_2 {
    public static final RemoteConfigCancelLogger INSTANCE = new RemoteConfigCancelLogger();

    @Override
    public final void a() {
        // Logs cancellation under the RemoteSettings tag and holds no state.
        Logger.INSTANCE.logError(RemoteSettings.INSTANCE.getTag(), "get remote config canceled");
    }
}
