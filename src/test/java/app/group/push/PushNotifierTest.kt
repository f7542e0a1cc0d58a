/*
 * Delivers a group message to the messaging service and checks the notices. The update notice has
 * its text, icon and store link. Each unexpired item gets one push notice, with an icon loaded
 * from a file URI and a tap that opens its URL. A second message posts nothing again.
 */
package app.group.push

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.support.KtApi
import com.quamevel.kutogroup.KTFirebaseMessagingService
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class PushNotifierTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val context get() = KtApi.gContext
    private val nm get() = context.getSystemService(NotificationManager::class.java)!!

    @After
    fun tearDown() {
        System.clearProperty("remote.config.file")
    }

    /**
     * Delivers a message; the push work runs at once and again once the fetched config is active
     * (on the main thread, idled here only after the first run as a network fetch would take longer).
     */
    private fun deliverMessage() {
        val message = Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "group")
        val service = Robolectric.buildService(KTFirebaseMessagingService::class.java, message).create().get()
        // onStartCommand hands the push work to the executor; waiting for that task finishes the
        // first run.
        awaitTasks(1) { service.onStartCommand(message, 0, 1) }
        // Idling applies the fetched config, which schedules the second run as one more executor
        // task.
        awaitTasks(1) { shadowOf(Looper.getMainLooper()).idle() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Applying the RemoteViews anew on each call lets later changes to them show, which the icon
     * loop below depends on.
     */
    private fun Notification.views() = contentView.apply(context, FrameLayout(context))
    private fun Notification.text(id: Int) = views().findViewById<TextView>(id)!!.text.toString()
    private fun Notification.icon(id: Int) = views().findViewById<ImageView>(id)!!.drawable

    /** Taps the notice and returns the intent that it started. */
    private fun Notification.tap(): Intent {
        contentIntent.send()
        return shadowOf(context as Application).nextStartedActivity
    }

    @Test
    fun messagePostsTheUpdateNoticeAndEachDuePushItemOnceWithIconsAndTapsOpenThem() {
        KtApi.gConfig!!.appMode = KtApi.AppMode.RELEASE // as KTApplication sets it
        val icon = folder.newFile("icon.png")
        // An 8x8 transparent PNG gives each item a real image to load from its file URI.
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB), "png", icon)
        fun item(title: String, expire: String) = """{"title":"$title","url":"https://news.example/$title",
            "icon":"${Uri.fromFile(icon)}","dateExpire":"$expire","hourMin":0,"hourMax":0}"""
        // Today expires in 2999 and Old in 2000, so only Today is due.
        val items = "[${item("Today", "2999-01-01")},${item("Old", "2000-01-01")}]"
        // items is quoted because _push_content holds the list as a JSON string.
        remoteConfig(folder.newFile(), """{"_current_version_code":5,"_current_version_description":"<b>Faster</b>",
            "_group_content":"[]","_push_content":${JSONObject.quote(items)}}""")

        deliverMessage()
        val posted = shadowOf(nm).allNotifications
        assertEquals(2, posted.size) // the expired item is left out
        val update = posted.single { it.channelId == GroupHandler.updateChannel }
        assertEquals("Faster", update.text(ResourceIds.tv_update_content))
        assertTrue(update.icon(ResourceIds.iv_update_icon) is BitmapDrawable)
        val market = update.tap()
        assertEquals(Uri.parse("market://details?id=" + context.packageName), market.data)
        assertEquals("com.android.vending", market.getPackage())

        val push = posted.single { it.channelId == GroupHandler.pushChannel }
        assertEquals("Today", push.text(ResourceIds.tv_push_title))
        val deadline = System.currentTimeMillis() + 10_000
        // The icon loads in the background, so the loop waits up to 10 s for it.
        while (push.icon(ResourceIds.iv_push_icon) == null) {
            assertTrue("the push icon did not load", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // Picasso batches its results
        }
        val open = push.tap()
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals(Uri.parse("https://news.example/Today"), open.data)
        // The view intent is limited to the app's own package.
        assertEquals(context.packageName, open.getPackage())

        // With the notices cleared, a second identical message posts nothing, so each notice goes
        // out once.
        nm.cancelAll()
        deliverMessage()
        assertEquals(0, shadowOf(nm).allNotifications.size)
    }
}
