/*
 * Keeps process-wide app state in a companion object. init stores a Config and fills in its
 * missing cache folder, log file and preferences. It then registers an activity lifecycle
 * listener. After that, lazily built members hand out the context, preferences, handler, executor
 * and log settings. Several of them call exitIfNotInitialized first, so reading them before init
 * ends the process, and each lazy value keeps what it resolved on first access. The interstitial
 * quota lives in the preferences as a day-of-year and a count, and many later members are extra
 * names forwarding to the same values.
 */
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
import java.util.Calendar
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.system.exitProcess
import unnamed.BuildTypeCheck
import unnamed.FileProvider

class KtApi {

    companion object {

        /**
         * Set when the companion is first initialized; logElapsed measures from here.
         */
        val startTime = System.currentTimeMillis()
        val appMode = AppMode.DEBUG
        var logMode = LogMode.CONSOLE
        var logLevel = 0
            private set
        var logSeparator = "~@~"
        var logFileMaxSize = 1024 * 1024L

        var gConfig: Config? = null

        @JvmStatic
        val isDebug by lazy(BuildTypeCheck.debugCheck as () -> Boolean)
        val isRelease by lazy(BuildTypeCheck.releaseCheck as () -> Boolean)
        /**
         * The configured mode is read once on first access. ALL (3) and CONSOLE (1) both log to
         * the console.
         */
        val isLogToConsole by lazy(BuildTypeCheck.consoleCheck as () -> Boolean)
        val isLogToFile by lazy(BuildTypeCheck.fileCheck as () -> Boolean)

        /**
         * Throws if read before init because gConfig is still null; it does not go through
         * exitIfNotInitialized.
         */
        val gContext: Context by lazy { gConfig!!.app.applicationContext }
        val gSp: SharedPreferences by lazy {
            exitIfNotInitialized()
            // Resolved once, so a later replacement of gConfig does not change the preferences
            // returned.
            gConfig?.sp!!
        }
        /**
         * Posts work to the main thread.
         */
        val gHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
        /**
         * A cached pool creates threads on demand and reuses idle ones, with no upper bound.
         */
        val gExecutor: ExecutorService by lazy { Executors.newCachedThreadPool() }
        val gCacheFolder: File by lazy(FileProvider.cacheDirProvider as () -> File)
        val logFile: File by lazy(FileProvider.fileProvider as () -> File)
        val gLogFileMaxSize: Long by lazy {
            exitIfNotInitialized()
            gConfig?.logFileMaxSize!!
        }
        val gLogWrapper: String by lazy {
            exitIfNotInitialized()
            gConfig?.logWrapper!!
        }
        /**
         * May be null when the config has no database, so unlike its neighbours it is not forced
         * with !!.
         */
        val gDB: DatabaseHelper? by lazy {
            exitIfNotInitialized()
            gConfig?.db
        }

        fun init(config: Config) {
            // Assigned before the defaults are filled so that gContext and getSharedPreferences
            // can resolve during the steps below.
            gConfig = config

            try {
                gConfig?.run {
                    // Without a given folder it uses the external files directory, falling back to
                    // getFileStreamPath("") when external storage is unavailable; the log file
                    // then defaults to log.txt inside that folder.
                    cacheFolder = cacheFolder ?: app.applicationContext?.run {
                        getExternalFilesDir(null) ?: getFileStreamPath("")
                    }
                    logFile = logFile ?: File(cacheFolder, "log.txt")
                    sp = sp ?: getSharedPreferences()
                }
                // From Android P each process using WebView needs its own data directory, so a
                // process whose name differs from the package name gets that name as a suffix.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val mypid = Process.myPid()
                    var procName: String? = null
                    val appMgr = gContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    // A null process list is treated as empty, and then no suffix is set.
                    for (info in appMgr.runningAppProcesses ?: emptyList()) {
                        if (info.pid == mypid) {
                            procName = info.processName
                            break
                        }
                    }
                    if (procName != null && gContext.packageName != procName) {
                        WebView.setDataDirectorySuffix(procName)
                    }
                }
                // Any exception above also skips this registration, since the whole block shares
                // one catch.
                config.app.registerActivityLifecycleCallbacks(AppLifeListener())
            } catch (e: Exception) {
                // initialization failures are ignored
            }
        }

