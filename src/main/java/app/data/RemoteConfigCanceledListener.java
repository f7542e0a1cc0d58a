/*
 * Reports a canceled remote config task to the callback as FALSE. With a null callback,
 * cancellation does nothing.
 */
package app.data;

public final class RemoteConfigCanceledListener implements com.google.android.gms.tasks.OnCanceledListener {
    public final kotlin.jvm.functions.Function1 callback;

    public RemoteConfigCanceledListener(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onCanceled() {
        if (this.callback != null) {
            this.callback.invoke(Boolean.FALSE);
        }
    }
}
