/*
 * Loads images for the XPopup image viewer through Glide: loadImage draws a MediaImageInfo's
 * picture into a view, and getImageFile downloads a source to Glide's cache and returns the cached
 * file.
 */
package com.evdafen.common.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.evdafen.common.data.MediaImageInfo;

import java.io.File;

public class ImageLoader implements XPopupImageLoader {
    @Override
    public void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView) {
        // Objects of any other type are ignored, and the view keeps whatever it showed before.
        if(url instanceof MediaImageInfo){
            MediaImageInfo realUrl = (MediaImageInfo) url;
            // A 0.6-scale thumbnail shows first, and SIZE_ORIGINAL stops Glide from shrinking the
            // full image to the view's size.
            Glide.with(imageView)
                    .load(realUrl.imgUrl)
                    .thumbnail(0.6f)
                    .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                    .into(imageView);
        }
    }

    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        try {
            // The source object goes to Glide unchanged, and get() blocks until the download ends,
            // so this must run off the main thread; any failure is printed and gives null.
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) { e.printStackTrace(); }
        return null;
    }
}
