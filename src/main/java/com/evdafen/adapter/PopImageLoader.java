package com.evdafen.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.evdafen.common.adapter.ImageLoader;

/**
 * The full-screen image viewer's loader for plain image addresses (a banner's URL), where
 * ImageLoader takes MediaImageInfo items.
 */
public class PopImageLoader extends ImageLoader {

    @Override
    public void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
