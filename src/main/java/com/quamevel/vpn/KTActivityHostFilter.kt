/*
 * Runs the host filter screen: an auto-filter switch, a pass/bypass mode pair and a hostname list
 * held in the nested adapter. initView wires the views to app.ui listener objects, colors the
 * status bar, then applies the saved mode through updateDomainMode. On a real mode change, that
 * method moves the AppSettings rule lists and saves them. Back presses defer to the adapter's
 * selection state.
 */
package com.quamevel.vpn

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import app.jsonlog.Logger
import app.device.NetworkUtils
import app.device.ResourceHelper
import app.ui.AutoHostFilterSwitchAction
import app.ui.FinishActivityAction
import app.ui.HostDeleteClickListener
import app.ui.HostFilterAddClickAction
import app.ui.HostFilterListProvider
import app.ui.HostFilterStateUpdater
import app.ui.HostSelectLongClickListener
import app.ui.HostFilterClickListener as HostnameClickListener
import app.ui.ViewIds
import app.vip.ResultCodes
import app.ui.activity.BaseActivity
import app.data.EventPoster
import app.ui.base.BaseFragment
import app.selection.list.adapter.SelectableListFragment
import app.ui.list.LayoutViewHolder
import app.rules.config.model.ItemModel
import app.rules.config.settings.AppSettings
import app.widget.base.view.ext.util.ViewUtils
import com.quamevel.kutogroup.view.KTViewNavigation
import com.quamevel.kutogroup.view.KTViewSettings
import com.quamevel.kutogroup.view.list.KTViewRecycler
import com.quamevel.vpn.global.settings.KTSettings
import com.quamevel.vpn.tm.R
import support.util.collection.sorted.CollectionUtils
import unnamed.HostFilterClickListener

