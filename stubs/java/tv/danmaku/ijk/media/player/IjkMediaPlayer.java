/* Stand-in for ijkplayer (tv.danmaku.ijk.media.player), which no registry serves: the constants this app uses,
   written from its callers. */
package tv.danmaku.ijk.media.player;

/** Option categories and the silent log level of the ijk player core. */
public class IjkMediaPlayer {

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    public static final int IJK_LOG_SILENT = 8;
}
