// Part of the back-end stand-in (stubs/java/backend): the endpoints of the live area.
package backend;

class LiveEndpoints {

    static void register(BackendServer server) {
    }
}