class KTActivityHostFilter :
  BaseActivity() {

    /**
     * Built with the activity, so its rows load before initView hands it to the recycler view.
     */
    val adapter = HostnameAdapter()
    // Local /24 subnet derived from the device address
    val subnet = NetworkUtils.getWifiIpAddress().replace(Regex("\\.\\d{1,3}$"), ".0") + "/24"
    /**
     * Read-only view of enabled, which starts from the saved hostFilterEnabled and changes only in
     * updateDomainMode.
     */
    val isEnabled
        get() = enabled
    private var enabled = AppSettings.get().hostFilterEnabled

    override fun getPageName() = "KTActivityHostFilter"

    override fun getLayoutId() = R.layout.a2

    /**
     * With auto filtering on, the custom section is dimmed to 20% alpha and disabled; off restores
     * both.
     */
    override fun initView(view: View) {
        val autoHostFilter = KTSettings.isAutoHostFilter
        findViewById<KTViewSettings>(ViewIds.vs_host_filter_auto).setSwitchChecked(autoHostFilter)
        if (autoHostFilter) {
            findViewById<LinearLayout>(ViewIds.ly_host_filter_custom).alpha = 0.2f
            ViewUtils.setViewEnabled(findViewById<LinearLayout>(ViewIds.ly_host_filter_custom), false)
        } else {
            findViewById<LinearLayout>(ViewIds.ly_host_filter_custom).alpha = 1f
            ViewUtils.setViewEnabled(findViewById<LinearLayout>(ViewIds.ly_host_filter_custom), true)
        }
        findViewById<KTViewSettings>(ViewIds.vs_host_filter_auto).setCheckStateListener(AutoHostFilterSwitchAction(this))
        findViewById<View>(ViewIds.v_host_filter_auto_float).setOnClickListener(HostFilterClickListener(0, this))
        // A failing window call is printed and skipped, so the rest of the view setup still runs.
        val color = ResourceHelper.getColor(R.color.color_header_bg)
        try {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val decorView = window.decorView
                // A light header asks for dark icons; on a dark header the flag is removed with
                // xor only when set, because xor alone would turn it on.
                if (!ResourceHelper.isColorDark(color)) {
                    decorView.systemUiVisibility = (decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                } else if (decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR > 0) {
                    decorView.systemUiVisibility = (decorView.systemUiVisibility xor View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The field was read from this same setting, so this call normally just refreshes the mode
        // views and returns before moving rules.
        updateDomainMode(AppSettings.get().hostFilterEnabled)
        findViewById<LinearLayout>(ViewIds.ly_domain_pass).setOnClickListener(HostFilterClickListener(1, this))
        findViewById<LinearLayout>(ViewIds.ly_domain_bypass).setOnClickListener(HostFilterClickListener(2, this))
        findViewById<TextView>(ViewIds.tv_domain_delete).setOnClickListener(HostDeleteClickListener(this))
        findViewById<LinearLayout>(ViewIds.ly_hostname_filter_add_local).setOnClickListener(HostFilterClickListener(3, this))
        findViewById<KTViewRecycler>(ViewIds.rv_list).adapter = adapter
        findViewById<KTViewNavigation>(ViewIds.nb_navigation_bar).rightClickListener = HostFilterAddClickAction(this)
        findViewById<KTViewNavigation>(ViewIds.nb_navigation_bar).leftClickListener = FinishActivityAction(this)
    }

    /** The layout holds every view that this screen looks up, so a lookup is never empty. */
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!

    /** The view with this id, under the name the host filter's listeners use. */
    fun findViewCached(id: Int): View? = findViewById(id)

    /**
     * Refreshes the mode rows and warning for the given mode, then stores the mode and moves rule
     * lists only if it differs from the field.
     */
    fun updateDomainMode(enabled: Boolean) {
        findViewById<LinearLayout>(ViewIds.ly_domain_pass).isActivated = enabled
        findViewById<LinearLayout>(ViewIds.ly_domain_bypass).isActivated = !enabled
        findViewById<TextView>(ViewIds.tv_domain_warning).setText(ResourceHelper.getString(if (enabled) R.string.str_domain_proxy_warning else R.string.str_domain_bypass_warning))
        val rulesString = AppSettings.get()
        findViewById<LinearLayout>(ViewIds.ly_hostname_filter_add_local).visibility =
            if (enabled
                || rulesString.ipRules.indexOf(ItemModel.parse(subnet)) >= 0
            ) View.GONE else View.VISIBLE
        // Keeps a repeat call with the current mode from clearing any lists.
        if (this@KTActivityHostFilter.enabled == enabled) return
        this@KTActivityHostFilter.enabled = enabled
        rulesString.hostFilterEnabled = this@KTActivityHostFilter.enabled
        // Move the rules of the previous mode into the list of the new mode
        val targetRules: SortedList<String>
        if (rulesString.hostFilterEnabled) {
            rulesString.bypassDomains.clear()
            CollectionUtils.iterate(rulesString.proxyDomains).forEach { rulesString.bypassDomains.add(it) }
            CollectionUtils.iterate(rulesString.ipRules).forEach { rulesString.bypassDomains.add(it.toString()) }
            targetRules = rulesString.proxyDomains
        } else {
            rulesString.proxyDomains.clear()
            CollectionUtils.iterate(rulesString.bypassDomains).forEach { rulesString.proxyDomains.add(it) }
            CollectionUtils.iterate(rulesString.ipRules).forEach { rulesString.proxyDomains.add(it.toString()) }
            targetRules = rulesString.bypassDomains
        }
        // The source list and ipRules are cleared only after the copy has read them; clearing
        // earlier would lose their entries.
        targetRules.clear()
        rulesString.ipRules.clear()
        AppSettings.save(rulesString)
        Logger.logInfo(getPageName(), "new rules string = $rulesString")
    }

    /**
     * Posts the result event each time finish is called, before the activity closes.
     */
    override fun finish() {
        EventPoster.post(ResultCodes.getFour())
        super.finish()
    }

    class HostnameViewHolder(parent: ViewGroup, resId: Int) : LayoutViewHolder(parent, resId) {

        /**
         * The !! throws if the row layout lacks this view.
         */
        val hostnameView: TextView = itemView.findViewById(ViewIds.tv_hostname_filter)!!

        init {
            itemView.setOnClickListener(HostnameClickListener(this))
            itemView.setOnLongClickListener(HostSelectLongClickListener(this))
        }

        /**
         * The cast is not nullable, so it throws on a null or differently typed adapter.
         */
        fun getHostnameAdapter() = findRecycler()?.adapter as HostnameAdapter

        fun getDeleteView() = getItemContainer()?.findViewById<TextView>(ViewIds.tv_domain_delete)

        /**
         * Two levels above the recycler; it and getDeleteView give null when a level is missing.
         */
        fun getItemContainer() = findRecycler()?.parent?.parent as ViewGroup?
    }

    class HostnameAdapter :  SelectableListFragment<HostnameViewHolder, String>() {

        private var clearCallback = HostFilterStateUpdater(this@HostnameAdapter)

        /**
         * Unchecked cast: a provider of another shape fails only when its result is used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun dataSource() = HostFilterListProvider.INSTANCE as () -> ArrayList<String>

        /**
         * clearCallback is declared above because property initializers run in source order.
         */
        @Suppress("UNCHECKED_CAST")
        override var onSelectionChanged: (() -> Unit)? = clearCallback as () -> Unit

        /**
         * Placed after both properties, so refresh sees them assigned.
         */
        init {
            // The rows load as soon as the adapter is made.
            refresh(true)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HostnameViewHolder(parent, R.layout.list_item_hostname)

        /**
         * Base binding runs first; the row text is then read from items, and items!! throws when
         * the list is null.
         */
        override fun bindHolder(holder: RecyclerView.ViewHolder) {
            super.bindHolder(holder)
            (holder as HostnameViewHolder).hostnameView.text = items!![holder.adapterPosition]
        }
    }

    /**
     * Checked on each resume: the float hides while the user is subscribed or the time is strictly
     * between vipStartTime and vipEndTime. With 1000 and 2000, 1500 hides it and 2000 does not.
     */
    override fun onResume() {
        super.onResume()
        val currentTimeMillis = System.currentTimeMillis()
        if (KTSettings.isSubscribe || (currentTimeMillis > KTSettings.vipStartTime && currentTimeMillis < KTSettings.vipEndTime)) findViewById<View>(ViewIds.v_host_filter_auto_float).visibility = View.GONE
    }

    /**
     * Outside selection mode, the first visible BaseFragment that returns true consumes back. In
     * selection mode, back runs the navigation bar's right-click action.
     */
    override fun onBackPressed() {
        if (!adapter.selectable) {
            supportFragmentManager.fragments.asIterable()
                .filter { it.isVisible && it is BaseFragment }
                .forEach {
                    if (it is BaseFragment && it.onBackPressed()) return
                }
            super.onBackPressed()
        } else {
            findViewById<KTViewNavigation>(ViewIds.nb_navigation_bar).invokeRightClickListener()
        }
    }
}
