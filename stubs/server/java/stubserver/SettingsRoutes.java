/*
 * Part of the backend stand-in (see ApiServer): settings, binding a phone, passwords, social account bindings, the update check and babies.
 */
package stubserver;

final class SettingsRoutes {
    private SettingsRoutes() {
    }

    static void register(ApiServer s) {
    }
}
