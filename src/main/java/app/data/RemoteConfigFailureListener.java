/*
 * Reports a failed remote config task to the callback as FALSE without passing on the exception.
 * With a null callback, nothing happens.
 */
package app.data;

public final class RemoteConfigFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final kotlin.jvm.functions.Function1 callback;

    public RemoteConfigFailureListener(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception it) {
        if (this.callback != null) {
            this.callback.invoke(Boolean.FALSE);
        }
    }
}
