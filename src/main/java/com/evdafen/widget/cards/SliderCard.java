/*
 * Binds one banner entry into a slider card, showing either a Glide-loaded image or a video player
 * depending on the entry's type. setContent switches visibility between the two views. For videos
 * it prepares the player and records its URL in the player's tag, and a progress listener then
 * copies that tag into mCurPlayUrl, which getCurPlayurl exposes. Card size is kept in static
 * fields, so the first card to be laid out measures it for every later card.
 */
package com.evdafen.widget.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.evdafen.business.R;
import com.evdafen.data.AgencyDetailTopBanner;
import com.evdafen.widget.EduPlayer;

public class SliderCard extends RecyclerView.ViewHolder implements DecodeBitmapTask.Listener {
    /**
     * These are shared by all cards. Zero means no card has been measured yet, which makes
     * setContent defer image loading until layout.
     */
    private static int viewWidth = 0, viewHeight = 0;
    private final ImageView imageView;
    private EduPlayer mGsyPlayer;
    private ImageView mPlayBtn;
    private Context context;
    private AgencyDetailTopBanner mAlbumBean;
    /**
     * Stays empty until a bound video reports playback progress, and is reset to empty whenever
     * the card is rebound to an image.
     */
    private String mCurPlayUrl = "";

    public SliderCard(View itemView, Context context) {
        super(itemView);
        this.context = context;
        imageView = itemView.findViewById(R.id.image);
        mGsyPlayer = itemView.findViewById(R.id.video_player);
        mPlayBtn = itemView.findViewById(R.id.play_btn);
    }

    void setContent(AgencyDetailTopBanner bean) {

        // Types other than "image" and "video" leave the card's views as they were.
        if ("image".equals(bean.getType())) {
            imageView.setVisibility(View.VISIBLE);
            mGsyPlayer.setVisibility(View.GONE);
            mGsyPlayer.setTag(null);
            mCurPlayUrl = "";

            if (viewWidth == 0) {
                // Wait for the first layout pass to learn the card size
                itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first keeps this to one run, since global layout
                        // fires again on every later layout pass.
                        itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        viewWidth = itemView.getWidth();
                        viewHeight = itemView.getHeight();
                        loadImageForUrl(bean.getPath());
                    }
                });
            } else {
                loadImageForUrl(bean.getPath());
            }
        } else if ("video".equals(bean.getType())) {
            imageView.setVisibility(View.GONE);
            mGsyPlayer.setVisibility(View.VISIBLE);
            mGsyPlayer.getBackButton().setVisibility(View.GONE);
            // With no info, the player is shown but never set up.
            if (bean.getInfo() != null) {
                ImageView thumbView = (ImageView) LayoutInflater.from(context).inflate(R.layout.video_thumb_image, null);
                final String cover = bean.getInfo().getCover() + "!ys-60";
                Glide.with(context).load(cover).fallback(R.mipmap.icon_banner_defa).placeholder(R.mipmap.icon_banner_defa).into(thumbView);
                mGsyPlayer.setThumbImageView(thumbView);
                mGsyPlayer.setUp(bean.getInfo().getPath(), true, "");
                mGsyPlayer.setTag(bean.getInfo().getPath());
                mGsyPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        // The tag is what links progress back to a URL. The image branch clears
                        // it, so a card rebound to an image keeps mCurPlayUrl empty.
                        if (mGsyPlayer.getTag() != null) {
                            mCurPlayUrl = mGsyPlayer.getTag().toString();
                        }
                    }
                });

            }

        }

    }

    public String getCurPlayurl() {
        return mCurPlayUrl;
    }

    void clearContent() {
    }

    /**
     * Every image request appends the same size suffix to the URL. It shows the default icon while
     * loading and also when the URL is null.
     */
    private void loadImageForUrl(String url) {
        Glide.with(context).load(url + "!ys-60").fallback(R.mipmap.icon_default_sz)
                .placeholder(R.mipmap.icon_default_sz).into(imageView);

    }

    @Override
    public void onPostExecuted(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
