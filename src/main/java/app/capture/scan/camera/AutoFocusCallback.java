/*
 * Turns the camera's focus result into a delayed message, so the scanner can request focus again
 * at a steady pace. setHandler must run before each focus request; a callback with no handler
 * sends nothing.
 */
package app.capture.scan.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Sends autoFocusMessage to handler a while after each focus, so the scanner focuses again; one
 * message per request.
 */
public final class AutoFocusCallback implements Camera.AutoFocusCallback {
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    public Handler handler;
    public int autoFocusMessage;

    public void setHandler(Handler handler, int autoFocusMessage) {
        this.handler = handler;
        this.autoFocusMessage = autoFocusMessage;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            // Success travels boxed as the message obj and arrives 1.5 s after focusing ends.
            handler.sendMessageDelayed(handler.obtainMessage(autoFocusMessage, success), AUTO_FOCUS_INTERVAL_MS);
            // Cleared so a second callback before the next setHandler sends nothing.
            handler = null;
        }
    }
}
