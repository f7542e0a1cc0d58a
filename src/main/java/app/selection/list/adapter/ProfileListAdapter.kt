/*
 * Base ListView adapter for the server list, which loads its rows off the main thread and draws a
 * profile row for each item. Building an instance calls refresh(true), which queues
 * LoadDataRunnable on KtApi.executor unless loading is already set, and refresh(false) only calls
 * notifyDataSetChanged. getView needs the subclass to also be a ProfileListProvider and uses
 * ListItemHolder rows. Row 0 is always the auto-select entry, and every other row shows a flag,
 * translated texts and, when enabled, a delay read from PingManager.
 */
package app.selection.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.data.ImageLoader
import app.data.RemoteSettings
import app.device.ResourceHelper
import app.ping.PingManager
import app.ping.ProfileManager
import app.ping.Translations
import app.support.KtApi
import app.ui.connect.ListItemHolder
import app.ui.list.ListItemFinder
import app.vpn.profile.ProfileListProvider
import com.quamevel.vpn.KTActivityMain
import com.quamevel.vpn.global.bean.KTProfile
import com.quamevel.vpn.tm.R

abstract class ProfileListAdapter<T : ListItemFinder, B> : BaseAdapter() {
    /**
     * This stays null until a load sets it, and while it is null getCount returns 0 and getItem
     * returns null.
     */
    @JvmField var items: ArrayList<B>? = null
    /**
     * This flag stops a second load from being queued. This class only sets it, so it must be
     * cleared again before another reload can start.
     */
    @JvmField var loading: Boolean = false
    /**
     * The row at this index is drawn INVISIBLE so that it keeps its space, and -1 hides no row.
     */
    @JvmField var selectedPosition: Int = -1

    /**
     * This runs during construction, before the subclass initializers, so each instance queues a
     * load as soon as it is built.
     */
    init {
        refresh(true)
    }

    abstract fun dataLoader(): () -> ArrayList<B>

    /**
     * Every row reports id 0, and the method is final so that subclasses cannot change this.
     */
    final override fun getItemId(i: Int): Long {
        return 0
    }

    fun refresh(reload: Boolean) {
        if (reload) {
            if (!this.loading) {
                this.loading = true
                KtApi.executor.execute(LoadDataRunnable(this))
            }
        } else {
            super.notifyDataSetChanged()
        }
    }

    override fun getCount(): Int {
        if (this.items != null) {
            return this.items!!.size
        }
        return 0
    }

