/*
 * Part of the backend stand-in (see ApiServer): a course's detail page, favourite courses, the course cart, and reports and corrections of agencies and courses.
 */
package stubserver;

final class CourseRoutes {
    private CourseRoutes() {
    }

    static void register(ApiServer s) {
    }
}
