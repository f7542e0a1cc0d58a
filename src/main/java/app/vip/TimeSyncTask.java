/*
 * Starts a clock check. Each run dispatches a byte-array request and sets a DateHeaderCallback as
 * its validator to read the response's Date header. The outcome reaches callback as a Boolean
 * through TimeCheckTask on the app handler, so callers get the answer later rather than from run.
 */
package app.vip;

import app.http.BaseRequest;
import app.http.RequestDispatcher;

public final class TimeSyncTask implements Runnable {
  public final kotlin.jvm.functions.Function1 callback;

  public TimeSyncTask(kotlin.jvm.functions.Function1 callback) {
    this.callback = callback;
  }

  @Override
  public final void run() {
    RequestDispatcher dispatcher = RequestDispatcher.INSTANCE;
    BaseRequest<byte[]> request = new BaseRequest<>(byte[].class);
    // The clock server; a host points it at another with the system property time.server.url.
    request.url = System.getProperty("time.server.url", "https://www.bing.com");
    request.validator = new DateHeaderCallback(this);
    dispatcher.dispatch(request);
  }
}
