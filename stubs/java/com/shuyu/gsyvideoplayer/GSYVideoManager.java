/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: the members this app calls,
   written from its callers. */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/** Keeps the one player that plays now; the statics pause, resume and release it. */
public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer mCurrent;
    /** The player's options; no media is decoded here, so they are only kept. */
    private List<VideoOptionModel> mOptionModelList;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Makes the player the current one; a player that played before it is released. */
    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        if (mCurrent != null && mCurrent != player) {
            mCurrent.release();
        }
        mCurrent = player;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        mOptionModelList = optionModelList;
    }

    public boolean isPlaying() {
        return mCurrent != null && mCurrent.isPlaying();
    }

    public void stop() {
        if (mCurrent != null) {
            mCurrent.release();
        }
    }

    /** No video is decoded here, so no video size is known. */
    public int getCurrentVideoWidth() {
        return 0;
    }

    public int getCurrentVideoHeight() {
        return 0;
    }

    public static void onPause() {
        if (INSTANCE.mCurrent != null) {
            INSTANCE.mCurrent.onVideoPause();
        }
    }

    public static void onResume() {
        if (INSTANCE.mCurrent != null) {
            INSTANCE.mCurrent.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        if (INSTANCE.mCurrent != null) {
            INSTANCE.mCurrent.release();
            INSTANCE.mCurrent = null;
        }
    }
}
