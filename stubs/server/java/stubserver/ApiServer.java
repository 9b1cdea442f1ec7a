/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server bound to 127.0.0.1 that answers the
 * paths of the app's Retrofit interfaces (IBusinessApiService, IAccountApiService, ICommonApiService,
 * IPostApiService, ILiveApiService, IYxTestApiService, IMapApiService) with the JSON envelope the app reads
 * ({status_code, message, data, meta.pagination}). Its content is a Store seeded from seed*.json; what users write
 * goes into that store and is read back by later calls. Start: `mvn -B -q test-compile exec:java` (README).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    /** The port that the app's base-URL setting (R.string.api_base_url) names. */
    public static final int DEFAULT_PORT = 8090;

    /** A request as the handlers see it: query, form or JSON body fields and path parameters in one map. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        /** The signed-in user for the request's token, or null. */
        public JSONObject user;
        /** The raw request body (an uploaded file's bytes). */
        public byte[] body = new byte[0];

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String str(String key) {
            return params.get(key);
        }

        public String str(String key, String def) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        public int integer(String key, int def) {
            String v = params.get(key);
            if (v == null || v.isEmpty()) {
                return def;
            }
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double number(String key, double def) {
            String v = params.get(key);
            try {
                return v == null || v.isEmpty() ? def : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public interface Handler {
        Object handle(Request r);
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.auth = auth;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            StringBuffer re = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(re, "([^/]+)");
            }
            m.appendTail(re);
            this.pattern = Pattern.compile(re.toString());
        }
    }

    public final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    public ApiServer(Store store) {
        this.store = store;
        Routes.register(this);
    }

    /** Adds a route; a path may hold {name} parts. /api/user and the routes under it need a signed-in user. */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, path.equals("/api/user") || path.startsWith("/api/user/"), handler));
    }

    /** Like {@link #route}, but answers without a user too (the handler sees r.user == null). */
    public void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    public ApiServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void exchange(HttpExchange ex) throws IOException {
        Object reply;
        try {
            reply = dispatch(ex);
        } catch (RuntimeException e) {
            reply = Json.fail(500, "server error: " + e);
        }
        byte[] out;
        if (reply instanceof byte[]) {
            out = (byte[]) reply;
            ex.getResponseHeaders().set("Content-Type", "image/png");
        } else if (reply instanceof String) {
            out = ((String) reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else {
            // Records hold image paths as "/static/…"; the reply names them on the server that answers.
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            out = JSON.toJSONString(reply).replace("\"/static/", "\"" + base + "/static/").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        Request r = new Request(method, path);
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        r.body = readAll(ex.getRequestBody());
        parseBody(ex.getRequestHeaders().getFirst("Content-Type"), r.body, r.params);
        r.user = store.userForToken(token(r));
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(method)) {
                continue;
            }
            for (int i = 0; i < route.names.size(); i++) {
                r.params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
            }
            if (route.auth && r.user == null) {
                return Json.fail(401, "请先登录");
            }
            synchronized (store) {
                return route.handler.handle(r);
            }
        }
        return Json.fail(pathKnown ? 405 : 404, "no route for " + method + " " + path);
    }

    /** The token the app sends: "Authorization: Bearer <token>", or a token query parameter. */
    private static String token(Request r) {
        String auth = r.headers.get("authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            return auth.substring(7).trim();
        }
        return auth != null ? auth.trim() : r.params.get("token");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    /** Form, JSON and multipart bodies; a JSON array or object value is kept as its JSON text. */
    private static void parseBody(String type, byte[] body, Map<String, String> into) throws IOException {
        if (body.length == 0) {
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8);
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(text, into);
        } else if (type.startsWith("application/json")) {
            Object json = JSON.parse(text);
            if (json instanceof JSONObject) {
                for (Map.Entry<String, Object> e : ((JSONObject) json).entrySet()) {
                    if (e.getValue() != null) {
                        into.put(e.getKey(), e.getValue() instanceof String ? (String) e.getValue() : JSON.toJSONString(e.getValue()));
                    }
                }
            }
        } else if (type.startsWith("multipart/")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!b.find()) {
                return;
            }
            String text8859 = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text8859.split("--" + Pattern.quote(b.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (split < 0 || !name.find()) {
                    continue;
                }
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
                String value = part.substring(split + 4).replaceAll("\r\n$", "");
                into.put(name.group(1), file.find() ? file.group(1)
                        : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        ApiServer server = new ApiServer(Store.seeded()).start(port);
        System.out.println("backend stand-in on http://127.0.0.1:" + server.port() + "/");
        // the live rooms' broker (the app's setting mqtt_server_uri), sharing the store
        int mqttPort = args.length > 1 ? Integer.parseInt(args[1]) : MqttBroker.DEFAULT_PORT;
        MqttBroker broker = new MqttBroker(server.store).start(mqttPort);
        System.out.println("MQTT broker on tcp://127.0.0.1:" + broker.port());
    }

    /** Helpers that build the envelope. */
    public static final class Json {
        private Json() {
        }

        public static JSONObject ok(Object data) {
            JSONObject o = new JSONObject(new LinkedHashMap<>());
            o.put("status_code", 200);
            o.put("message", "success");
            o.put("data", data);
            return o;
        }

        public static JSONObject fail(int code, String message) {
            JSONObject o = new JSONObject(new LinkedHashMap<>());
            o.put("status_code", code);
            o.put("message", message);
            return o;
        }

        /** One page of a list, by the request's page and per_page (1-based), with meta.pagination. */
        public static JSONObject page(List<?> all, Request r) {
            int perPage = Math.max(1, r.integer("per_page", r.integer("limit", 10)));
            int page = Math.max(1, r.integer("page", 1));
            int from = Math.min(all.size(), (page - 1) * perPage);
            int to = Math.min(all.size(), from + perPage);
            JSONObject o = ok(new JSONArray(new ArrayList<Object>(all.subList(from, to))));
            JSONObject pagination = new JSONObject(new LinkedHashMap<>());
            pagination.put("total", all.size());
            pagination.put("count", to - from);
            pagination.put("per_page", perPage);
            pagination.put("current_page", page);
            pagination.put("total_pages", (all.size() + perPage - 1) / perPage);
            JSONObject meta = new JSONObject();
            meta.put("pagination", pagination);
            o.put("meta", meta);
            return o;
        }
    }
}
