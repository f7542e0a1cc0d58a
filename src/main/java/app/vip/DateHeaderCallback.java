/*
 * Serves as the validator of the clock request. It parses the response's HTTP Date header into
 * epoch milliseconds and posts a TimeCheckTask to the app handler, which compares that time with
 * the local clock. Once parsing succeeds it returns true. A malformed header's ParseException is
 * rethrown unchecked.
 */
package app.vip;

import kotlin.jvm.internal.Lambda;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import app.support.KtApi;

public final class DateHeaderCallback extends Lambda implements kotlin.jvm.functions.Function2 {
  public final TimeSyncTask owner;

  public DateHeaderCallback(TimeSyncTask owner) {
    super(2);
    this.owner = owner;
  }

  @Override
  public Object invoke(Object conn, Object headers) {
    try {
      // Locale.US lets the English day and month names in the header parse whatever the device
      // language.
      long result = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
              .parse(((Map<String, String>)headers).get("Date"))
              .getTime();
      KtApi.Companion.getHandler().post(new TimeCheckTask(this, result));
      return true;
    } catch (ParseException e) {
      throw sneakyThrow(e);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
