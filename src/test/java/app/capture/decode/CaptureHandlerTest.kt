/*
 * Runs the capture screen against the shadow camera. It feeds a blank preview frame, then one with
 * a QR code. It checks that the decoded text comes back as the activity result and that pausing
 * stops the decode thread.
 */
package app.capture.decode

import android.app.Activity
import android.os.Looper
import android.view.SurfaceView
import android.view.ViewGroup
import app.capture.scan.camera.CameraManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.zbar.lib.CaptureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CaptureHandlerTest {
    /** A 640x480 grey preview frame (the camera's default size) with a QR code of [text]. */
    private fun frame(text: String): ByteArray {
        val (width, height) = 640 to 480
        val qr = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        // One byte per pixel; -1 is the light background and 0 the dark modules, with the 300x300
        // code centred: (640-300)/2 = 170 and (480-300)/2 = 90.
        return ByteArray(width * height) { i ->
            val (x, y) = i % width - 170 to i / width - 90
            if (x in 0 until 300 && y in 0 until 300 && qr[x, y]) 0 else -1
        }
    }

    private fun waitUntil(done: () -> Boolean) {
        // Polls up to 200 times, 25 ms apart (about five seconds), idling the main looper between
        // checks; it never fails by itself.
        repeat(200) { if (!done()) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() } }
    }

    @Test
    fun aPreviewFrameWithAQrCodeComesBackAsDecodeString() {
        val screen = Robolectric.buildActivity(CaptureActivity::class.java).setup()
        val activity = screen.get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val holder = shadowOf(content.getChildAt(0) as SurfaceView).fakeSurfaceHolder
        // The fake holder creates no surface itself, so surfaceCreated is fired on each registered
        // callback.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        val camera = CameraManager.instance.camera
        val frames = CameraManager.instance.previewCallback
        // A frame without a code is decoded, fails, and the next frame is asked for.
        shadowOf(camera).invokePreviewCallback(ByteArray(640 * 480) { -1 })
        // Waiting here keeps the QR frame from arriving before the preview callback is ready
        // again.
        waitUntil { frames.handler != null }
        shadowOf(camera).invokePreviewCallback(frame("PROMO-1234"))
        waitUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("PROMO-1234", shadowOf(activity).resultIntent.getStringExtra("decodeString"))

        // Leaving the screen ends the decode thread.
        val decoder = (activity.handler as CaptureHandler).decodeThread
        screen.pause()
        assertFalse(decoder.isAlive)
    }
}
