/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the members this app calls, written from its
   callers. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

/** The viewer of XPopup.Builder.asImageViewer: one image, fit to a black full-window popup; a tap dismisses. */
public class ImageViewerPopupView extends BasePopupView {

    private Object mUrl;
    private XPopupImageLoader mImageLoader;

    public ImageViewerPopupView(Context context) {
        super(context);
    }

    public ImageViewerPopupView setImageUrl(Object url) {
        mUrl = url;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader loader) {
        mImageLoader = loader;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> dismiss());
        getPopupContentView().addView(image, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mImageLoader != null && mUrl != null) {
            mImageLoader.loadImage(0, mUrl, image);
        }
    }
}
