package app.support

import android.app.Application

/** Starts KtApi as the app's Application does, logging to the log file. */
class TestApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        KtApi.init(KtApi.Config(this).apply { logMode = KtApi.LogMode.FILE })
    }
}
