/*
 * Drives the scan loop on the thread that creates it: it starts a DecodeThread, keeps a PREVIEW,
 * SUCCESS or DONE state, and reacts to messages. Each pass asks CameraManager for one preview
 * frame, passing the decode thread's handler and the decode message id. A decode_failed reply asks
 * for the next frame, while decode_succeeded hands the text to the activity and pauses until
 * restart_preview arrives. Autofocus repeats through auto_focus messages only while the state is
 * PREVIEW. quitSynchronously sets DONE, stops the decode thread and the camera preview, and clears
 * queued messages.
 */
package app.capture.decode;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import app.capture.MessageIds;
import app.capture.scan.camera.AutoFocusCallback;
import app.capture.scan.camera.CameraManager;

import com.zbar.lib.CaptureActivity;

/**
 * This class handles all the messaging which comprises the state machine for capture.
 */
public final class CaptureHandler extends Handler {
    public CaptureActivity activity = null; 
    public DecodeThread decodeThread = null;
    public State state; 

    private enum State {
        PREVIEW, SUCCESS, DONE
    }
 
    public CaptureHandler(CaptureActivity activity) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity);
        decodeThread.start();
        // Starting in SUCCESS lets the restartPreviewAndDecode call at the end pass its guard and
        // begin the first frame request and focus.
        state = State.SUCCESS;
        // Start ourselves capturing previews and decoding. 开始预览和解码
        CameraManager manager = CameraManager.instance;
        Camera camera = manager.camera;
        // Preview is started only when a camera exists and is not already previewing; the flag
        // lives in CameraManager so other code sees the same value.
        if (camera != null && !manager.previewing) {
            camera.startPreview();
            manager.previewing = true;
        }
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == MessageIds.auto_focus) {
            // Focus is re-armed only while scanning, so after a success or a quit the chain of
            // focus messages ends here.
            if (state == State.PREVIEW) {
                CameraManager manager = CameraManager.instance;
                int autoFocus = MessageIds.auto_focus;
                Camera camera = manager.camera;
                if (camera != null && manager.previewing) {
                    AutoFocusCallback callback = manager.autoFocusCallback;
                    callback.handler = this;
                    callback.autoFocusMessage = autoFocus;
                    camera.autoFocus(callback);
                }
            }
        } else if (message.what == MessageIds.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == MessageIds.decode_succeeded) {
            state = State.SUCCESS;
            activity.handleDecode((String) message.obj);
        } else if (message.what == MessageIds.decode_failed) {
            // We're decoding as fast as possible, so when one decode fails,
            // start another.
            state = State.PREVIEW;
            // Each failed frame at once requests the next one; getHandler blocks until the decode
            // thread has created its handler.
            CameraManager.instance.requestPreviewFrame(decodeThread.getHandler(), MessageIds.decode);
        }
    }

    // Ends the decode thread, stops the preview and drops pending decode and focus messages
    public void quitSynchronously() {
        // DONE makes later auto_focus messages and restartPreviewAndDecode calls do nothing.
        state = State.DONE;
        Message.obtain(decodeThread.getHandler(), MessageIds.quit).sendToTarget();
        try {
            // Waits at most 500 ms for the decode thread's looper to exit; an interrupt just moves
            // on to camera teardown.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        CameraManager manager = CameraManager.instance;
        Camera camera = manager.camera;
        if (camera != null && manager.previewing) {
            if (!manager.useOneShotPreviewCallback) {
                camera.setPreviewCallback(null);
            }
            manager.camera.stopPreview();
            manager.previewCallback.setHandler(null, 0);
            manager.autoFocusCallback.setHandler(null, 0);
            manager.previewing = false;
        }
        removeMessages(MessageIds.decode_succeeded);
        removeMessages(MessageIds.decode_failed);
        removeMessages(MessageIds.decode);
        removeMessages(MessageIds.auto_focus);
    }

    public final void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.instance.requestPreviewFrame(decodeThread.getHandler(), MessageIds.decode);
            CameraManager manager = CameraManager.instance;
            int autoFocus = MessageIds.auto_focus;
            Camera camera = manager.camera;
            if (camera != null && manager.previewing) {
                AutoFocusCallback callback = manager.autoFocusCallback;
                callback.handler = this;
                callback.autoFocusMessage = autoFocus;
                camera.autoFocus(callback);
            }
        }
    }
}