    override fun getItem(i: Int): B? {
        if (this.items == null || this.items!!.size <= i) {
            return null
        }
        return this.items!!.get(i)
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View {
        var colorRes: Int
        val view2: View
        getItemViewType(i)
        val holderView: ListItemFinder
        if (view == null) {
            // Each subclass must also implement ProfileListProvider, otherwise this cast throws
            // ClassCastException.
            this as ProfileListProvider
            view2 =
                LayoutInflater.from(viewGroup!!.context).inflate(R.layout.`as`, viewGroup, false)
            holderView = ListItemHolder(view2)
            // The holder is stored in the view's tag so that a recycled view finds it again in the
            // else branch.
            holderView.rootView.setTag(holderView)
        } else {
            holderView = view.tag as ListItemFinder
        }
        holderView.listView = viewGroup
        // These steps reset a recycled view, which may still carry an animation or the INVISIBLE
        // state set further below.
        holderView.rootView.clearAnimation()
        holderView.rootView.setVisibility(View.VISIBLE)
        holderView.position = i
        val provider = this as ProfileListProvider
        val holder: ListItemHolder = holderView as ListItemHolder
        // vipOnly chooses whose selectedIndex marks the current row. Example: with vipOnly false
        // and validServers.selectedIndex 3, row 3 gets color_select_item_bg.
        if ((provider.vipOnly && i == ProfileManager.getInstance().udpServers.selectedIndex) || (!provider.vipOnly && i == ProfileManager.getInstance().validServers.selectedIndex)) {
            colorRes = R.color.color_select_item_bg
        } else {
            colorRes = android.R.color.transparent
        }
        holder.rootView.setBackground(ResourceHelper.getDrawable(colorRes))
        // Row 0 is the fixed auto-select entry, so it shows the thunder icon and hides the flag,
        // the delay view and the signal views.
        if (i == 0) {
            holder.iv_list_thunder.setVisibility(View.VISIBLE)
            holder.iv_list_flag.setVisibility(View.GONE)
            holder.ly_real_time.setVisibility(View.GONE)
            holder.iv_signal_level.setVisibility(View.GONE)
            holder.tv_home_title.setText(ResourceHelper.getString(R.string.str_home_auto_select))
            holder.tv_home_desc.setText(ResourceHelper.getString(R.string.str_home_fastest_server))
        } else {
            val selected = holder.selectedItem
            // When selectedItem is null, the row keeps whatever the recycled holder showed before.
            if (selected != null) {
                val profile: KTProfile = selected as KTProfile
                holder.iv_list_thunder.setVisibility(View.GONE)
                holder.iv_list_flag.setVisibility(View.VISIBLE)
                // The remote flag chooses between the live delay view and the static signal icon.
                if (RemoteSettings.getBoolean("real_time_monitor")) {
                    holder.ly_real_time.setVisibility(View.VISIBLE)
                    // While a connection is in progress, a connecting indicator replaces the delay
                    // dot and the delay text.
                    if (KTActivityMain.state.connecting) {
                        holder.v_delay_point.setVisibility(View.GONE)
                        holder.tv_delay_ticks.setVisibility(View.GONE)
                        holder.iv_delay_connecting.setVisibility(View.VISIBLE)
                    } else {
                        val score: Long = PingManager.getScore(profile)
                        val scoreStr: String
                        // Scores from 0 to 4999 are shown with the unit, for example 120 becomes
                        // "120ms", while -1 or 5000 and above become "-".
                        if (score >= 0L && score < 5000L) {
                            scoreStr = score.toString() + "ms"
                        } else {
                            scoreStr = "-"
                        }
                        holder.tv_delay_ticks.setText(scoreStr)
                        val qualityLevel: PingManager.Quality = PingManager.getQuality(profile)
                        if (qualityLevel == PingManager.Quality.GOOD) {
                            colorRes = R.color.color_good_server
                        } else if (qualityLevel == PingManager.Quality.GENERAL) {
                            colorRes = R.color.color_general_server
                        } else {
                            colorRes = R.color.color_bad_server
                        }
                        holder.v_delay_point.setBackground(ResourceHelper.getDrawable(colorRes))
                        holder.tv_delay_ticks.setTextColor(ResourceHelper.getColor(colorRes))
                        holder.v_delay_point.setVisibility(View.VISIBLE)
                        holder.tv_delay_ticks.setVisibility(View.VISIBLE)
                        holder.iv_delay_connecting.setVisibility(View.GONE)
                    }
                } else {
                    holder.iv_signal_level.setVisibility(View.VISIBLE)
                    holder.iv_delay_connecting.setVisibility(View.GONE)
                }
                var flag: String = profile.country
                // Only the part before the first underscore names the flag drawable, for example
                // "ab_cd" becomes "ab".
                if (flag.contains("_")) {
                    try {
                        flag = flag.split("_").get(0)
                    } catch (e: Exception) {
                        // fall back to the full country code
                    }
                }
                val identifier: Int = KtApi.context().getResources()
                    .getIdentifier("ic_flag_" + flag, "drawable", KtApi.context().getPackageName())
                // getIdentifier returns 0 when no drawable ic_flag_<code> exists, so the profile's
                // icon URL is tried next and the unknown-web icon is the last choice.
                if (identifier > 0) {
                    holder.iv_list_flag.setImageDrawable(ResourceHelper.getDrawable(identifier))
                } else if (profile.icon != null && profile.icon.length > 0) {
                    ImageLoader.INSTANCE.loadImage(holder.iv_list_flag, profile.icon, 0, false)
                } else {
                    holder.iv_list_flag.setImageDrawable(ResourceHelper.getDrawable(R.drawable.ic_web_unknown))
                }
                holder.tv_home_title.setText(Translations.INSTANCE.translate(profile.name))
                holder.tv_home_desc.setText(Translations.INSTANCE.translate(profile.desc))
            }
        }
        val descVisibility: Int
        // An empty description is hidden; the text is checked after binding, so this also holds
        // for rows reused from other positions.
        if (holder.tv_home_desc.getText().length > 0) {
            descVisibility = View.VISIBLE
        } else {
            descVisibility = View.GONE
        }
        holder.tv_home_desc.setVisibility(descVisibility)
        if (this.selectedPosition == i) {
            holderView.rootView.setVisibility(View.INVISIBLE)
        }
        return holderView.rootView
    }
}
