/* Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize), which no registry serves: the members this
   app calls, written from its callers. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** An image to share: a bitmap (may be null) or the url of a remote image, with an optional thumb. */
public class UMImage {

    private final Bitmap mBitmap;
    private final String mUrl;
    private UMImage mThumb;

    public UMImage(Context context, Bitmap bitmap) {
        mBitmap = bitmap;
        mUrl = null;
    }

    public UMImage(Context context, String url) {
        mBitmap = null;
        mUrl = url;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}
