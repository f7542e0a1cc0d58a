package app.capture.decode;

import android.os.Handler;
import android.os.Looper;

import com.zbar.lib.CaptureActivity;

import java.util.concurrent.CountDownLatch;

/**
 * This thread does all the heavy lifting of decoding the images.
 */
public final class DecodeThread extends Thread {
    
    public CaptureActivity activity;
	// 不可为null
    public final CountDownLatch handlerInitLatch;
    public Handler handler;

    public DecodeThread(CaptureActivity activity) {
        this.activity = activity;
        handlerInitLatch = new CountDownLatch(1);
    }

    /**
     * Blocks until run has created the handler; if interrupted first, it may return null.
     */
    public Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            // Interrupted while waiting; return the handler as it is
        }
        return handler;
    }

    @Override
    public void run() {
        // The handler is created inside run so it is bound to this thread's looper; the latch is
        // released only after the field is set.
        Looper.prepare();
        handler = new DecodeHandler(activity);
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
