/*
 * Drives the server list page from config to screen: a remote config with two servers, a stored
 * ping time for each, then a ProfileListProvider on the page's KTViewList. It reads the rows only
 * after loading finishes. It checks the auto row, each server row's ping text and colour, the
 * selected-row background, and a drag that reorders the adapter items.
 */
package app.selection.list.adapter

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ping.PingManager
import app.ping.ProfileManager
import app.ping.server
import app.ping.updateConfig
import app.support.KtApi
import app.vpn.profile.ProfileListProvider
import com.quamevel.kutogroup.view.list.KTViewList
import com.quamevel.vpn.global.bean.KTProfile
import com.quamevel.vpn.tm.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServerListTest {
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun tearDown() {
        System.clearProperty("remote.config.file")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
    private fun color(id: Int) = KtApi.gContext.getColor(id)

    @Test
    fun listPageShowsTheAutoRowThenServersWithPingQualityAndMarksTheSelectedRow() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f3c2a1b0e9d8c7a")
        updateConfig(folder.newFile(), """{"real_time_monitor":true,"server_config_5":[${server("us_east", 8001)},${server("fr", 8002)}]}""")
        val servers = ProfileManager.getInstance().validServers
        val scores = listOf(120L, 700L)
        // Stores 120 ms for us_east and 700 ms for fr under each profile's ping key; commit writes
        // at once, before the list loads.
        servers.profiles.forEachIndexed { i, p -> KtApi.preferences.edit().putLong(PingManager.getPingKey(p as KTProfile), scores[i]).commit() }

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(R.layout.an)
        val list = activity.findViewById<KTViewList>(R.id.vl_list)!!
        val empty = activity.findViewById<View>(R.id.ve_list_empty)!!
        val adapter = ProfileListProvider(false)
        list.adapter = adapter
        idle()
        // Waits for loading to clear while letting main-looper posts run; three children then
        // means the auto row plus the two servers.
        while (adapter.loading) { Thread.sleep(5); idle() }
        idle()
        assertEquals(View.GONE, empty.visibility)
        assertEquals(3, list.childCount)

        val auto = list.getChildAt(0)
        assertEquals("Auto select", auto.v<TextView>(R.id.tv_home_title).text.toString())
        assertEquals("Fastest server", auto.v<TextView>(R.id.tv_home_desc).text.toString())
        assertEquals(View.VISIBLE, auto.v<View>(R.id.iv_list_thunder).visibility)
        assertEquals(View.GONE, auto.v<View>(R.id.iv_list_flag).visibility)

        val rows = listOf(list.getChildAt(1), list.getChildAt(2))
        assertEquals(listOf("us_east server", "fr server"), rows.map { it.v<TextView>(R.id.tv_home_title).text.toString() })
        assertEquals(listOf(View.GONE, View.GONE), rows.map { it.v<View>(R.id.tv_home_desc).visibility })
        assertEquals(listOf("120ms", "700ms"), rows.map { it.v<TextView>(R.id.tv_delay_ticks).text.toString() })
        // 120 ms must get the good-server colour and 700 ms the bad-server colour, so the cut-off
        // lies between those two values.
        assertEquals(listOf(color(R.color.color_good_server), color(R.color.color_bad_server)),
            rows.map { it.v<TextView>(R.id.tv_delay_ticks).currentTextColor })
        rows.forEach { assertNotNull(it.v<ImageView>(R.id.iv_list_flag).drawable) }

        // The selected server's row is marked.
        servers.setSelectedIndex(2)
        adapter.refresh(false)
        idle()
        assertEquals(color(R.color.color_select_item_bg), (list.getChildAt(2).background as ColorDrawable).color)
        assertEquals(0, (list.getChildAt(1).background as ColorDrawable).color)

        // With drag on, a row dragged over the next one swaps places with it.
        list.canDrag = true
        // Each event lands at x 20 and 10 px below the given row's top, so the ACTION_MOVE to row
        // 2 falls inside the fr row.
        fun touch(action: Int, row: Int) = list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(),
            action, 20f, list.getChildAt(row).top + 10f, 0))
        touch(MotionEvent.ACTION_DOWN, 1)
        touch(MotionEvent.ACTION_MOVE, 2)
        // The drag swaps us_east and fr while the auto row, whose country is empty, stays first.
        assertEquals(listOf("", "fr", "us_east"), adapter.items!!.map { it.country })
        touch(MotionEvent.ACTION_UP, 2)
        // After the 400 ms settle no row is left marked as the dragged one, which selectedPosition
        // reports as -1.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        assertEquals(-1, adapter.selectedPosition)
    }
}
