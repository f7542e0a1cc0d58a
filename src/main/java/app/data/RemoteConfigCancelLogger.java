/*
 * Cancel listener that only logs a fixed error under RemoteSettings' tag. It holds no state, so
 * one shared instance serves every registration.
 */
package app.data;

import app.jsonlog.Logger;

public final class RemoteConfigCancelLogger implements com.google.android.gms.tasks.OnCanceledListener {
    public static final RemoteConfigCancelLogger INSTANCE = new RemoteConfigCancelLogger();

    @Override
    public final void onCanceled() {
        Logger.INSTANCE.logError(RemoteSettings.INSTANCE.getTag(), "get remote config canceled");
    }
}
