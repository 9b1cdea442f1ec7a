/*
 * Part of the backend stand-in (see ApiServer): rating courses and teachers, reading, liking, deleting and reporting ratings, my ratings and my favourites.
 */
package stubserver;

final class RatingRoutes {
    private RatingRoutes() {
    }

    static void register(ApiServer s) {
    }
}
