// Part of the back-end stand-in (stubs/java/backend): the endpoints of the start area.
package backend;

class StartEndpoints {

    static void register(BackendServer server) {
    }
}
