/*
 * Part of the backend stand-in (see ApiServer): buying courses, the course cart list, orders, order detail, attendance codes, refunds.
 */
package stubserver;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(ApiServer s) {
    }
}
