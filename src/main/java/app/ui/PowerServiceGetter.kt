/*
 * Returns the system PowerManager from the application context on each invocation.
 */
package app.ui

import android.content.Context
import android.os.PowerManager
import app.support.KtApi

internal object PowerServiceGetter : () -> PowerManager {
    override fun invoke(): PowerManager = KtApi.getAppContext().getSystemService(Context.POWER_SERVICE) as PowerManager
}
