// Part of the back-end stand-in (stubs/java/backend): the endpoints of the account area.
package backend;

class AccountEndpoints {

    static void register(BackendServer server) {
    }
}
