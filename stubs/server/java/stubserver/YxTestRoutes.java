/*
 * Part of the backend stand-in (see ApiServer): the assessments — categories, test subjects, questions, answers,
 * results behind their pay gate, and their orders.
 */
package stubserver;

final class YxTestRoutes {
    private YxTestRoutes() {
    }

    static void register(ApiServer s) {
    }
}
