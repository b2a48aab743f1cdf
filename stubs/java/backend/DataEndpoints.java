// Part of the back-end stand-in (stubs/java/backend): the endpoints of the data area.
package backend;

class DataEndpoints {

    static void register(BackendServer server) {
    }
}
