/*
 * Runs the app's home screen: it binds to the VPN service, mirrors the service's state onto the
 * connect button and into a shared State object, and starts or stops the tunnel when the button is
 * pressed. The VIP test repeats across the file: a subscription, or a current time strictly
 * between vipStartTime and vipEndTime. Ads, keep-connection and the red point all depend on that
 * test. When an interstitial is ready, the first stop, start or profile switch shows the ad and
 * returns, and the deferred action runs in onResume once the ad has closed. Service callbacks and
 * event-bus events feed updateState and onEvent, and onDestroy undoes the registrations made in
 * initView.
 */
package com.quamevel.vpn

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.IntentFilter
import android.net.VpnService
import android.os.Build
import android.os.DeadObjectException
import android.os.Handler
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import app.ad.AdSize2
import app.ad.InterstitialManager
import app.billing.BillingManager
import app.group.push.GroupHandler
import app.ui.activity.BaseActivity
import app.data.EventPoster
import app.data.RemoteSettings
import app.data.StatsTracker
import app.popup.MessageDialog
import app.ui.AdShowCallback
import app.ui.HomePageChangeListener
import app.ui.HomePagerAdapter
import app.ui.MainButtonClickListener
import app.ui.ConfirmDialogCallback
import app.ui.MonitorLoopTask
import app.ui.VersionChangeAction
import app.ui.InitAdsRunnable
import app.ui.ReleaseRunnable
import app.ui.ResetStateAction
import app.ui.ShowLoadingRunnable
import app.ui.ShowVipDialogRunnable
import app.ui.StartupTask
import app.ui.SubscribeResultAction
import app.ui.FinishOnDisconnectAction
import app.dns.DnsManager
import app.ping.ProfileManager
import app.model.PromoCode
import app.vip.DnsLogKeys
import app.base.main.model.vip.EventConstants
import app.vip.ModeFlags
import app.vip.ResultCodes
import app.vip.TimeSyncTask
import app.vip.VipStatus
import app.popup2.LuckyDrawPopup
import app.support.KtApi.Companion as AppContext
import app.jsonlog.Logger
import app.jsonlog.ToastHelper
import app.device.ResourceHelper
import app.tunnel.core.VpnController
import app.tunnel.core.connection.ServiceConnector
import app.tunnel.core.connection.TrafficStats
import app.tunnel.core.connection.VpnServiceBinder
import app.tunnel.core.preference.EventBus
import app.tunnel.core.preference.EventObserver
import app.tunnel.core.state.VpnState

import com.crashlytics.android.Crashlytics
import com.quamevel.ktad.KTAdView
import com.quamevel.kutogroup.bean.KTEventInfo
import com.quamevel.vpn.global.settings.KTSettings
import com.quamevel.vpn.tm.R
import unnamed.HomeClickListener

import java.util.Calendar
import java.util.Locale

/**
 * Home activity; it receives VPN service callbacks through ServiceConnector.Listener and app
 * events through EventObserver.
 */
