/* Stand-in for NIM UIKit (com.netease.nim.uikit), a source module that no registry serves: the members this app
   calls, written from its callers. */
package com.netease.nim.uikit.common.util.media;

import android.graphics.drawable.Drawable;

import com.netease.nim.uikit.impl.NimUIKitImpl;

/** Sizes of pictures. */
public class ImageUtil {

    /**
     * The width and height to show a drawable resource at, keeping its aspect: the longer side becomes maxSide when
     * resizeToDefault is set or when the picture is larger. A drawable without its own size gives a square of maxSide.
     */
    public static int[] getBoundWithLength(int maxSide, int resId, boolean resizeToDefault) {
        Drawable drawable = NimUIKitImpl.getContext().getResources().getDrawable(resId, null);
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return new int[]{maxSide, maxSide};
        }
        int longer = Math.max(width, height);
        if (resizeToDefault || longer > maxSide) {
            width = Math.round(width * (float) maxSide / longer);
            height = Math.round(height * (float) maxSide / longer);
        }
        return new int[]{width, height};
    }
}
