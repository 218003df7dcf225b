/*
 * Stand-in for the app's server (not the real one): serves each path the app calls, computed
 * from the data files in stubs/server/data and its own state in memory (users and their logins,
 * carts, orders, uploaded pictures). Start it with `java stubserver.StubServer [port]` (see
 * README) or, in tests, with start(0) on a free port.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    /** One user of the app, found by its login string. */
    public static class User {
        public String name;
        /** Set by a registration or a password change; "" for an auto-registered user. */
        public String password = "";
        public final String loginString;
        /** Lines of the shop cart, one object each (see ShopRoutes.line). */
        public final JSONArray cart = new JSONArray();
        /** Receiver addresses, one object each (id, name, mobile, phone, address, cityId, isDefault). */
        public final JSONArray addresses = new JSONArray();
        /** The user's order book, one object each (see OrdersRoutes), the samples at first. */
        public final JSONArray orders = new JSONArray();

        User(String name, String loginString) {
            this.name = name;
            this.loginString = loginString;
        }
    }

    /** Answers one path. */
    public interface Route {
        JSONObject answer(Map<String, String> query) throws Exception;
    }

    public final Map<String, User> users = new HashMap<>();
    /** Uploaded pictures by path, served as they are. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** The home content from data/home.json; tests may change it. */
    public JSONObject home;
    private final File data;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;

    public StubServer(File data) throws Exception {
        this.data = data;
        home = new JSONObject(read("home.json"));
        route("/action/Home", q -> {
            user(q);
            return ok(new JSONObject(home.toString()));
        });
        route("/passport/UserAutoReg", q -> {
            User user = addUser("guest" + (users.size() + 1));
            return ok(new JSONObject().put("loginString", user.loginString).put("userName", user.name));
        });
        route("/weshop/order/WsShopCartListSimple", q -> ok(new JSONObject().put("count", user(q).cart.length())));
        ArticleRoutes.register(this);
        StatusRoutes.register(this);
        ListsRoutes.register(this);
        MediaRoutes.register(this);
        FormsRoutes.register(this);
        GridsRoutes.register(this);
        ModuleRoutes.register(this);
        MapsRoutes.register(this);
        SettingsRoutes.register(this);
        AccountRoutes.register(this);
        AddressRoutes.register(this);
        ShopRoutes.register(this);
        CartRoutes.register(this);
        OrdersRoutes.register(this);
        OrderPayRoutes.register(this);
        CouponRoutes.register(this);
        AroundRoutes.register(this);
        MessageRoutes.register(this);
        PersonalRoutes.register(this);
        UserLoginRoutes.register(this);
    }

    public static StubServer start(int port) throws Exception {
        StubServer server = new StubServer(new File(System.getProperty("stub.data", "stubs/server/data")));
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8806);
        System.out.println("stub server on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Serves path + "." + extension with handler; a thrown message becomes a failed status.
     * Returns the handler it replaces, or null.
     */
    public Route route(String path, Route handler) {
        return routes.put(path, handler);
    }

    public User addUser(String name) throws Exception {
        User user = new User(name, UUID.randomUUID().toString());
        OrdersRoutes.seed(user);
        synchronized (users) {
            users.put(user.loginString, user);
        }
        return user;
    }

    /** The user of the request's LoginStr; none is an error. */
    public User user(Map<String, String> query) {
        User user = users.get(query.getOrDefault("LoginStr", ""));
        if (user == null) {
            throw new IllegalStateException("Please log in");
        }
        return user;
    }

    public static JSONObject ok(JSONObject answer) throws Exception {
        return answer.put("StatusInfo", new JSONObject().put("success", true).put("message", ""));
    }

    static JSONObject failure(String message) {
        try {
            return new JSONObject().put("StatusInfo", new JSONObject().put("success", false).put("message", message));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        int code = 200;
        File file = new File(data, path);
        if (uploads.containsKey(path) || (path.startsWith("/img/") || path.startsWith("/media/") || path.startsWith("/pages/")) && file.isFile()) {
            body = uploads.containsKey(path) ? uploads.get(path) : Files.readAllBytes(file.toPath());
            type = path.startsWith("/media/") ? "audio/wav" : path.startsWith("/pages/") ? "text/html; charset=utf-8" : "image/png";
        } else {
            Route handler = routes.get(path.replaceFirst("\\.[a-z]+$", ""));
            JSONObject answer;
            try {
                if (handler == null) {
                    code = 404;
                    throw new IllegalArgumentException("No such path: " + path);
                }
                Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                // A form with a photo or a file, or a password, comes by POST, its body form-encoded like a query.
                query.putAll(query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                synchronized (this) {
                    answer = handler.answer(query);
                }
            } catch (Exception e) {
                answer = failure(e.getMessage());
            }
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
            if (path.endsWith(".html")) {
                // A page for a browser: the answer's html, or the failure's message.
                String message = StatusRoutes.esc(answer.optJSONObject("StatusInfo").optString("message"));
                body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + StatusRoutes.esc(answer.optString("title"))
                        + "</title></head><body>" + answer.optString("html", message) + "</body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }
}
