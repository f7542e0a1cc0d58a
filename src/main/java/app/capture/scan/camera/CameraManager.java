/*
 * Keeps the one process-wide camera used by the scanner. openDriver must run before any frame is
 * requested, and requestPreviewFrame acts only while the camera is open and previewing is true.
 * closeDriver releases the camera and clears previewing, so a later openDriver opens it anew.
 * Frames and focus results go out through the two callback objects, and each delivers one message
 * per handler it is given.
 */
package app.capture.scan.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The scanner's camera: opens it on a preview surface and hands out preview frames and focus
 * results. CaptureHandler starts and stops the preview.
 */
public final class CameraManager {
    /**
     * Shared by all callers; camera and previewing are public and read directly.
     */
    public static final CameraManager instance = new CameraManager();

    public Camera camera;
    public boolean previewing;
    /** One frame per request, so a frame is decoded before the next is taken. */
    public final boolean useOneShotPreviewCallback = true;
    public final PreviewCallback previewCallback = new PreviewCallback();
    public final AutoFocusCallback autoFocusCallback = new AutoFocusCallback();

    /** Opens the camera and shows its preview on holder's surface. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() gives the first back-facing camera, or null when the device has none;
            // that case becomes the IOException below.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    /** The next preview frame goes to handler as message `what`. */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            // The target is stored in the one shared PreviewCallback, so a new request replaces an
            // earlier one that has not fired yet.
            previewCallback.setHandler(handler, what);
            if (useOneShotPreviewCallback) {
                camera.setOneShotPreviewCallback(previewCallback);
            } else {
                camera.setPreviewCallback(previewCallback);
            }
        }
    }
}
