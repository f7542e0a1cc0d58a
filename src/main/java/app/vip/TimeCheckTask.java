/*
 * Runs on the app handler once the Date header is parsed. It tells the owning TimeSyncTask's
 * callback whether the local clock agrees with the server time.
 */
package app.vip;

public final class TimeCheckTask implements Runnable {
  public final DateHeaderCallback callback;
  public final long requestTime;

  public TimeCheckTask(DateHeaderCallback callback, long result) {
    this.callback = callback;
    this.requestTime = result;
  }

  @Override
  public final void run() {
    kotlin.jvm.functions.Function1 cb = callback.owner.callback;
    // true when the local clock is within ten minutes of the server's time
    boolean hit = Math.abs(System.currentTimeMillis() - requestTime) < 600000L;
    cb.invoke(hit);
  }
}
