/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: the members this app calls,
   written from its callers. */
package com.shuyu.gsyvideoplayer;

/** The manager of advert players. This app has no advert player, so there is never one to pause, resume or release. */
public class GSYVideoADManager {

    public static void onPause() {
    }

    public static void onResume() {
    }

    public static void releaseAllVideos() {
    }
}
