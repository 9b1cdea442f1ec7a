/*
 * Part of the backend stand-in (see ApiServer): circles and posts — feeds, circles, search, posting, comments, replies, likes and favourites.
 */
package stubserver;

final class PostRoutes {
    private PostRoutes() {
    }

    static void register(ApiServer s) {
    }
}
