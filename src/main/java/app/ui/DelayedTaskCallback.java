/*
 * Gives a loading popup a two-second wait as its payload. When the popup signals its event, it
 * toggles the connection through the listener's main field.
 */
package app.ui;

import app.popup.LoadingPopup;

public final class DelayedTaskCallback implements LoadingPopup.DialogListener {
    public final MainButtonClickListener this$0;

    public DelayedTaskCallback(MainButtonClickListener mainButtonClickListener) {
        this.this$0 = mainButtonClickListener;
    }

    @Override // app.popup.LoadingPopup.DialogListener
    public Object getPayload() {
        try {
            // Blocks the calling thread for two seconds; which thread that is depends on the
            // popup.
            Thread.sleep(2000L);
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override // app.popup.LoadingPopup.DialogListener
    public void onEvent() {
        this.this$0.main.toggleConnection();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so any Throwable, checked or not, leaves through this throw
        // unchanged.
        throw (T) thrown;
    }
}
