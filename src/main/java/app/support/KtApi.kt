package app.support

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Log
import android.webkit.WebView
import app.jsonlog.Logger
import app.db.DatabaseHelper
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.system.exitProcess

class KtApi {

    companion object {

        val startTime = System.currentTimeMillis()
        val appMode = AppMode.DEBUG
        var logMode = LogMode.CONSOLE
        var logLevel = 0
            private set
        var logSeparator = "~@~"
        var logFileMaxSize = 1024 * 1024L

        var gConfig: Config? = null

        val isDebug by lazy { appMode == AppMode.DEBUG }
        val isRelease by lazy { appMode == AppMode.RELEASE }
        /**
         * The mode is read once on first access. ALL (3) and CONSOLE (1) gives 1, so this is true.
         */
        val isLogToConsole by lazy { (logMode.value and LogMode.CONSOLE.value) == LogMode.CONSOLE.value }
        val isLogToFile by lazy { (logMode.value and LogMode.FILE.value) == LogMode.FILE.value }

        /**
         * Unlike the values below, this skips exitIfNotInitialized and throws if init was never
         * called.
         */
        val gContext: Context by lazy { gConfig!!.app.applicationContext }
        val gSp: SharedPreferences by lazy {
            // Each lazy value is read once and cached, so changes to gConfig after first access
            // are not seen.
            exitIfNotInitialized()
            gConfig?.sp!!
        }
        val gHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
        val gExecutor: ExecutorService by lazy { Executors.newCachedThreadPool() }
        val gCacheFolder: File by lazy {
            exitIfNotInitialized()
            gConfig?.cacheFolder!!
        }
        val logFile: File by lazy {
            exitIfNotInitialized()
            gConfig?.logFile!!
        }
        val gLogFileMaxSize: Long by lazy {
            exitIfNotInitialized()
            gConfig?.logFileMaxSize!!
        }
        val gLogWrapper: String by lazy {
            exitIfNotInitialized()
            gConfig?.logWrapper!!
        }
        val gDB: DatabaseHelper? by lazy {
            exitIfNotInitialized()
            gConfig?.db
        }

        fun init(config: Config) {
            gConfig = config

            try {
                gConfig?.run {
                    // Falls back to external files, else the app's private files path.
                    cacheFolder = cacheFolder ?: app.applicationContext?.run {
                        getExternalFilesDir(null) ?: getFileStreamPath("")
                    }
                    // If cacheFolder is still null, this becomes a relative "log.txt".
                    logFile = logFile ?: File(cacheFolder, "log.txt")
                    sp = sp ?: getSharedPreferences()
                }
                // On Android 9+, WebView cannot share a data directory across processes. The main
                // process is named after the package, so only secondary processes get a suffix.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val mypid = Process.myPid()
                    var procName: String? = null
                    val appMgr = gContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    for (info in appMgr.runningAppProcesses) {
                        if (info.pid == mypid) {
                            procName = info.processName
                            break
                        }
                    }
                    if (procName != null && gContext.packageName != procName) {
                        WebView.setDataDirectorySuffix(procName)
                    }
                }
                // If any earlier step throws, this registration is skipped silently.
                config.app.registerActivityLifecycleCallbacks(AppLifeListener())
            } catch (e: Exception) {
                // initialization failures are ignored
            }
        }

        private fun getSharedPreferences(): SharedPreferences = gConfig!!.app.applicationContext!!.run {
            getSharedPreferences(packageName + "_ktapi", 0)
        }

        private fun exitIfNotInitialized() {
            if (gConfig == null) {
                Log.e("KTApi", "api not initialized, force exit")
                exitProcess(0)
            }
        }

        /**
         * Milliseconds since the companion was initialised, logged at error level.
         */
        fun logElapsed(tag: String) = Logger.logError(tag, "offset = ${System.currentTimeMillis() - startTime}")

    }

    enum class AppMode(var value: Int) {
        RELEASE(0),
        /**
         * RELEASE = 0, DEBUG = 1, TEST = 2.
         */
        DEBUG(RELEASE.value + 1),
        TEST(DEBUG.value + 1)
    }

    enum class LogMode(var value: Int) {
        NULL(0),
        CONSOLE(1),
        /**
         * FILE = 2, ALL = 3, so modes combine as bit flags.
         */
        FILE(CONSOLE.value shl 1),
        ALL(CONSOLE.value or FILE.value)
    }

    data class Config(
        var app: Application,
        var cacheFolder: File? = null,
        var logFile: File? = null,
        var sp: SharedPreferences? = null,
        var db: DatabaseHelper? = null,
        var appMode: AppMode = KtApi.appMode,
        var logMode: LogMode = KtApi.logMode,
        var logWrapper: String? = KtApi.logSeparator,
        var logFileMaxSize: Long = KtApi.logFileMaxSize
    )
}
