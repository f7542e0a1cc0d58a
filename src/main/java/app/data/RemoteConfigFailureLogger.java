/*
 * Failure listener that logs a fixed error under RemoteSettings' tag and ignores the exception's
 * details. It is stateless, so one instance is shared.
 */
package app.data;

import app.jsonlog.Logger;

public final class RemoteConfigFailureLogger implements com.google.android.gms.tasks.OnFailureListener {
    public static final RemoteConfigFailureLogger INSTANCE = new RemoteConfigFailureLogger();

    @Override
    public final void onFailure(Exception it) {
        Logger.INSTANCE.logError(RemoteSettings.INSTANCE.getTag(), "get remote config failed");
    }
}
