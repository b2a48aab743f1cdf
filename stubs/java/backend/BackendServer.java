// Stand-in for the app's back end, which can't be had here: one small HTTP server on 127.0.0.1 that answers
// the endpoints the app calls, computed from the data set in stubs/data/*.json and from what the app sends.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer implements HttpHandler {

    public static final int DEFAULT_PORT = 18080;
    static final Charset UTF8 = Charset.forName("UTF-8");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /**
     * One endpoint: answers a call with a bean-shaped object (sent as JSON), a String (sent as is) or a byte[]
     * (a PNG, or under /apk/ an install package). A path registered with a trailing "/" answers every path under
     * it. "${server}" in an answer becomes this server's base URL.
     */
    public interface Endpoint {
        Object answer(Call call) throws Exception;
    }

    /** A request: its path and its parameters (query string, form body, text parts of a multipart body). */
    public static class Call {
        public final String path;
        public final Map<String, String> params;

        Call(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        public String param(String name, String def) {
            String v = params.get(name);
            return v == null || v.length() == 0 ? def : v;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name, "" + def).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** The data set: each stubs/data/NAME.json under the key NAME; endpoints may change it (follow, comment...). */
    public final JsonObject data = new JsonObject();
    final Map<String, Endpoint> endpoints = new HashMap<>();
    private HttpServer http;

    public BackendServer(File dataDir) throws IOException {
        File[] files = dataDir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".json")) {
                    data.add(f.getName().replace(".json", ""),
                            new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), UTF8)));
                }
            }
        }
        Endpoints.registerAll(this);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public JsonArray list(String file, String name) {
        return data.getAsJsonObject(file).getAsJsonArray(name);
    }

    /** Starts a server on 127.0.0.1 at the port; the data dir is the system property backend.data or stubs/data. */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(new File(System.getProperty("backend.data", "stubs/data")));
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("back-end stand-in on http://127.0.0.1:" + port);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        Map<String, String> params = new LinkedHashMap<>();
        parseQuery(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(new String(body, Charset.forName("ISO-8859-1")), type, params);
        } else {
            parseQuery(new String(body, UTF8), params);
        }
        Endpoint endpoint = endpoints.get(path);
        // 没有精确匹配时找注册为目录（以 / 结尾）的端点，如 /img/
        for (int i = path.lastIndexOf('/'); endpoint == null && i >= 0; i = path.lastIndexOf('/', i - 1)) {
            endpoint = endpoints.get(path.substring(0, i + 1));
        }
        int status = 200;
        String answer;
        byte[] bytes = null;
        String contentType = "application/json; charset=utf-8";
        if (endpoint == null) {
            status = 404;
            answer = "{\"code\":404,\"msg\":\"not found\"}";
        } else {
            try {
                Object result;
                synchronized (this) {
                    result = endpoint.answer(new Call(path, params));
                }
                if (result instanceof byte[]) {
                    bytes = (byte[]) result;
                    answer = null;
                    contentType = path.startsWith("/apk/") ? "application/vnd.android.package-archive" : "image/png";
                } else if (result instanceof String) {
                    answer = (String) result;
                    if (answer.startsWith("<")) {
                        contentType = "text/html; charset=utf-8";
                    }
                } else {
                    answer = GSON.toJson(result);
                }
            } catch (Exception e) {
                status = 500;
                answer = "{\"code\":500,\"msg\":\"" + e + "\"}";
            }
        }
        if (bytes == null) {
            // 数据里的 ${server} 换成客户端所用的本服务地址
            String host = exchange.getRequestHeaders().getFirst("Host");
            bytes = answer.replace("${server}", "http://" + (host != null ? host
                    : "127.0.0.1:" + exchange.getLocalAddress().getPort())).getBytes(UTF8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void parseQuery(String query, Map<String, String> params) throws IOException {
        if (query == null || query.length() == 0) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    static void parseMultipart(String body, String type, Map<String, String> params) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || part.substring(0, split).contains("filename=")) {
                continue;
            }
            Matcher m = name.matcher(part.substring(0, split));
            if (m.find()) {
                String value = part.substring(split + 4).replaceAll("\r\n$", "");
                params.put(m.group(1), new String(value.getBytes(Charset.forName("ISO-8859-1")), UTF8));
            }
        }
    }

    /** The page pageNo (from 1) of size pageSize of a list. */
    public static JsonArray page(JsonArray all, int pageNo, int pageSize) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (pageNo - 1) * pageSize); i < all.size() && i < pageNo * pageSize; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** Deep copy of a data element, so an answer can be changed without changing the data set. */
    public static JsonElement copy(JsonElement element) {
        return new JsonParser().parse(element.toString());
    }
}
