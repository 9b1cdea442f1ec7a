/*
 * Part of the backend stand-in (see ApiServer): the timetable and lesson sign-in, promotion codes and earnings, agency applications, feedback and the picture uploads (the OSS stand-in).
 */
package stubserver;

final class MineRoutes {
    private MineRoutes() {
    }

    static void register(ApiServer s) {
    }
}
