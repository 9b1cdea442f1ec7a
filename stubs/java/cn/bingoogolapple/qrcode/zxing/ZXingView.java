/* Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), which no registry serves: the members this app calls, written
   from its callers. The camera is a device feature, so no preview runs; pictures are decoded with the served zxing core. */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** The scanner that reads codes with zxing. */
public class ZXingView extends QRCodeView {

    /** Pictures are scaled down by powers of two until their longer side is at most this many pixels. */
    private static final int MAX_SIDE = 2048;

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reads the code in the picture at path (a file path or a content uri) and tells the delegate its text, or null. */
    public void decodeQRCode(String path) {
        String result = decode(path);
        if (mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    private String decode(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decodeBitmap(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decodeBitmap(path, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (NotFoundException e) {
            // The global binarizer reads some pictures that the local one misses.
            try {
                return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints).getText();
            } catch (NotFoundException again) {
                return null;
            }
        }
    }

    private Bitmap decodeBitmap(String path, BitmapFactory.Options options) {
        try (InputStream in = path.startsWith("content://")
                ? getContext().getContentResolver().openInputStream(Uri.parse(path)) : new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
