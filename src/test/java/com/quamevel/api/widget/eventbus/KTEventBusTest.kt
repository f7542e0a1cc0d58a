/*
 * Registers one subscriber that has a handler per thread mode plus one tagged handler, posts from
 * a separate thread, and checks where each handler ran. The default mode must run on the posting
 * thread and MAIN on the main thread once the looper is idled. ASYNC runs on some other thread and
 * signals through a latch. Tagged posts and unregistering are then checked on the same subscriber.
 */
package com.quamevel.api.widget.eventbus

import android.os.Looper
import app.data.EventPoster
import com.quamevel.kutogroup.bean.KTEventInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class KTEventBusTest {
    class Subscriber {
        val threads = HashMap<String, Thread>()
        val codes = ArrayList<Int>()
        val async = CountDownLatch(1)

        @KTSubscriber
        fun onPost(info: KTEventInfo) {
            threads["post"] = Thread.currentThread(); codes.add(info.code)
        }

        @KTSubscriber(mode = KTThreadMode.MAIN)
        fun onMain(info: KTEventInfo) {
            threads["main"] = Thread.currentThread()
        }

        @KTSubscriber(mode = KTThreadMode.ASYNC)
        fun onAsync(info: KTEventInfo) {
            threads["async"] = Thread.currentThread(); async.countDown()
        }

        @KTSubscriber(tag = 7)
        fun onTagged(text: String) {
            codes.add(-1)
        }
    }

    @Test
    fun eachSubscriberGetsTheEventOnItsModesThread() {
        val subscriber = Subscriber()
        KTEventBus.register(subscriber)
        Thread.sleep(500) // registration runs on the executor
        // Posting from a thread of its own lets the test tell the posting thread from the main and
        // async ones; join makes sure the post finished.
        val poster = Thread { EventPoster.post(4) }
        poster.start(); poster.join()
        assertTrue(subscriber.async.await(5, TimeUnit.SECONDS))
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(poster, subscriber.threads["post"])
        assertSame(Looper.getMainLooper().thread, subscriber.threads["main"])
        assertNotSame(poster, subscriber.threads["async"])
        assertEquals(listOf(4), subscriber.codes)

        // Only onTagged, declared with tag 7, records the string post by adding -1. Tag 8 matches
        // no handler, and both posts are delivered before the next line runs.
        KTEventBus.post("x", 7)
        KTEventBus.post("x", 8)
        assertEquals(listOf(4, -1), subscriber.codes)

        KTEventBus.unregister(subscriber)
        // Waits for unregistering on the executor, so the post after it must leave the codes at 4
        // and -1.
        Thread.sleep(500)
        EventPoster.post(4)
        assertEquals(listOf(4, -1), subscriber.codes)
    }
}
