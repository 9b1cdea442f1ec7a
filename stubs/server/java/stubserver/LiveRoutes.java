/*
 * Part of the backend stand-in (see ApiServer): live lessons — platform and agency lives, plans, rooms, subscriptions, lotteries and replays.
 */
package stubserver;

final class LiveRoutes {
    private LiveRoutes() {
    }

    static void register(ApiServer s) {
    }
}
