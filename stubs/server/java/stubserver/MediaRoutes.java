/*
 * Part of the backend stand-in (see ApiServer): an agency's photo and video album, its course and teacher videos.
 */
package stubserver;

final class MediaRoutes {
    private MediaRoutes() {
    }

    static void register(ApiServer s) {
    }
}
