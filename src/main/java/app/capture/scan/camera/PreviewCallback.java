/*
 * Delivers a single preview frame to the handler set last, then drops that handler, so each
 * request from CameraManager gives at most one message.
 */
package app.capture.scan.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands one preview frame to handler as previewMessage, with the frame's width and height as arg1
 * and arg2; one frame per request.
 */
public final class PreviewCallback implements Camera.PreviewCallback {
    public Handler handler;
    public int previewMessage;

    public void setHandler(Handler handler, int previewMessage) {
        this.handler = handler;
        this.previewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (handler != null) {
            // Read on each frame from the camera's current parameters, so arg1 and arg2 match the
            // preview size in force.
            Camera.Size size = camera.getParameters().getPreviewSize();
            handler.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
            // Cleared so frames after the first are ignored until setHandler runs again.
            handler = null;
        }
    }
}
