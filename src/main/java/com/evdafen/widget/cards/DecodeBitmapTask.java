package com.evdafen.widget.cards;

import android.graphics.Bitmap;

/**
 * Holds the callback by which a slider card receives a decoded picture.
 */
public class DecodeBitmapTask {

    public interface Listener {
        void onPostExecuted(Bitmap bitmap);
    }
}
