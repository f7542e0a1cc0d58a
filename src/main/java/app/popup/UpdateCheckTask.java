/*
 * Checks a loading popup's payload and, when it is Boolean.TRUE or Unit, posts a DismissTask to
 * KtApi's handler. Any other payload, null included, leaves the popup as it is.
 */
package app.popup;

import android.os.Process;

import app.support.KtApi;

import kotlin.Unit;

public final class UpdateCheckTask implements Runnable {
    public final LoadingPopup.DialogListener checker;
    public final ShowPopupTask callback;

    @Override
    public final void run() {
        // Lowers the priority of whichever thread runs this task, so it is meant to run off the
        // handler's thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        Object payload = checker.getPayload();
        if (Boolean.TRUE.equals(payload) || Unit.INSTANCE.equals(payload)) {
            KtApi.companion.getHandler().post(new DismissTask(this));
        }

    }

    public UpdateCheckTask(LoadingPopup.DialogListener listener, ShowPopupTask callback) {
        super();
        this.checker = listener;
        this.callback = callback;
    }

}
