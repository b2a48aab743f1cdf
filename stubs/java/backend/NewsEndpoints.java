// Part of the back-end stand-in (stubs/java/backend): the endpoints of the news area.
package backend;

class NewsEndpoints {

    static void register(BackendServer server) {
    }
}
