package app.data;

import app.jsonlog.Logger;
import app.support.KtApi;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class FetchCompleteListener implements OnCompleteListener<Void> {
    public final kotlin.jvm.functions.Function1 callback;

    public FetchCompleteListener(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        try {
            // On success, activate() runs on the remote config and TRUE follows 1000 ms later through
            // DelayedFetchTask. Otherwise FALSE is sent at once. Any exception is dropped, and
            // callback then gets nothing.
            if (task.isSuccessful()) {
                RemoteSettings.INSTANCE.getRemoteConfig().activate();
                Logger.INSTANCE.logInfo(RemoteSettings.INSTANCE.getTag(), "fetch complete, result=true");
                KtApi.Companion.getHandler().postDelayed(new DelayedFetchTask(this), 1000);
            } else {
                Logger.INSTANCE.logInfo(RemoteSettings.INSTANCE.getTag(), "fetch complete, result=false");
                if (this.callback != null) {
                    this.callback.invoke(Boolean.FALSE);
                }
            }
        } catch (Exception e2) {
        }
    }
}
