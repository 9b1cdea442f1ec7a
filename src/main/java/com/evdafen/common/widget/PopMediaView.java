/*
 * Shows a list of media full-window in a ViewPager, configured through chained setters before the
 * popup is shown. onCreate builds the pager and a bottom "n/total" indicator and moves to the
 * clamped start position. Each page change stops any playing video, refreshes the indicator and
 * reports the real position to the listener, which may hand back that item's view through
 * updateSrcView. The source view is tinted with the placeholder colour while the popup is shown
 * and untinted on dismiss. At most one VideoView exists at a time, tracked in mPlayingVideo.
 */
package com.evdafen.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evdafen.common.data.MediaImageInfo;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-window viewer over a list of media (MediaImageInfo type 2 is a video: imgUrl is its cover,
 * videoUrl the video; any other type is an image). It opens at the position given with the source
 * view and pages left/right; a tap on an image closes it, a tap on a video cover plays the video.
 * Shown through XPopup.Builder.asCustom(...).show().
 */
public class PopMediaView extends BasePopupView {

    private static final int TYPE_VIDEO = 2;

    /**
     * The viewer's own copy of the list, filled by setImageUrls; a null argument leaves it empty.
     */
    private final List<MediaImageInfo> mUrls = new ArrayList<>();
    private ImageView mSrcView;
    private int mPosition;
    private boolean mInfinite;
    private boolean mShowPlaceholder = true;
    /**
     * Dark grey tint used unless setPlaceholderColor replaces it.
     */
    private int mPlaceholderColor = Color.rgb(32, 36, 46);
    private XPopupImageLoader mImageLoader;
    private OnImageSrcUpdateListener mSrcViewUpdateListener;
    private ViewPager mPager;
    private TextView mIndicatorTv;
    /**
     * The one video playing, or null. It is kept so stopVideo can stop it and take it off its
     * page.
     */
    private VideoView mPlayingVideo;

    public PopMediaView(@NonNull Context context) {
        super(context);
    }

    /**
     * The view the viewer was opened from and the item it shows first.
     */
    public PopMediaView setSrcView(ImageView srcView, int position) {
        // Stored as given; it is clamped into range only in onCreate.
        mPosition = position;
        updateSrcView(srcView);
        return this;
    }

    public PopMediaView setImageUrls(List<MediaImageInfo> urls) {
        mUrls.clear();
        if (urls != null) {
            mUrls.addAll(urls);
        }
        return this;
    }

    /**
     * Whether paging past the last item wraps around to the first.
     */
    public PopMediaView isInfinite(boolean infinite) {
        mInfinite = infinite;
        return this;
    }

    /**
     * Whether the source view is covered with the placeholder colour while the viewer shows.
     */
    public PopMediaView isShowPlaceholder(boolean showPlaceholder) {
        mShowPlaceholder = showPlaceholder;
        return this;
    }

    public PopMediaView setPlaceholderColor(int color) {
        mPlaceholderColor = color;
        return this;
    }

    public PopMediaView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public PopMediaView setSrcViewUpdateListener(OnImageSrcUpdateListener listener) {
        mSrcViewUpdateListener = listener;
        return this;
    }

