/*
 * Listener for the LoadingPopup opened by ShowLoadingRunnable. getPayload blocks its thread for
 * 4000 ms, and onEvent toggles the activity's connection.
 */
package app.ui;

import app.popup.LoadingPopup;

import kotlin.Unit;

public final class LoadingCallback implements LoadingPopup.DialogListener {

    public final ShowLoadingRunnable this$0;

    @Override
    public void onEvent() {
        this.this$0.activity.toggleConnection();
    }

    @Override
    public Object getPayload() {
        try {
            Thread.sleep(4000L);
            return Unit.INSTANCE;
        } catch (InterruptedException e) {
            // The checked InterruptedException is rethrown unchanged through sneakyThrow, which
            // lets it leave a method that does not declare it.
            throw sneakyThrow(e);
        }
    }

    public LoadingCallback(ShowLoadingRunnable runnable) {
        this.this$0 = runnable;
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
