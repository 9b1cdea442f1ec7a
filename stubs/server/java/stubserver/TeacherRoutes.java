/*
 * Part of the backend stand-in (see ApiServer): an agency's course lists by type, its teachers and a teacher's detail and ratings.
 */
package stubserver;

final class TeacherRoutes {
    private TeacherRoutes() {
    }

    static void register(ApiServer s) {
    }
}