        private fun getSharedPreferences(): SharedPreferences = gConfig!!.app.applicationContext!!.run {
            // Mode 0 is MODE_PRIVATE; for package com.example the file is com.example_ktapi.
            getSharedPreferences(packageName + "_ktapi", 0)
        }

        /**
         * Lets code outside the companion run the private check.
         */
        fun exitIfNotInitializedOf(companion: Companion) = companion.exitIfNotInitialized()

        private fun exitIfNotInitialized() {
            if (gConfig == null) {
                Log.e("KTApi", "api not initialized, force exit")
                // Exits with status 0, so nothing is thrown back to the caller.
                exitProcess(0)
            }
        }

        /**
         * Called 250 ms after startTime, it logs "offset = 250" through Logger.logError.
         */
        fun logElapsed(tag: String) = Logger.logError(tag, "offset = ${System.currentTimeMillis() - startTime}")

        /** Activities created and not yet destroyed, and those started and not yet stopped. */
        @Volatile
        var activityCount = 0
        @Volatile
        var activeCount = 0

        /** Interstitials that may show in a day (AdmobInterstitialAd, FacebookInterstitialAd). */
        const val INTERSTITIALS_PER_DAY = 5

        /** Interstitials left today: each one opened uses one, and a new day starts afresh. */
        val interstitialQuota: Int
            get() = INTERSTITIALS_PER_DAY - if (gSp.getInt("interstitialDay", -1) == today()) gSp.getInt("interstitialCount", 0) else 0

        fun useInterstitialQuota() {
            // The quota already resets on a new day, so this is today's count plus one: with 2
            // used today the quota is 3 and the stored count becomes 5 - 3 + 1 = 3; on a new day
            // it becomes 1.
            val used = INTERSTITIALS_PER_DAY - interstitialQuota + 1
            gSp.edit().putInt("interstitialDay", today()).putInt("interstitialCount", used).apply()
        }

        /**
         * Day of year from 1 to 366 in the default time zone; the -1 default for interstitialDay
         * never matches it.
         */
        private fun today() = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

        // The names the callers use for the members above.
        @JvmField
        val instance = this
        @JvmField
        val companion = this
        @JvmStatic
        val context: Context get() = gContext
        @JvmStatic
        fun getAppContext(): Context = gContext
        fun appContext(): Context = gContext
        fun context(): Context = gContext
        fun instance(): Context = gContext
        val preferences: SharedPreferences get() = gSp
        fun preferences(): SharedPreferences = gSp
        @JvmStatic
        val executor: ExecutorService get() = gExecutor
        @JvmStatic
        val handler: Handler get() = gHandler
        val mainHandler: Handler get() = gHandler
        val isDebug2 get() = isDebug
        val emptyTag get() = gLogWrapper
        val maxFileSize get() = gLogFileMaxSize
        val enableAndroidLog get() = isLogToConsole
        val enableLocalFilesLog get() = isLogToFile
        /**
         * True only when both console and file logging are off.
         */
        val disableLog get() = !isLogToConsole && !isLogToFile
        var showCallLocation = true
        fun log(tag: String) = logElapsed(tag)

    }

    /**
     * Values count up from RELEASE: 0, 1, 2.
     */
    enum class AppMode(@JvmField var value: Int) {
        RELEASE(0),
        DEBUG(RELEASE.value + 1),
        TEST(DEBUG.value + 1)
    }

    /**
     * Bit flags: CONSOLE is 1, FILE is 1 shl 1 = 2, and ALL is 1 or 2, so a mode can be tested
     * with a bitwise and.
     */
    enum class LogMode(@JvmField var value: Int) {
        NULL(0),
        CONSOLE(1),
        FILE(CONSOLE.value shl 1),
        ALL(CONSOLE.value or FILE.value)
    }

    /** The nested AppContext name of the companion's context. */
    object AppContext {
        @JvmStatic
        fun getContext(): Context = gContext
    }

    /**
     * Defaults are read from the companion when each Config is built, so changing logMode or
     * logSeparator later affects only Configs built after that.
     */
    data class Config(
        var app: Application,
        @JvmField var cacheFolder: File? = null,
        var logFile: File? = null,
        var sp: SharedPreferences? = null,
        var db: DatabaseHelper? = null,
        @JvmField var appMode: AppMode = KtApi.appMode,
        var logMode: LogMode = KtApi.logMode,
        var logWrapper: String? = KtApi.logSeparator,
        var logFileMaxSize: Long = KtApi.logFileMaxSize
    )
}
