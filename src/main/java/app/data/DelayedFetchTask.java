/*
 * Runnable that FetchCompleteListener posts with a delay; when run, it passes TRUE to that
 * listener's callback if the callback is non-null.
 */
package app.data;

public final class DelayedFetchTask implements Runnable {
    public final FetchCompleteListener owner;

    public DelayedFetchTask(FetchCompleteListener fetchCompleteListener) {
        this.owner = fetchCompleteListener;
    }

    @Override
    public final void run() {
        if (this.owner.callback != null) {
            this.owner.callback.invoke(Boolean.TRUE);
        }
    }
}
