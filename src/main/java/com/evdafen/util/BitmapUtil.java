package com.evdafen.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Base64;

import com.evdafen.base.app.BaseAppication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap conversions.
 */
public class BitmapUtil {

    /**
     * Decodes base64 image data; anything up to a comma (a data-URL prefix such as
     * "data:image/png;base64,") is skipped. null when it does not decode.
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        String data = base64.substring(base64.indexOf(',') + 1).trim();
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Writes the bitmap as a PNG named fileName into the app's cache directory and returns its
     * path, or null when it cannot be written.
     */
    public static String bitmap2File(Bitmap bitmap, String fileName) {
        File file = new File(BaseAppication.getInstance().getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.e(BitmapUtil.class, "bitmap2File: " + e);
            return null;
        }
    }

    /**
     * Draws the marker over the middle of the background, its bottom centre on the background's
     * centre (where a map pin points). A background smaller than minWidth x minHeight is scaled up
     * to cover that size first, so a crop of that size from the centre fits.
     */
    public static Bitmap combineBitmap(Bitmap background, Bitmap marker, int minWidth, int minHeight) {
        float scale = Math.max(1f, Math.max((float) minWidth / background.getWidth(), (float) minHeight / background.getHeight()));
        int width = Math.round(background.getWidth() * scale);
        int height = Math.round(background.getHeight() * scale);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(Bitmap.createScaledBitmap(background, width, height, true), 0, 0, null);
        canvas.drawBitmap(marker, (width - marker.getWidth()) / 2f, height / 2f - marker.getHeight(), null);
        return result;
    }
}
