/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: the members this app calls,
   written from its callers. */
package com.shuyu.gsyvideoplayer.utils;

/** The process-wide way video frames are scaled into the player (a show-type number). */
public class GSYVideoType {

    private static int sShowType;

    public static void setShowType(int type) {
        sShowType = type;
    }

    public static int getShowType() {
        return sShowType;
    }
}