class KTActivityMain : BaseActivity(),ServiceConnector.Listener, EventObserver {
    /**
     * Shared by every instance of the screen; the interstitials start loading when the companion
     * is first touched.
     */
    companion object {
        var resumeInterstitial = InterstitialManager("resume_interstitial").apply {
            // Loads only for non-VIP users who installed more than an hour ago: 60 * 60 * 1000 =
            // 3,600,000 ms since firstInstallTime.
            if (!KTSettings.isSubscribe &&
                !(System.currentTimeMillis() > KTSettings.vipStartTime && System.currentTimeMillis() < KTSettings.vipEndTime)
                && System.currentTimeMillis() - AppContext.context.packageManager.getPackageInfo(AppContext.context.packageName,0).firstInstallTime > 60 * 60 * 1000
                ) {
                loadAds()
            }
        }
        /**
         * Same VIP test as the resume ad, but with no install-age condition, so it loads from the
         * first run.
         */
        var switchInterstitial = InterstitialManager("switch_interstitial").apply {
            if (!KTSettings.isSubscribe &&
                !(System.currentTimeMillis() > KTSettings.vipStartTime && System.currentTimeMillis() < KTSettings.vipEndTime)
                ) {
                loadAds()
            }
        }

        var currentState = VpnState.Idle
            /**
             * Only this class writes currentState, and every write also refreshes the State flags,
             * so the two never drift apart.
             */
            private set(value) { field = value; state.set(value) }

        /** The VPN state as the screen's helpers read it; it follows currentState. */
        @JvmField
        val state = State()

        /**
         * Gives Java callers and helpers outside the class the private service connection of a
         * given activity.
         */
        @JvmStatic
        fun getServiceConnection(activity: KTActivityMain) = activity.serviceConnection

        /** Stops a running VPN when the screen turns off; registered on the application context while connected. */
        private var screenOffReceiver: KTScreenOffReceiver? = null

        /** Shows the resume interstitial when one is loaded and the gap between ads has passed. */
        fun showInterstitial() {
            // Unlike the other ads, it does not set switchAdShown or resumeAdShown, so no action
            // is replayed on resume.
            if (resumeInterstitial.isReadyToShow) resumeInterstitial.showAd()
        }
    }

    /**
     * Plain flags that are rebuilt from a VpnState on each call to set.
     */
    class State {
        @JvmField var connecting = false
        @JvmField var connected = false
        /** Connecting or connected. */
        @JvmField var running = false
        /** While the VPN runs, the server pings pause and a wrong clock stops it. */
        @JvmField var paused = false
        @JvmField var pingPaused = false
        /**
         * Read-only alias for connected.
         */
        val isConnected get() = connected

        /**
         * All three of running, paused and pingPaused take canStop, e.g. a state with canStop true
         * makes all three true.
         */
        fun set(vpn: VpnState) {
            connecting = vpn.connecting
            connected = vpn.connected
            running = vpn.canStop
            paused = running
            pingPaused = running
        }

        /** Reads the screen's state again. */
        fun reset() = set(currentState)
        /**
         * Release does the same as reset.
         */
        fun release() = reset()
    }

    /**
     * Cache for findCachedView, keyed by view id.
     */
    private val viewCache = HashMap<Int, View?>()

    /** findViewById, remembered per id. */
    fun findCachedView(id: Int): View? = viewCache[id] ?: findViewById<View>(id).also { viewCache[id] = it }

    /**
     * Alias of findCachedView.
     */
    fun findCachedViewById(id: Int) = findCachedView(id)

    /**
     * Set when a stop or start press shows the switch ad instead of acting; onResume replays
     * toggleConnection while it is still true, then clears it.
     */
    private var switchAdShown: Boolean = false
    /**
     * Set when a profile switch shows the switch ad; onResume replays the SWITCH_PROFILE event
     * while it is still true, then clears it.
     */
    private var resumeAdShown: Boolean = false

    /**
     * Changed only through setForeground; this class never reads the field except in isForeground.
     */
    private var foreground: Boolean = true
    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * activity.
     */
    private val handler = Handler()
    /**
     * Bound in initView and rebindService, and unbound in rebindService and onDestroy.
     */
    private val serviceConnection = ServiceConnector(handler, true)


    /**
     * Layout inflated by BaseActivity.
     */
    override fun getLayoutId() = R.layout.activity_main

    /**
     * Runs on the app executor only when the remote flag real_time_monitor is on.
     */
    private val monitorTask = MonitorLoopTask(this)


