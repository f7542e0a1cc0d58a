/*
 * Runs on the decode thread's looper. Each decode message carries a frame with its width in arg1
 * and height in arg2; the frame is rotated 90 degrees and passed to ZbarManager with the
 * activity's crop rectangle. A result goes to the activity's handler as decode_succeeded, after an
 * optional half-size greyscale JPEG of the crop area is saved. No result sends decode_failed, so
 * the receiving handler can request another frame. A quit message stops this thread's looper.
 */
package app.capture.decode;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.capture.MessageIds;

import com.zbar.lib.CaptureActivity;
import com.zbar.lib.ZbarManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Class to process background decoding messages. 后台解码消息
 */
public final class DecodeHandler extends Handler {
    public CaptureActivity activity = null;

    public DecodeHandler(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == MessageIds.decode) {
            byte[] data = (byte[]) message.obj;
            
            int width = message.arg1,height = message.arg2,i,j;
            //旋转90度之
            byte[] rotatedData = new byte[data.length];
            // Clockwise rotation of the first width*height bytes: source row i, column j lands at
            // row j, column height-1-i of an image that is height wide and width tall. With width
            // 4 and height 3, pixel (0,0) goes to index 2. Bytes past width*height stay zero.
            for (i = 0; i < height; i++)
                for (j = 0; j < width; j++)
                    rotatedData[j * height + height - i - 1] = data[i * width + j];
            
            // Width and height are swapped here to match the rotated buffer.
            String decodeResult = new ZbarManager().decode(rotatedData, height, width, 
            										true, activity.getCropX(), activity.getCropY(), 
            										activity.getCropWidth(), activity.getCropHeight());
            
            if (decodeResult != null) {
            	// 截屏
            	if(activity.isNeedCapture()) {
                    int _left = activity.getCropX();
                    int _top = activity.getCropY() ;
                    int _width = activity.getCropWidth();
                    int _height = activity.getCropHeight();
                    // The crop is checked against the rotated dimensions, where the image is
                    // height wide and width tall.
                    if (_left + _width > height || _top + _height > width) {
                    	throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
                    }
                    //旋转90度之
                    _width /= 2; _height /= 2;
                    byte [] _data = rotatedData;
                    int[] colors = new int[_width * _height];
                    int inputOffset = _top * height + _left;
                    for (int y = 0; y < _height; y++) {
                      int outputOffset = y * _width;
                      for (int x = 0; x < _width; x++) {
                        int grey = _data[inputOffset + (x << 1)] & 0xff;
                        // The grey byte is copied into red, green and blue with full alpha, so
                        // grey 0x80 becomes 0xFF808080.
                        colors[outputOffset + x] = 0xFF000000 | (grey * 0x00010101);
                      }
                      inputOffset += (height << 1);
                    }
                    Bitmap bitmap = Bitmap.createBitmap(colors, 0, _width, _width, _height, Bitmap.Config.ARGB_8888);
                    try {
                        String pathStr = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Qrcode/";
                        File fileFolder = new File(pathStr);
                        if (!fileFolder.exists()) {// 如果目录不存在，则创建一个目录
                            fileFolder.mkdirs();
                        }
                        
                        // Any earlier Qrcode.jpg is deleted and replaced. Write failures are only
                        // printed, and the decode result is still sent.
                        File f = new File(pathStr + "Qrcode.jpg");
                        if (f.exists()) {
                            f.delete();
                        }
                        
                        f.createNewFile();
                        try (FileOutputStream fStream = new FileOutputStream(f)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fStream);
                        
                            fStream.flush();
                        }
                        
                        bitmap.recycle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            	}
                Handler handler = activity.getHandler();
                if (handler != null) {
                    // Send the decoded result
                    Message msg = new Message();
                    msg.obj = decodeResult;
                    msg.what = MessageIds.decode_succeeded;
                    activity.getHandler().sendMessage(msg);
                }
            } else {
                Handler handler = activity.getHandler();
                if (handler != null) {
                    // We're decoding as fast as possible, so when one decode fails, start another.
                    activity.getHandler().sendEmptyMessage(MessageIds.decode_failed);
                }
            }
        } else if (message.what == MessageIds.quit) {
            Looper.myLooper().quit();
        }
    }
}
