// Part of the back-end stand-in (stubs/java/backend): registers each area's endpoints.
package backend;

class Endpoints {

    static void registerAll(BackendServer server) {
    }
}
