package app.data;

import app.jsonlog.Logger;

public final class RemoteConfigFailureLogger implements c.f.b.a.j.d_2 {
    public static final RemoteConfigFailureLogger INSTANCE = new RemoteConfigFailureLogger();

    @Override
    public final void a(Exception it) {
        // Only logs and holds no callback, so one shared instance serves every task.
        Logger.INSTANCE.logError(RemoteSettings.INSTANCE.getTag(), "get remote config failed");
    }
}