    /**
     * Moves the source view to the one of the item now shown (called from onSrcUpdate).
     */
    public void updateSrcView(ImageView srcView) {
        // The old view is untinted before it is replaced, else it would keep the colour. The tint
        // is reapplied to the new view only while showing; before that, onShow applies it.
        clearPlaceholder();
        mSrcView = srcView;
        if (isShow()) {
            showPlaceholder();
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mPager = new ViewPager(getContext());
        mPager.setAdapter(new MediaAdapter());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                stopVideo();
                // In infinite mode page numbers run into the billions, so they are folded back to
                // an index into mUrls.
                int position = realPosition(page);
                updateIndicator(position);
                if (mSrcViewUpdateListener != null) {
                    mSrcViewUpdateListener.onSrcUpdate(PopMediaView.this, position);
                }
            }
        });
        getPopupContentView().addView(mPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicatorTv = new TextView(getContext());
        mIndicatorTv.setTextColor(Color.WHITE);
        mIndicatorTv.setTextSize(16);
        // 16dp in pixels; at density 2.0 this is 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        mIndicatorTv.setPadding(padding, padding, padding, padding);
        getPopupContentView().addView(mIndicatorTv, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        int size = mUrls.size();
        // Example with 3 items: mPosition 5 gives 2 and -1 gives 0; an empty list gives 0.
        int start = size == 0 ? 0 : Math.max(0, Math.min(mPosition, size - 1));
        // Infinite paging starts in the middle of the long range so both directions are open.
        mPager.setCurrentItem(mInfinite && size > 0 ? (Integer.MAX_VALUE / 2) / size * size + start : start, false);
        updateIndicator(start);
    }

    @Override
    protected void onShow() {
        super.onShow();
        showPlaceholder();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // The video is stopped and the source view untinted before the listener hears of the
        // dismissal.
        stopVideo();
        clearPlaceholder();
        if (mSrcViewUpdateListener != null) {
            mSrcViewUpdateListener.onDismiss();
        }
    }

    private int realPosition(int page) {
        // The empty check avoids a division by zero. Example: with 3 items, page 1073741826 gives
        // 0.
        return mUrls.isEmpty() ? 0 : page % mUrls.size();
    }

    private void updateIndicator(int position) {
        // Hidden for one item or none, though the text is still set, e.g. "1/1".
        mIndicatorTv.setVisibility(mUrls.size() > 1 ? View.VISIBLE : View.GONE);
        mIndicatorTv.setText((position + 1) + "/" + mUrls.size());
    }

    private void showPlaceholder() {
        if (mShowPlaceholder && mSrcView != null) {
            // setColorFilter with a plain colour paints over the drawable in SRC_ATOP mode, so the
            // source image is covered in that colour.
            mSrcView.setColorFilter(mPlaceholderColor);
        }
    }

    private void clearPlaceholder() {
        if (mShowPlaceholder && mSrcView != null) {
            mSrcView.clearColorFilter();
        }
    }

    private void stopVideo() {
        if (mPlayingVideo != null) {
            // The view is also removed from its page so the cover and play button show again.
            // playVideo, page changes, page destruction and video completion all go through here,
            // which keeps at most one video alive.
            mPlayingVideo.stopPlayback();
            ((ViewGroup) mPlayingVideo.getParent()).removeView(mPlayingVideo);
            mPlayingVideo = null;
        }
    }

    private void playVideo(FrameLayout page, String videoUrl) {
        stopVideo();
        VideoView videoView = new VideoView(getContext());
        page.addView(videoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoView.setVideoURI(Uri.parse(videoUrl));
        // When the video ends it removes itself, leaving the cover.
        videoView.setOnCompletionListener(mp -> stopVideo());
        videoView.start();
        mPlayingVideo = videoView;
    }

    /**
     * One page per item: the image fit to the window, or a video's cover with a play button.
     */
    private class MediaAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With infinite paging on, a non-empty list reports Integer.MAX_VALUE pages; an empty
            // list reports 0 either way, so instantiateItem is never asked for an item of an empty
            // list.
            return mInfinite && !mUrls.isEmpty() ? Integer.MAX_VALUE : mUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the page's view itself, as instantiateItem returns it.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            int position = realPosition(page);
            MediaImageInfo info = mUrls.get(position);
            FrameLayout pageView = new FrameLayout(container.getContext());
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            pageView.addView(imageView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mImageLoader != null) {
                // The loader receives the whole MediaImageInfo, so choosing which url to load (the
                // cover, for a video) is up to the loader. Without a loader the page stays blank.
                mImageLoader.loadImage(position, info, imageView);
            }
            if (info.type == TYPE_VIDEO) {
                ImageView playView = new ImageView(container.getContext());
                playView.setImageResource(android.R.drawable.ic_media_play);
                pageView.addView(playView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                // The play button and the cover both start the video inside this page.
                playView.setOnClickListener(v -> playVideo(pageView, info.videoUrl));
                imageView.setOnClickListener(v -> playVideo(pageView, info.videoUrl));
            } else {
                imageView.setOnClickListener(v -> dismiss());
            }
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
            View pageView = (View) object;
            // A page dropped by the pager that holds the playing video stops it first, so
            // mPlayingVideo never points at a detached view.
            if (mPlayingVideo != null && mPlayingVideo.getParent() == pageView) {
                stopVideo();
            }
            container.removeView(pageView);
        }
    }

    /**
     * Told when the viewer shows another item (so the caller can pass that item's view to
     * updateSrcView) and when it closes.
     */
    public interface OnImageSrcUpdateListener {
        /**
         * position is the real index into the list, never the raw page number of infinite mode.
         */
        void onSrcUpdate(PopMediaView popupView, int position);

        void onDismiss();
    }
}
