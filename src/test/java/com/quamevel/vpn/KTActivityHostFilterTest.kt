package com.quamevel.vpn

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.RemoteSettings
import app.popup2.VipPopupWindow
import app.rules.config.model.ItemModel
import app.rules.config.settings.AppSettings
import app.support.KtApi
import app.ui.ViewIds
import com.quamevel.api.widget.eventbus.KTEventBus
import com.quamevel.api.widget.eventbus.KTSubscriber
import com.quamevel.kutogroup.bean.KTEventInfo
import com.quamevel.vpn.global.settings.KTSettings
import com.quamevel.vpn.tm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class KTActivityHostFilterTest {
    /**
     * This is replaced on each open, so a reopen checks what was saved rather than the earlier
     * activity's memory.
     */
    private lateinit var activity: KTActivityHostFilter

    /**
     * Collects the codes of the KTEventInfo events it receives, in order of delivery.
     */
    class Events {
        val codes = ArrayList<Int>()
        @KTSubscriber
        fun onEvent(info: KTEventInfo) { codes.add(info.code) }
    }

    private fun idle() {
        // The short real sleep lets background loading make progress. The loop repeats while the
        // adapter is loading, so it always runs at least once.
        do {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        } while (activity.adapter.loading)
    }

    private fun open() {
        activity = Robolectric.buildActivity(KTActivityHostFilter::class.java).setup().get()
        idle()
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Only the attached children are read, so rows scrolled out of view would be missing. Every
     * child needs a hostname text view, or the !! throws.
     */
    private fun rows() = activity.findViewById<RecyclerView>(ViewIds.rv_list).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(ViewIds.tv_hostname_filter)!!.text.toString() }
    }

    /** Types into the open dialog's host field (when given) and taps OK; true if the dialog stays. */
    private fun confirm(text: String? = null): Boolean {
        val dialog = ShadowDialog.getLatestDialog()
        // Null leaves the field untouched, for a prompt such as the delete confirmation.
        if (text != null) dialog.findViewById<TextView>(ViewIds.vi_add_hostname)!!.text = text
        dialog.findViewById<View>(R.id.tv_dialog_ok)!!.performClick()
        idle()
        // A refused host keeps the dialog open, so true means the input was refused.
        return dialog.isShowing
    }

    private fun vip(on: Boolean) {
        KTSettings.vipStartTime = System.currentTimeMillis() - 1000
        // On puts the end a day ahead (86,400,000 ms). Off puts it 500 ms in the past, so the
        // window has just ended.
        KTSettings.vipEndTime = System.currentTimeMillis() + if (on) 86_400_000 else -500
    }

    @Before
    fun start() {
        // Saving fresh AppSettings clears rules that an earlier test left in the store.
        AppSettings.save(AppSettings())
        KTSettings.isAutoHostFilter = false
        val wifi = KtApi.gContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setInetAddress(InetAddress.getByName("192.168.1.23"))
        })
    }

    @Test
    fun hostsAreAddedEditedAndDeletedAndStayAfterReopening() {
        vip(true)
        open()
        // With VIP on the float is gone; the non-VIP test taps it to reach the VIP popup.
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.v_host_filter_auto_float).visibility)
        click(R.id.fl_right_view)
        assertTrue("an empty host is refused", confirm(""))
        assertTrue("an invalid host is refused", confirm("not a host"))
        assertFalse(confirm("example.com"))
        click(ViewIds.ly_hostname_filter_add_local)
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.ly_hostname_filter_add_local).visibility)
        // IP rules are listed before domains, so the subnet added last becomes the first row.
        assertEquals(listOf("192.168.1.0/24", "example.com"), rows())

        val list = activity.findViewById<RecyclerView>(ViewIds.rv_list)
        // A plain click on a row opens the edit dialog, prefilled with that row's host.
        list.getChildAt(1).performClick()
        idle()
        assertEquals("example.com", ShadowDialog.getLatestDialog().findViewById<TextView>(ViewIds.vi_add_hostname)!!.text.toString())
        assertFalse(confirm("example.org"))
        assertEquals(listOf("192.168.1.0/24", "example.org"), rows())

        // A long click starts selection mode with row 0 selected, which makes the delete control
        // visible and enabled.
        list.getChildAt(0).performLongClick()
        idle()
        val delete = activity.findViewById<View>(ViewIds.tv_domain_delete)
        assertEquals(View.VISIBLE, delete.visibility)
        assertTrue(delete.isEnabled)
        click(ViewIds.tv_domain_delete)
        // Called with no text, confirm just accepts the delete prompt.
        assertFalse(confirm())
        assertEquals(listOf("example.org"), rows())
        click(R.id.fl_right_view) // leaves selection mode
        assertFalse(activity.adapter.selectable)

        val rules = AppSettings.get()
        // After the delete, proxyDomains holds only the domain and ipRules is empty.
        assertEquals(listOf("example.org"), (0 until rules.proxyDomains.size()).map { rules.proxyDomains[it] })
        assertEquals(0, rules.ipRules.size())
        open()
        assertEquals(listOf("example.org"), rows())
        // Add-local shows again because no rule for the local subnet is left.
        assertEquals(View.VISIBLE, activity.findViewById<View>(ViewIds.ly_hostname_filter_add_local).visibility)
    }

    @Test
    fun autoSwitchAndModeAreSavedAndLeavingSwitchesTheProfile() {
        vip(true)
        // The starting rules are one proxy domain and one IP rule, and the screen opens in bypass
        // mode.
        AppSettings.save(AppSettings().apply { proxyDomains.add("example.com"); ipRules.add(ItemModel.parse("10.0.0.0/8")) })
        open()
        assertTrue(activity.findViewById<View>(ViewIds.ly_domain_bypass).isActivated)
        // Pass mode moves the domains from proxyDomains to bypassDomains, keeps ipRules as they
        // were and turns hostFilterEnabled on.
        click(ViewIds.ly_domain_pass)
        assertTrue(activity.findViewById<View>(ViewIds.ly_domain_pass).isActivated)
        assertEquals(activity.getString(R.string.str_domain_proxy_warning), activity.findViewById<TextView>(ViewIds.tv_domain_warning).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.ly_hostname_filter_add_local).visibility)
        var rules = AppSettings.get()
        assertTrue(rules.hostFilterEnabled)
        assertEquals(listOf("example.com"), (0 until rules.bypassDomains.size()).map { rules.bypassDomains[it] })
        assertEquals("10.0.0.0/8", rules.ipRules[0].toString())
        assertEquals(0, rules.proxyDomains.size())
        assertEquals(listOf("10.0.0.0/8", "example.com"), rows())

        click(ViewIds.vs_host_filter_auto)
        assertTrue(KTSettings.isAutoHostFilter)
        val custom = activity.findViewById<View>(ViewIds.ly_host_filter_custom)
        // While auto filtering is on, the custom section is drawn at alpha 0.2 and the bypass
        // control is disabled; both persist across a reopen.
        assertEquals(0.2f, custom.alpha)
        assertFalse(activity.findViewById<View>(ViewIds.ly_domain_bypass).isEnabled)

        val events = Events()
        KTEventBus.register(events)
        Thread.sleep(1000) // registration runs on the executor
        // Leaving through the left button finishes the activity and posts exactly one event, with
        // code 4.
        click(R.id.fl_left_view)
        assertTrue(activity.isFinishing)
        assertEquals(listOf(4), events.codes)

        open()
        assertTrue(activity.findViewById<View>(ViewIds.ly_domain_pass).isActivated)
        assertEquals(0.2f, activity.findViewById<View>(ViewIds.ly_host_filter_custom).alpha)
        assertEquals(listOf("10.0.0.0/8", "example.com"), rows())
    }

    @Test
    fun withoutVipTheControlsOpenTheVipScreenAndSaveNothing() {
        vip(false)
        // RemoteSettings gets a fee_config map before the activity opens, for use by the VIP
        // popups that the controls open.
        RemoteSettings.setMaps(hashMapOf("fee_config" to """{"vpnWeekly":3,"vpnMonthly":9,"vpnYearly":49}"""))
        open()
        var shown: PopupWindow? = null
        // Each control must open a new VIP popup instance, checked by identity against the one
        // before.
        for (id in listOf(ViewIds.v_host_filter_auto_float, ViewIds.ly_domain_pass, ViewIds.ly_hostname_filter_add_local, R.id.fl_right_view)) {
            click(id)
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            assertTrue(popup is VipPopupWindow && popup !== shown && popup.isShowing)
            shown = popup
        }
        assertNull(ShadowDialog.getLatestDialog())
        // Comparing the string form of fresh and stored settings shows that nothing was saved.
        assertEquals(AppSettings().toString(), AppSettings.get().toString())
    }
}
