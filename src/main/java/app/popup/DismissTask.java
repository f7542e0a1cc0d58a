/*
 * Runs on KtApi's handler after the payload check: it first completes the callback's popup, then
 * notifies the checker.
 */
package app.popup;

public final class DismissTask implements Runnable {
    public final UpdateCheckTask task;

    @Override
    public final void run() {
        task.callback.popup.complete();
        task.checker.onEvent();
    }

    public DismissTask(UpdateCheckTask task) {
        this.task = task;
    }

}
