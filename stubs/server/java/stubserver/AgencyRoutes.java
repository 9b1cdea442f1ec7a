/*
 * Part of the backend stand-in (see ApiServer): an agency's detail page — the agency, its courses, projects, brand introduction, teachers, FAQs, ratings and lives; favourites, likes and contact records.
 */
package stubserver;

final class AgencyRoutes {
    private AgencyRoutes() {
    }

    static void register(ApiServer s) {
    }
}
