/*
 * Sends analytics events to Firebase Analytics and writes each one to the local log under TAG
 * first. The analytics instance is obtained when the class loads, and initialize() queues
 * DeviceInfoReporter on KtApi's executor.
 */
package app.data;

import android.os.Bundle;

import app.jsonlog.Logger;
import app.support.KtApi;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Support statistical tools
 */
public final class StatsTracker {
    public static final StatsTracker INSTANCE;
    public static final StatsTracker instance;
    public static final FirebaseAnalytics analytics;
    public static String TAG;

    static {
        StatsTracker statsTracker = new StatsTracker();
        INSTANCE = statsTracker;
        instance = statsTracker;
        TAG = "KTStats";
        // Reads KtApi's global context during class loading, so that context has to be available
        // before StatsTracker is first touched.
        analytics = FirebaseAnalytics.getInstance(KtApi.Companion.getGContext());
    }

    public final FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    public final void initialize() {
        KtApi.Companion.getExecutor().execute(DeviceInfoReporter.INSTANCE);
    }

    public final void logEvent(String key) {
        Logger.INSTANCE.logInfo(TAG, "key=" + key);
        // Sends the event with a null parameter bundle, so it carries no parameters.
        analytics.logEvent(key, null);
    }

    public final void logEventWithParam(String key, String value) {
        Logger.INSTANCE.logInfo(TAG, "key=" + key + ", value=" + value);
        Bundle bundle = new Bundle();
        // The parameter name reuses the event key. For example, logEventWithParam("open", "home")
        // sends event "open" with parameter open="home".
        bundle.putString(key, value);
        analytics.logEvent(key, bundle);
    }
}
