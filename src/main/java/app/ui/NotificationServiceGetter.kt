/*
 * Returns the system NotificationManager from the application context each time it is invoked.
 */
package app.ui

import android.app.NotificationManager
import android.content.Context
import app.support.KtApi

internal object NotificationServiceGetter : () -> NotificationManager {
    override fun invoke(): NotificationManager = KtApi.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