    /**
     * Called with the inflated root view; sets up the one-time warning, system bars, lucky draw,
     * billing, stats, pager, tabs, service binding and ads, then handles the launching intent.
     */
    override fun initView(root: View) {
        // The flag is set before the dialog shows, so the warning appears once per install even if
        // the app dies while it is open.
        if (!KTSettings.isShowStartupWarning) {
            KTSettings.isShowStartupWarning = true
            MessageDialog(this).apply {
                setCancelable(false)
                body = ResourceHelper.getString2(R.string.str_startup_warning)
            }.show()
        }
        // Runs the clock check off the main thread; the same task runs again on every connect.
        AppContext.executor.execute(TimeSyncTask(FinishOnDisconnectAction(this)))

        // First pass uses the stored subscription flag; it runs again after billing refreshes it.
        disableExpiredKeepConnection()

        if (RemoteSettings.instance.getBoolean("real_time_monitor")) {
            AppContext.executor.execute(monitorTask)
        }


        val headerBackgroundColor = ResourceHelper.getColor(R.color.color_header_bg)
        try {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = headerBackgroundColor
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so older devices only get the
            // bar colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val decor = window.decorView
                if (ResourceHelper.isColorDark(headerBackgroundColor)) {
                    // A dark header needs light icons, so the light-status-bar bit is cleared; xor
                    // is applied only when the bit is set, which makes it act as a clear.
                    if ((decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) > 0) {
                        decor.systemUiVisibility =
                            decor.systemUiVisibility xor View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                } else {
                    // A light header gets dark icons by setting the bit.
                    decor.systemUiVisibility =
                        decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }catch (e:Exception){
            // A failure here only leaves the default bar style; the rest of initView still runs.
            e.printStackTrace()
        }

        //check reset lucky draw chance
        val lastLuckyDay = KTSettings.lastLuckyDay
        val now = Calendar.getInstance()
        // Only the day of the month is compared, e.g. stored 14 and today 15 gives 5 chances again
        // and shows the label.
        if (lastLuckyDay != now.get(Calendar.DAY_OF_MONTH)) {
            Logger.instance.logInfo("reset lucky day count")
            KTSettings.luckyDrawChanceCount = 5
            KTSettings.lastLuckyDay = now.get(Calendar.DAY_OF_MONTH)
            findViewById<LinearLayout>(R.id.ly_home_lucky_draw).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_home_lucky_draw).text =
                ResourceHelper.getStringFormatted(
                    R.string.str_lucky_draw_label,
                    KTSettings.luckyDrawChanceCount
                )
        }

        // When billing is not ready yet, performStart calls connect and the stored flag stays as
        // it is.
        if (BillingManager.getInstance().isReady) {
            val result = BillingManager.getInstance().isSubscribed
            Logger.instance.logInfo(getPageName(),"sub result=$result")
            KTSettings.isSubscribe = result
            disableExpiredKeepConnection()
        }

        // Removed again in onDestroy, which clears the whole listener list.
        BillingManager.getInstance().purchaseListeners.add(SubscribeResultAction(this))

        StatsTracker.instance.logEvent(DnsLogKeys.getVipLevelKey())
        // Logs "vip" or "normal" using the same VIP test as the ads.
        StatsTracker.instance.logEventWithParam(DnsLogKeys.getVipTypeKey(),
            if(KTSettings.isSubscribe || (System.currentTimeMillis() > KTSettings.vipStartTime && System.currentTimeMillis() < KTSettings.vipEndTime)) "vip" else "normal"
        )
        StatsTracker.instance.logEventWithParam(DnsLogKeys.getProxyAppsKey(),(KTSettings.proxyApps.isNotEmpty().toString()))
        StatsTracker.instance.logEventWithParam(DnsLogKeys.getAutoConnectKey(),KTSettings.autoConnectWhenStartup.toString())

        // Red point shows only for non-VIP users while VipStatus reports active.
        findViewById<View>(R.id.v_red_point)?.also { view->
            view.visibility = if(!(KTSettings.isSubscribe || (System.currentTimeMillis() > KTSettings.vipStartTime && System.currentTimeMillis() < KTSettings.vipEndTime)) && VipStatus.isVipActive()) View.VISIBLE else View.GONE
        }

        // The adapter is given BEHAVIOR_SET_USER_VISIBLE_HINT, so its fragments get
        // setUserVisibleHint calls when pages change.
        findViewById<ViewPager>(R.id.vp_pager).adapter = HomePagerAdapter(this,supportFragmentManager,FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT)
        findViewById<ViewPager>(R.id.vp_pager).addOnPageChangeListener(
            HomePageChangeListener(
                this
            )
        )

        findViewById<LinearLayout>(R.id.ly_home_home).setOnClickListener(
            HomeClickListener(HomeClickListener.Tag.HOME_PAGE,this)
        )

        findViewById<LinearLayout>(R.id.ly_home_booster).setOnClickListener(
            HomeClickListener(HomeClickListener.Tag.BOOSTER_PAGE,this)
        )

        //判断当前底部页面选中状态
        ProfileManager.getInstance().apply {
            // Page 1 (booster) when the selected server list is the UDP list, otherwise page 0
            // (home); the tab matching the page is activated.
            val currentPage = if((selected == udpServers) ) 1 else 0
            findViewById<ViewPager>(R.id.vp_pager).setCurrentItem(currentPage,false)
            findViewById<LinearLayout>(R.id.ly_home_home).isActivated = currentPage == 0
            findViewById<LinearLayout>(R.id.ly_home_booster).isActivated = currentPage == 1
            // With no UDP profiles the bottom tab bar is hidden; onEvent shows it again after a
            // reload that brings some.
            if(udpServers.profiles.size <= 0) {
                findViewById<LinearLayout>(R.id.ly_home_bottom).visibility = View.GONE
            }
        }

        findViewById<FrameLayout>(R.id.fl_home_menu).setOnClickListener(
            HomeClickListener(
                HomeClickListener.Tag.MENU,this)
        )
        findViewById<FrameLayout>(R.id.fl_home_lucky_draw).setOnClickListener(
            HomeClickListener(
                HomeClickListener.Tag.LUCKY_DRAW,this)
        )

        findViewById<TextView>(R.id.tv_home_connect).setOnClickListener(MainButtonClickListener(this))

        // Puts the button in its idle look before the service reports; performStart then replaces
        // it with the real state.
        updateState(VpnState.Idle, null)

        // performStart, onStateChanged and the stats callbacks arrive through this binding.
        serviceConnection.bind(this, this)  //bind to service to listen for change
        // Registers onEvent; removed in onDestroy.
        EventBus.instance.hub.listeners.add(this)

        findViewById<ImageView>(R.id.iv_ad_close).setOnClickListener(
            HomeClickListener(HomeClickListener.Tag.HIDE_AD,this)
        )
        // Banner loads only for non-VIP users; for VIPs the view is left unconfigured.
        findViewById<KTAdView>(R.id.av_home_native).apply {
            if (!KTSettings.isSubscribe && !(System.currentTimeMillis() > KTSettings.vipStartTime && System.currentTimeMillis() < KTSettings.vipEndTime)) {
                setPlacement("home_banner")
                setAdSize(AdSize2.BANNER)
                setAdListener(AdShowCallback(this, this@KTActivityMain))
                loadAds()
            }
        }

        // Runs the same notification clearing and auto-connect check for the launching intent as
        // for later intents.
        onNewIntent(intent)

        // The VIP dialog is posted after 100 ms only when the group handler showed no prompt
        // dialog.
        if (!GroupHandler.instance.showPromptDialogs(this, ResetStateAction.INSTANCE, VersionChangeAction.INSTANCE, null)) {
            window.decorView.postDelayed(ShowVipDialogRunnable(this), 100)
        }
    }

    /**
     * Single place where the VPN state changes the UI; it is called by service callbacks,
     * resetToIdle and initView, and msg is only logged.
     */
    fun updateState( state: VpnState, msg: String?) {
        msg?.let {
            Logger.instance.logInfo(getPageName(),msg)
        }
        // Set first so helpers reading state see the new flags while the UI below updates.
        currentState = state


        // On each connect it may re-check the subscription; it updates the button and red point,
        // refreshes speed and profiles, re-runs the clock check, posts StartupTask after 1000 ms
        // and registers the screen-off receiver.
        if(state == VpnState.Connected) {
            //当且仅当为vip时每次连接都验证是否仍订阅
            if((KTSettings.isSubscribe || (System.currentTimeMillis() > KTSettings.vipStartTime && System.currentTimeMillis() < KTSettings.vipEndTime)) && BillingManager.getInstance().isReady) {
                // A lapsed subscription found here turns isSubscribe off and, through
                // disableExpiredKeepConnection, keep-connection too.
                val result = BillingManager.getInstance().isSubscribed
                Logger.instance.logInfo(getPageName(),"sub result=$result")
                KTSettings.isSubscribe = result
                disableExpiredKeepConnection()
            }

            findViewById<TextView>(R.id.tv_home_connect).text = ResourceHelper.getString2(R.string.str_global_connected)
            findViewById<TextView>(R.id.tv_home_connect).isSelected = true
            findViewById<View>(R.id.v_red_point).visibility = if(!(KTSettings.isSubscribe || (System.currentTimeMillis() > KTSettings.vipStartTime && System.currentTimeMillis() < KTSettings.vipEndTime)) && VipStatus.isVipActive())View.VISIBLE else View.GONE
            EventPoster.instance.post(EventConstants.SPEED_REFRESH)
            ProfileManager.getInstance().selected?.refreshProfiles()  //更新选择国家显示Profile变化
            AppContext.executor.execute(TimeSyncTask(FinishOnDisconnectAction(this)))
            AppContext.handler.postDelayed(StartupTask(this), 1000)
            // The null check keeps repeated Connected updates from registering a second receiver.
            if (screenOffReceiver == null) {
                screenOffReceiver = KTScreenOffReceiver().also { applicationContext.registerReceiver(it, IntentFilter(Intent.ACTION_SCREEN_OFF)) }
            }
        }else {
            // Every state other than Connected shows the connect label; only Stopped also
            // refreshes speed and drops the receiver.
            findViewById<TextView>(R.id.tv_home_connect).text = ResourceHelper.getString2(R.string.str_global_connect)
            findViewById<TextView>(R.id.tv_home_connect).isSelected = false
            if(state == VpnState.Stopped) {
                EventPoster.instance.post(EventConstants.SPEED_REFRESH)
                // Idle or Connecting leave the receiver registered; it is removed only on Stopped.
                screenOffReceiver?.let { applicationContext.unregisterReceiver(it) }
                screenOffReceiver = null
            }
        }
    }

    /**
     * Called by other code to put the screen back into its idle look without a service update.
     */
    override fun resetToIdle() {
        updateState(VpnState.Idle, null)
    }

    /**
     * Also called directly from initView, so intent may be the launching one or null.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        //清除notification
        try {
            (AppContext.context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(4660)
        }catch (e:Exception) {
            //ignore
        }

        // Auto-connect starts when the setting is on, or when the intent carries
        // notification_screen_off_flag; the loading runnable is posted 200 ms later on the connect
        // button.
        if (KTSettings.autoConnectWhenStartup || intent?.extras?.containsKey("notification_screen_off_flag") == true) {
            // The safe call skips the post when the button is not in the layout.
            findViewById<TextView>(R.id.tv_home_connect)?.run {
                postDelayed(ShowLoadingRunnable(this@KTActivityMain), 200)
            }
        }
    }

    /**
     * Keep-connection after screen off stays on only for VIP users; for others it is switched off
     * and never switched back on here.
     */
    fun disableExpiredKeepConnection() {
        if (KTSettings.keepConnectionAfterScreenOff) {
            if (!KTSettings.isSubscribe && !(System.currentTimeMillis() > KTSettings.vipStartTime && System.currentTimeMillis() < KTSettings.vipEndTime)) {
                KTSettings.keepConnectionAfterScreenOff = false
            }
        }
    }

    /**
     * Stops a running VPN or starts one; the first press while the switch ad is ready shows the ad
     * instead, and onResume repeats the call afterwards.
     */
    fun toggleConnection() {
        if (currentState.canStop) {
            // Because onResume calls this with switchAdShown still true, the replay skips the ad
            // and reaches the real stop.
            if (!switchAdShown && switchInterstitial.isReadyToShow) {
                switchAdShown = true
                switchInterstitial.showAd()
                return
            }

            VpnController.stop()
        } else {
            //connect and log country
            ProfileManager.getInstance().getProfile(currentState.canStop)?.also {
                val telephonyManager = AppContext.context.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                var countryIso = telephonyManager.simCountryIso
                if (countryIso.isNullOrEmpty()) {
                    countryIso = Locale.getDefault().country
                }
                // Logged as SIM country, else locale country, in upper case, then the profile
                // country and resolved host, e.g. SIM "de" gives "DE_<country>_<host>".
                StatsTracker.instance.logEventWithParam(
                        DnsLogKeys.getProfileKey(),
                        "${countryIso.toUpperCase()}_${it.country}_${DnsManager.instance.resolveHost(it)}"
                )
            }
            //start connect
            VpnService.prepare(this)?.also {
                // Permission is still needed, so the system dialog opens and its answer returns
                // through onActivityResult.
                startActivityForResult(it, ModeFlags.getOne())
            } ?: run {
                // prepare returned null because permission was already granted, so the start path
                // runs as if the dialog had been accepted.
                onActivityResult(ModeFlags.getOne(), Activity.RESULT_OK, null)  //已准备完毕时手动触发
            }
        }
    }

    override fun getPageName(): String {
        return "KTActivityMain"
    }

    override fun getStartCallback(): BaseActivity.StartCallback {
        return statusCallback
    }

    /**
     * Returned by getStartCallback for BaseActivity.
     */
    private var statusCallback: BaseActivity.StartCallback = ConfirmDialogCallback(this)

    fun isForeground(): Boolean {
        return foreground
    }

    /**
     * Only stores the flag; isForeground returns it.
     */
    fun setForeground(foreground: Boolean) {
        this.foreground = foreground
    }

    /**
     * Handles bus events: a profile switch (gated by the switch ad), the end of a lucky draw, and
     * server list reloads.
     */
    override fun onEvent(info: KTEventInfo) {

        if(info.code == EventConstants.SWITCH_PROFILE) {
            // Uses resumeAdShown, not switchAdShown, so onResume replays this event rather than
            // toggleConnection.
            if (!resumeAdShown && switchInterstitial.isReadyToShow) {
                resumeAdShown = true
                switchInterstitial.showAd()
                return
            }
            ProfileManager.getInstance().getProfile(currentState.canStop)
        }else if(info.code == EventConstants.LUCKY_DRAW_DISMISS) {
            // A new lucky-draw popup opens each time the dismiss event arrives.
            LuckyDrawPopup(this).showAtRoot()
        } else if (info.code == ResultCodes.getTwo()) {
            // The server lists were reloaded: the booster page and its tab follow the UDP servers.
            findViewById<ViewPager>(R.id.vp_pager).adapter?.notifyDataSetChanged()
            findViewById<LinearLayout>(R.id.ly_home_bottom).visibility =
                if (ProfileManager.getInstance().udpServers.profiles.size <= 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * Unbind then bind, in that order, so the connection is fresh and performStart runs again with
     * the service's current state.
     */
    override fun rebindService() {
        serviceConnection.unbind(this)
        serviceConnection.bind(this, this)
    }

    /**
     * Handles the VPN permission answer and the promo-code scan result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // On RESULT_OK the switch ad may be shown first; onResume then calls toggleConnection,
            // which comes back here through prepare with the flag still set and starts.
            ModeFlags.getOne() -> if (resultCode == Activity.RESULT_OK ) {
                if (!switchAdShown && switchInterstitial.isReadyToShow) {
                    switchAdShown = true
                    switchInterstitial.showAd()
                    return
                }
                // Marks VPN permission as granted before the controller starts.
                KTSettings.hasPrepared = true
                VpnController.start()
            } else {
                // Permission refused: the user gets a toast and the refusal is logged to
                // Crashlytics.
                val message = ResourceHelper.getString2(R.string.vpn_permission_denied)
                Toast.makeText(AppContext.context, message, Toast.LENGTH_SHORT).show()
                Crashlytics.log(Log.ERROR, getPageName(), "Failed to start VpnService from onActivityResult: $data")
            }
            // A result with no data, or no decodeString extra, is ignored.
            ModeFlags.getTwo() -> {
                if (data != null) {
                    val code = data.getStringExtra("decodeString")
                    if (code != null) {
                        // The toast reports whether redeeming the decoded code succeeded.
                        if (PromoCode.decode(code).redeem()) {
                            ToastHelper.instance.showToast(R.string.str_global_done)
                        } else {
                            ToastHelper.instance.showToast(R.string.str_promo_warning)
                        }
                    }
                }
            }
        }
    }

    /**
     * Replays actions held back by the interstitials; each flag is cleared only after its replay
     * so the replay skips the ad.
     */
    override fun onResume() {
        super.onResume()
        if(VipStatus.enabled) {
            // Posted 500 ms later on the decor view while VipStatus is enabled.
            window.decorView.postDelayed(ReleaseRunnable.INSTANCE, 500)
        }

        if (switchAdShown) {
            toggleConnection()
            switchAdShown = false
        }

        if (resumeAdShown) {
            onEvent(KTEventInfo(EventConstants.SWITCH_PROFILE, null, null))
            resumeAdShown = false
        }
    }

    /**
     * Undoes initView's registrations: billing callbacks and listeners, pending handler work,
     * service binding and the bus listener.
     */
    override fun onDestroy() {
        BillingManager.getInstance().pendingCallbacks.clear()
        BillingManager.getInstance().purchaseListeners.clear()
        handler.removeCallbacksAndMessages(null)
        serviceConnection.unbind(this)
        EventBus.instance.hub.listeners.remove(this)

        // Stores the time the screen was destroyed in settings.
        KTSettings.lastStartTime = System.currentTimeMillis()
        // Resets the shared state too, through the private setter.
        currentState = VpnState.Idle
        // The profile manager's instance is cleared, so the next screen starts with a fresh one.
        ProfileManager.clearInstance()
        // The companion's screen-off receiver is not touched, so it stays on the application
        // context until a Stopped update.
        super.onDestroy()
    }

    /**
     * Only the serviceMode key reacts, by re-initialising ads on the handler; other keys are
     * ignored.
     */
    override fun onPreferenceChanged(store: android.preference.PreferenceDataStore, key: String) {
        when (key) {
            "serviceMode" -> handler.post(InitAdsRunnable(this))
        }
    }

    /**
     * Runs when the service binds: it fetches remote config, connects billing if needed, and maps
     * the service's int state to a VpnState by ordinal, e.g. 0 gives the first constant.
     */
    override fun performStart(s: VpnServiceBinder) {
        val state = try {
            RemoteSettings.instance.getRemoteConfig().fetch()
            if (!BillingManager.getInstance().isReady) {
                BillingManager.getInstance().connect()
            }
            VpnState.values()[s.getState()]
        } catch (e: DeadObjectException) {
            // A dead service binder is treated as Idle rather than crashing.
            VpnState.Idle
        }
        updateState(state, null)
    }

    /**
     * profileName is not used; state and msg go straight to updateState.
     */
    override fun onStateChanged(state: VpnState, profileName: String?, msg: String?) {
        updateState( state, msg)
    }

    /**
     * Traffic stats are not shown on this screen.
     */
    override fun onStatsUpdate(profileId: Long, stats: TrafficStats) {
    }

    /**
     * Duration updates are ignored.
     */
    override fun onDurationUpdate(tx: Long) {
    }

}
