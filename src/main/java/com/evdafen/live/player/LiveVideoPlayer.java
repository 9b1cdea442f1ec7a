package com.evdafen.live.player;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The live room's player: a stream has no seek bar, title or fullscreen button (the room's own
 * controls turn the screen), and the player's events go to one OnVideoCallback.
 */
public class LiveVideoPlayer extends StandardGSYVideoPlayer {

    /** Set by the room once the stream has played for a while; cleared on errors and stops. */
    public boolean isInitOk;

    private OnVideoCallback mOnCallback;

    public LiveVideoPlayer(Context context) {
        super(context);
    }

    public LiveVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mBackButton.setVisibility(GONE);
        mTitleTextView.setVisibility(GONE);
        mFullscreenButton.setVisibility(GONE);
        mCurrentTimeTextView.setVisibility(GONE);
        mTotalTimeTextView.setVisibility(GONE);
        mProgressBar.setVisibility(GONE);
    }

    /** Only one callback is kept; a new one replaces it. */
    public void setOnCallback(OnVideoCallback callback) {
        mOnCallback = callback;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (mOnCallback != null) {
            mOnCallback.onPrepared();
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        if (mOnCallback != null) {
            mOnCallback.onInfo(what, extra);
        }
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        if (mOnCallback != null) {
            mOnCallback.onError(what, extra);
        }
    }

    @Override
    public void onVideoSizeChanged() {
        super.onVideoSizeChanged();
        if (mOnCallback != null) {
            GSYVideoManager manager = GSYVideoManager.instance();
            mOnCallback.onVideoSizeChanged(manager.getCurrentVideoWidth(), manager.getCurrentVideoHeight());
        }
    }

    public interface OnVideoCallback {
        void onPrepared();

        void onInfo(int what, int extra);

        void onError(int what, int extra);

        void onVideoSizeChanged(int width, int height);

        /** The surface the frames are drawn on failed. */
        void onSurfaceError();
    }
}
