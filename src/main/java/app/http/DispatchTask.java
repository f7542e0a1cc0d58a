/*
 * Captures a request, a mode and a payload so that running the task later passes all three to
 * RequestDispatcher.dispatch on the shared dispatcher instance.
 */
package app.http;

public final class DispatchTask implements Runnable {
    public final BaseRequest<?> target;
    public final int mode;
    public final Object payload;

    @Override
    public final void run() {
        RequestDispatcher.dispatch(RequestDispatcher.instance, this.target, this.mode, this.payload);
    }

    public DispatchTask(BaseRequest<?> target, int mode, Object payload) {
        this.target = target;
        this.mode = mode;
        this.payload = payload;
    }
}
