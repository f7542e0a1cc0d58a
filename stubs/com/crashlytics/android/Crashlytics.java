// Stand-in for Crashlytics (Fabric kit): log lines go to logcat; no reports are sent.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    /**
     * Writes to logcat only; Crashlytics also records the line for the next crash report.
     */
    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }
}
