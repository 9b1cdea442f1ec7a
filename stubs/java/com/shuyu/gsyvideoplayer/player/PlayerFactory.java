/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: the members this app calls,
   written from its callers. */
package com.shuyu.gsyvideoplayer.player;

/** Keeps which player core the players should use. */
public class PlayerFactory {

    private static Class<?> sPlayManager;

    public static void setPlayManager(Class<?> playManager) {
        sPlayManager = playManager;
    }

    public static Class<?> getPlayManager() {
        return sPlayManager;
    }
}
