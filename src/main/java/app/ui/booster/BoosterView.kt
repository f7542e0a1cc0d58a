/*
 * Puts a full-window overlay over the hosting Activity's decor view and starts the startup work
 * while it is shown. It restores the profile selection, turns off the auto host filter outside the
 * VIP window, and then takes one of three paths. On first launch it refreshes the profile config
 * and logs a country-tagged event. When the installed version code differs from the stored one, it
 * resets the remote config and hands the result to ShowIndicatorAction. Otherwise it only
 * refreshes the config. Each path posts delayed runnables on the decor view that carry this view,
 * and dismiss() later detaches the overlay and posts a bus event.
 */
package app.ui.booster

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.data.AppPrefs
import app.data.RemoteConfigCanceledListener
import app.data.RemoteConfigFailureListener
import app.data.RemoteConfigSuccessListener
import app.data.RemoteSettings
import app.device.ScreenUtils
import app.dns.DnsManager
import app.jsonlog.Logger
import app.ping.PingManager
import app.ping.ProfileManager
import app.support.KtApi
import app.data.StatsTracker
import app.vip.BoosterEvents
import app.vip.ResultCodes
import com.google.android.gms.tasks.TaskExecutors
import com.quamevel.api.widget.eventbus.KTEventBus
import com.quamevel.kutogroup.bean.KTEventInfo
import com.quamevel.vpn.global.settings.KTSettings
import com.quamevel.vpn.tm.R
import java.util.Calendar
import java.util.Locale
import unnamed.ReportRunnable
import unnamed.StatsRunnable

@SuppressLint("ViewConstructor")
class BoosterView(context: Context, val preListener: (() -> Unit)?) : FrameLayout(context) {

    /**
     * Both delays are in milliseconds. The minimum is the earliest StatsRunnable may run after
     * show() begins, and it is also the delay for ReportRunnable(2). The maximum delays the
     * ReportRunnable posted on the first-launch and version-change paths.
     */
    val MIN_DELAY_TIME = 2000L
    val MAX_DELAY_TIME = 10000L

    /**
     * When there is no parent, the nullable cast and safe call skip the removal, but the bus event
     * is posted either way.
     */
    fun dismiss() {
        (parent as ViewGroup?)?.removeView(this)
        KTEventBus.post(KTEventInfo(ResultCodes.getThree(), "", true))
    }

    fun show() {
        isClickable = true
        isFocusable = true
        // attachToRoot is true, so the inflated children become direct children of this
        // FrameLayout.
        LayoutInflater.from(context).inflate(
            com.quamevel.vpn.tm.R.layout.c3,
            this,
            true
        )

        // The context must be an Activity, otherwise this cast throws; attaching to the decor view
        // makes the overlay cover the whole window.
        val rootView = ((context as Activity).window.decorView as ViewGroup)
        if (ScreenUtils.hasNavigationBar()) {
            // The bottom padding keeps the content above the navigation bar.
            setPaddingRelative(0, 0, 0, ScreenUtils.getNavigationBarHeight())
        }
        // -1 and -1 are MATCH_PARENT for width and height.
        rootView.addView(this, -1, -1)

        ProfileManager.getInstance().restoreSelection()

        // auto host filter stays on only while subscribed or inside the vip period
        if (KTSettings.isAutoHostFilter && !KTSettings.isSubscribe) {
            val curTime = System.currentTimeMillis()
            // The range excludes both ends: with vipStartTime 1000 and vipEndTime 2000, a curTime
            // of 1500 keeps the filter on, while 1000 or 2000 turns it off.
            if (curTime !in KTSettings.vipStartTime + 1 until KTSettings.vipEndTime) {
                KTSettings.isAutoHostFilter = false
            }
        }

        // This is taken before any async work so the config callback can measure how long the
        // refresh took.
        val startTime = System.currentTimeMillis()

        if (KTSettings.firstLaunch) {
            // The flag is cleared at once, so this branch runs only on the first show() after it
            // was set.
            KTSettings.firstLaunch = false
            val deviceCode = DnsManager.instance.deviceBucket
            Logger.instance.logInfo("phone code is $deviceCode")
            val pInfo = KtApi.instance().packageManager.getPackageInfo(
                KtApi.instance().packageName, 0
            )

            // Only installs older than ten minutes (600000 ms) store today's day of year as
            // lastBoosterDay; a fresh install leaves it unchanged.
            if (System.currentTimeMillis() - pInfo.firstInstallTime > 10 * 60 * 1000) {
                KTSettings.lastBoosterDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
            }

            rootView.postDelayed(ReportRunnable(0, this), MAX_DELAY_TIME)

            ProfileManager.getInstance().updateConfig { bool ->
                StatsTracker.instance.logEventWithParam(
                    if (bool)
                        BoosterEvents.configUpdatedEvent() else BoosterEvents.configUnchangedEvent(),
                    run {
                        // The country comes from the SIM when it reports one and otherwise from
                        // the default locale, and it is then uppercased.
                        val manager =
                            KtApi.instance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        val simCountryIso = manager.simCountryIso
                        if (simCountryIso.isNullOrEmpty()) Locale.getDefault().country else simCountryIso
                    }.uppercase(Locale.getDefault())
                )

                // This keeps StatsRunnable from running before MIN_DELAY_TIME has passed since
                // show() began. A callback after 500 ms posts it with a 1500 ms delay and argument
                // 0; one after 2500 ms posts it at once with argument 1.
                val delayTime = System.currentTimeMillis() - startTime
                if (delayTime < MIN_DELAY_TIME) {
                    rootView.postDelayed(StatsRunnable(0, this), MIN_DELAY_TIME - delayTime)
                } else {
                    rootView.post(StatsRunnable(1, this))
                }
            }

            if (RemoteSettings.getBoolean("real_time_monitor")) {
                PingManager.refreshAll()
            }
        } else {
            // Stays -1 if the package lookup fails, so it is compared against lastOpenCode as -1.
            var versionCode = -1
            try {
                val pInfo: PackageInfo =
                    KtApi.instance().packageManager.getPackageInfo(
                        KtApi.instance().packageName,
                        0
                    )
                versionCode = pInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.instance.logErrorWithException("KTSys", e)
            }
            // When the version code differs from lastOpenCode, the remote config fetch decides
            // what happens next. Success, failure and cancel all go to the same callback.
            if (versionCode != AppPrefs.instance.lastOpenCode) {
                rootView.postDelayed(ReportRunnable(1, this), MAX_DELAY_TIME)
                val callback = ShowIndicatorAction(this, startTime, rootView)
                val remoteConfig = RemoteSettings.getRemoteConfig()
                val task = remoteConfig.reset()
                task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, RemoteConfigSuccessListener(callback))
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, RemoteConfigFailureListener(callback))
                task.addOnCanceledListener(TaskExecutors.MAIN_THREAD, RemoteConfigCanceledListener(callback))

                // Returning here skips preListener, so on this path show() never invokes it.
                return

            } else {
                ProfileManager.getInstance().updateConfig()
                rootView.postDelayed(ReportRunnable(2, this), MIN_DELAY_TIME)
            }
        }

        // This is reached on the first-launch and unchanged-version paths, right after their async
        // work is started rather than after it finishes.
        preListener?.invoke()
    }
}
