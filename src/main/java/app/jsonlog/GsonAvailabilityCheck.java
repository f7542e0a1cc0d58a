/*
 * Zero-argument Kotlin function that reports, as a boxed Boolean, whether the Gson class can be
 * loaded; any Exception from the lookup yields false.
 */
package app.jsonlog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GsonAvailabilityCheck extends Lambda implements Function0 {
    public static final GsonAvailabilityCheck instance = new GsonAvailabilityCheck();

    @Override
    public Object invoke() {
        boolean ret = false;
        try {
            Class.forName("com.google.gson.Gson");
            ret = true;
        } catch (Exception ignored) { }
        return ret;
    }

    public GsonAvailabilityCheck() {
        super(0);
    }
}
