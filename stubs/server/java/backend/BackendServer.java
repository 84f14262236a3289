/*
 * Stand-in for the app's backend (its servers cannot be had): a small working replacement on the JDK's
 * HTTP server with an in-memory store. It answers the app's REST API (SocialApi, SportApi), its media,
 * web pages and the outside services the app reaches through settings (OutsideApi: Parse, Twitter,
 * Facebook Graph). Started in-process by the tests and by the start command, or alone:
 *   java -cp <classes>:gson.jar backend.BackendServer [port] [data.json]
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    /** A business error: answered as HTTP 200 with the app's envelope. */
    public static class ApiError extends RuntimeException {
        final String code, number;
        ApiError(String message) { this(message, "ERROR", null); }
        ApiError(String message, String code, String number) { super(message); this.code = code; this.number = number; }
    }

    /** A raw reply (media, pages, outside services). */
    static class Resp {
        final int status; final String type; final byte[] data;
        Resp(int status, String type, byte[] data) { this.status = status; this.type = type; this.data = data; }
        static Resp json(int status, JsonElement e) { return new Resp(status, "application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8)); }
        static Resp html(String body) { return new Resp(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8)); }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    private static class Route {
        final String method; final String[] pattern; final Handler handler;
        Route(String method, String pattern, Handler handler) { this.method = method; this.pattern = pattern.substring(1).split("/"); this.handler = handler; }
    }

    /** One request: path wildcards, query and body parameters (form, JSON or multipart), the caller. */
    public static class Req {
        String method, path, base;
        final List<String> wild = new ArrayList<>();
        final Map<String, String> params = new HashMap<>();
        final Map<String, Multipart.Part> files = new HashMap<>();
        byte[] body = new byte[0];
        JsonElement json;
        Map<String, List<String>> headers;
        Store store;

        String p(int i) { return wild.get(i); }
        String q(String key) { return params.get(key); }
        String q(String key, String def) { String v = params.get(key); return v == null || v.isEmpty() ? def : v; }
        int qi(String key, int def) { try { return Integer.parseInt(q(key)); } catch (Exception e) { return def; } }
        /** The caller, from token=; business error when it is missing or unknown. */
        Store.User user() { return store.auth(q("token")); }
        /** Makes a server path ("/media/...") absolute. */
        String abs(String url) { return url != null && url.startsWith("/") ? base + url : url; }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final List<Route> routes = new ArrayList<>();
    public final Store store;
    public final int port;

    private BackendServer(int port, ReferenceData data) throws IOException {
        this.port = port;
        this.store = new Store(data, "http://localhost:" + port);
        SocialApi.register(this);
        SportApi.register(this);
        OutsideApi.register(this);
        http = HttpServer.create(new InetSocketAddress("localhost", port), 50);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        http.start();
    }

    public static BackendServer start(int port, File referenceData) throws IOException {
        return new BackendServer(port, ReferenceData.load(referenceData));
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        store.shutdown();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        BackendServer s = start(port, args.length > 1 ? new File(args[1]) : null);
        System.out.println("Backend stand-in on http://localhost:" + s.port + "/");
    }

    /** Opens an account's e-mail verification link, as its owner would. */
    public boolean verifyEmail(String email) {
        synchronized (store) { return store.verify(email, null); }
    }

    /**
     * Seeds an account as if registered by e-mail and verified (its first e-mail login is still a
     * first login) and gives an access token for it.
     */
    public String addAccount(String email, String password, String screenName) {
        synchronized (store) {
            Store.User u = SocialApi.newUser(store, email, screenName);
            u.password = password;
            u.verified = true;
            return store.token(u);
        }
    }

    void route(String method, String pattern, Handler h) { routes.add(new Route(method, pattern, h)); }

    private void exchange(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = request(ex);
            Route route = find(r);
            if (route == null) resp = Resp.json(404, error("Not found: " + r.method + " " + r.path, "NOT-FOUND", null));
            else {
                Object out;
                try {
                    synchronized (store) { out = route.handler.handle(r); }
                } catch (ApiError e) {
                    out = error(e.getMessage(), e.code, e.number);
                }
                resp = out instanceof Resp ? (Resp) out : out instanceof String ? Resp.html((String) out) : Resp.json(200, (JsonElement) out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.json(500, error(String.valueOf(e), "SERVER", null));
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.status, resp.data.length == 0 ? -1 : resp.data.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(resp.data); }
    }

    private Req request(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.store = store;
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath();
        r.headers = ex.getRequestHeaders();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "localhost:" + port);
        String query = ex.getRequestURI().getRawQuery();
        r.body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            for (Multipart.Part p : Multipart.parse(r.body, type)) {
                if (p.filename != null) r.files.put(p.name, p);
                else r.params.put(p.name, new String(p.data, StandardCharsets.UTF_8));
            }
        } else if (r.body.length > 0) {
            String text = new String(r.body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                r.json = JsonParser.parseString(text);
                if (r.json.isJsonObject())
                    for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet())
                        if (e.getValue().isJsonPrimitive()) r.params.put(e.getKey(), e.getValue().getAsString());
            } else form(text, r.params);
        }
        if (query != null) form(query, r.params);
        return r;
    }

    static void form(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    static String decode(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    private Route find(Req r) {
        String[] seg = r.path.length() <= 1 ? new String[0] : r.path.substring(1).split("/");
        for (Route route : routes) {
            if (!route.method.equals(r.method) && !route.method.equals("*")) continue;
            String[] p = route.pattern;
            boolean rest = p.length > 0 && p[p.length - 1].equals("**");
            int fixed = rest ? p.length - 1 : p.length;
            if (rest ? seg.length < fixed : seg.length != fixed) continue;
            List<String> wild = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < fixed && ok; i++) {
                if (p[i].equals("*")) wild.add(decode(seg[i]));
                else ok = p[i].equals(seg[i]);
            }
            if (!ok) continue;
            if (rest) wild.add(String.join("/", Arrays.copyOfRange(seg, fixed, seg.length)));
            r.wild.clear();
            r.wild.addAll(wild);
            return route;
        }
        return null;
    }

    // ---- JSON helpers ----

    static JsonObject error(String message, String code, String number) {
        JsonObject err = obj("code", code, "code_numebr", number);
        return obj("result", "error", "error_message", message, "error", err);
    }

    static JsonObject ok(Object data) { return obj("result", "success", "data", data == null ? JsonNull.INSTANCE : data); }

    /** An object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object o : (Iterable<?>) v) a.add(json(o));
            return a;
        }
        throw new IllegalArgumentException(String.valueOf(v));
    }

    /** A string at a dotted path ("snippet.thumbnails.high.url", "enclosures.0.url"), or null. */
    static String str(JsonElement e, String path) {
        for (String k : path.split("\\.")) {
            if (e == null || e.isJsonNull()) return null;
            if (e.isJsonArray()) {
                JsonArray a = e.getAsJsonArray();
                int i = k.matches("\\d+") ? Integer.parseInt(k) : -1;
                e = i >= 0 && i < a.size() ? a.get(i) : null;
            } else if (e.isJsonObject()) e = e.getAsJsonObject().get(k);
            else return null;
        }
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /** The first non-empty value among several dotted paths. */
    static String first(JsonElement e, String... paths) {
        for (String p : paths) { String v = str(e, p); if (v != null && !v.isEmpty()) return v; }
        return null;
    }
}
