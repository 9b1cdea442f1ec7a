/* Stand-in for the AMap 3D map SDK (com.amap.api.maps), served as a jar but drawing through native code that the
   jar does not carry: the members this app calls, written from its callers. */
package com.amap.api.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class BitmapDescriptorFactory {
    /** Hues (degrees on the colour wheel) for defaultMarker. */
    public static final float HUE_RED = 0;
    public static final float HUE_ORANGE = 30;
    public static final float HUE_GREEN = 120;
    public static final float HUE_AZURE = 210;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    /** A round marker of the hue with a white rim, 16 dp across. */
    public static BitmapDescriptor defaultMarker(float hue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        int size = Math.max(1, Math.round(16 * density));
        Bitmap dot = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dot);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.HSVToColor(new float[]{hue, 1, 0.9f}));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - 2 * density, paint);
        return new BitmapDescriptor(dot);
    }
}
