// Part of the back-end stand-in (stubs/java/backend): the endpoints of the tools area.
package backend;

class ToolsEndpoints {

    static void register(BackendServer server) {
    }
}
