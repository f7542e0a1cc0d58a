// Stand-in for the ZBar scanner screen (com.zbar.lib.CaptureActivity): shows the camera preview,
// has CaptureHandler decode preview frames and returns the first text found as the extra
// "decodeString"; the crop is the whole frame.
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.capture.decode.CaptureHandler;
import app.capture.decode.InactivityTimer;
import app.capture.scan.camera.CameraManager;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback {
    private CaptureHandler handler;
    private InactivityTimer inactivityTimer;
    private SurfaceView preview;
    private boolean hasSurface;
    private int cropWidth;
    private int cropHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preview = new SurfaceView(this);
        setContentView(preview);
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasSurface) {
            initCamera(preview.getHolder());
        } else {
            preview.getHolder().addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.instance.closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.cancelInactivityTimer();
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder holder) {
        try {
            CameraManager.instance.openDriver(holder);
        } catch (Exception e) {
            finish();
            return;
        }
        // DecodeHandler turns each frame a quarter turn, so the crop is the frame turned.
        Camera.Size size = CameraManager.instance.camera.getParameters().getPreviewSize();
        cropWidth = size.height;
        cropHeight = size.width;
        if (handler == null) {
            handler = new CaptureHandler(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public int getCropX() {
        return 0;
    }

    public int getCropY() {
        return 0;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    /** Whether DecodeHandler also saves the decoded crop as a picture. */
    public boolean isNeedCapture() {
        return false;
    }

    public Handler getHandler() {
        return handler;
    }

    public void handleDecode(String result) {
        setResult(RESULT_OK, new Intent().putExtra("decodeString", result));
        finish();
    }
}
