/*
 * Registered on the Application, these callbacks keep two counters in KtApi: how many activities
 * exist and how many are started. The counts stay correct only if registration happens before the
 * first activity is created.
 */
package app.support

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts the app's activities into KtApi: created and not yet destroyed (activityCount), started
 * and not yet stopped (activeCount).
 */
class AppLifeListener : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        KtApi.activityCount++
    }

    override fun onActivityStarted(activity: Activity) {
        KtApi.activeCount++
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // Paired with onActivityStarted; 0 means no activity is currently started.
        KtApi.activeCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        KtApi.activityCount--
    }
}
