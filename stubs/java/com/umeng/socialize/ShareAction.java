/* Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize), which no registry serves: the members this
   app calls, written from its callers. No share target exists here, so every share ends in its listener's
   onError. */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** One share: the platform, the content (a web link, an image or a mini program) and the listener. */
public class ShareAction {

    private SHARE_MEDIA mPlatform;
    private Object mMedia;
    private UMShareListener mListener;

    /** The activity the share would start from; no share screen is opened here. */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(com.umeng.socialize.media.UMWeb web) {
        mMedia = web;
        return this;
    }

    public ShareAction withMedia(com.umeng.socialize.media.UMImage image) {
        mMedia = image;
        return this;
    }

    public ShareAction withMedia(com.umeng.socialize.media.UMMin min) {
        mMedia = min;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /** Reports the start, then that no share target for the platform exists. */
    public void share() {
        if (mListener == null) {
            return;
        }
        mListener.onStart(mPlatform);
        String what = mMedia == null ? "nothing" : mMedia.getClass().getSimpleName();
        mListener.onError(mPlatform, new IllegalStateException("no share target for " + mPlatform
                + " exists here to take " + what));
    }
}
