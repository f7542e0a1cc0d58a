package app.data;

import app.jsonlog.Logger;
import app.support.KTApi;

public final class FetchCompleteListener<TResult> implements c.f.b.a.j.c_2<Void> {
    public final e.g.a.b_2 callback;

    public FetchCompleteListener(e.g.a.b_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void a(c.f.b.a.j.h<Void> task) {
        try {
            // On success, a() runs on the remote config and TRUE follows 1000 ms later through
            // DelayedFetchTask. Otherwise FALSE is sent at once. Any exception is dropped, and
            // callback then gets nothing.
            if (task.d()) {
                RemoteSettings.INSTANCE.getRemoteConfig().a();
                Logger.INSTANCE.logInfo(RemoteSettings.INSTANCE.getTag(), "fetch complete, result=true");
                KTApi.Companion.getHandler().postDelayed(new DelayedFetchTask(this), 1000);
            } else {
                Logger.INSTANCE.logInfo(RemoteSettings.INSTANCE.getTag(), "fetch complete, result=false");
                if (this.callback != null) {
                    this.callback.a(Boolean.FALSE);
                }
            }
        } catch (Exception e2) {
        }
    }
}
