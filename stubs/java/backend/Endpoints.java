// Part of the back-end stand-in (stubs/java/backend): registers each area's endpoints.
package backend;

class Endpoints {

    static void registerAll(BackendServer server) {
        StartEndpoints.register(server);
        NewsEndpoints.register(server);
        AccountEndpoints.register(server);
        SocialEndpoints.register(server);
        AmateurEndpoints.register(server);
        DataEndpoints.register(server);
        LiveEndpoints.register(server);
        ToolsEndpoints.register(server);
    }
}
