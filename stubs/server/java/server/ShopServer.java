/*
 * Stand-in for the shop's API server (every ConstantAPI URL, "/api/<RequestApi method name>").
 * A small HTTP server on the JDK's com.sun.net.httpserver with in-memory state, seeded from
 * server-seed.json on the classpath (stubs/server/data). Runs from main (port from args[0],
 * default 18080) and from tests (start / reset / stop). SMS codes it "sends" go to System.out.
 * Payments through WeChat and Alipay are a billing service it does not hold: it answers the
 * parameters their SDKs take and leaves the order unpaid.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ShopServer {

    public static final String SEED = "server-seed.json";
    public static final String OK = "200";
    public static final String FAIL = "400";
    /** What OkHttpApi's _login variants check to treat a reply as logged out ("-3"). */
    public static final String NOT_LOGIN = "NotLoginException";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<Integer, ShopServer> RUNNING = new HashMap<>();

    public interface Handler {
        void handle(Req req) throws Exception;
    }

    /** Exact paths, and prefixes (keys ending in "/") for paths that carry an id. */
    private final Map<String, Handler> routes = new HashMap<>();
    private final JsonObject seed;
    private final int port;
    private HttpServer http;
    private ExecutorService pool;
    final Random random = new Random();

    // State: the seeded data plus what only lives while the server runs.
    JsonObject db;
    final Map<String, String> tokens = new HashMap<>();          // token -> uid
    final Map<String, String> sessions = new HashMap<>();        // token -> sessionId
    final Map<String, String[]> codes = new HashMap<>();         // purpose:mobile -> {code, expiry}
    final Map<String, String> lastCodes = new HashMap<>();       // mobile -> last code sent
    final Map<String, Upload> uploads = new LinkedHashMap<>();   // upload id -> file
    final Map<String, String> weixinTokens = new HashMap<>();    // weixinToken -> openid, awaiting a phone
    private final Map<String, byte[]> images = new HashMap<>();

    ShopServer(int port) {
        this.port = port;
        this.seed = loadSeed();
        reset();
        AccountApi.register(this);
        HomeApi.register(this);
        GoodsApi.register(this);
        CartApi.register(this);
        OrderApi.register(this);
        PayApi.register(this);
        RefundApi.register(this);
        MineApi.register(this);
        MyApi.register(this);
        CreditApi.register(this);
        HelpApi.register(this);
        CatalogueApi.register(this);
        CarApi.register(this);
        PartsApi.register(this);
        NoticeApi.register(this);
        route("/api/images/", this::image);
        route("/api/uploads/", this::uploaded);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("[server] 商城接口替身已启动: http://127.0.0.1:" + port + "/api/");
    }

    /** Starts a server on 127.0.0.1:port, or returns the one this JVM already runs there. */
    public static synchronized ShopServer start(int port) throws IOException {
        ShopServer s = RUNNING.get(port);
        if (s == null) {
            s = new ShopServer(port);
            s.listen();
            RUNNING.put(port, s);
        }
        return s;
    }

    /** Puts every piece of state back to the seed: users, tokens, codes, uploads. */
    public synchronized void reset() {
        db = seed.deepCopy();
        relativeTimes(db, System.currentTimeMillis());
        tokens.clear();
        sessions.clear();
        codes.clear();
        lastCodes.clear();
        uploads.clear();
        weixinTokens.clear();
    }

    public void stop() {
        synchronized (ShopServer.class) {
            RUNNING.remove(port);
        }
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to this phone, whatever it was for; null if none. */
    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    public int port() {
        return port;
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    private void listen() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    private static JsonObject loadSeed() {
        InputStream in = ShopServer.class.getClassLoader().getResourceAsStream(SEED);
        if (in == null) {
            throw new IllegalStateException(SEED + " is not on the classpath");
        }
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Handler h = routes.get(path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : routes.entrySet()) {
                    if (e.getKey().endsWith("/") && path.startsWith(e.getKey()) && path.length() > e.getKey().length()) {
                        h = e.getValue();
                    }
                }
            }
            Req req = new Req(this, ex);
            System.out.println("[server] " + ex.getRequestMethod() + " " + path + " " + req.params.keySet());
            if (h == null) {
                req.send(404, "application/json; charset=utf-8", GSON.toJson(reply("404", "接口不存在", null)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (this) {
                h.handle(req);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                byte[] b = GSON.toJson(reply("500", "服务器内部错误", null)).getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(500, b.length);
                ex.getResponseBody().write(b);
            } catch (IOException ignored) {
                // the reply had already begun
            }
        } finally {
            ex.close();
        }
    }

    static JsonObject reply(String status, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        if (message != null) {
            o.addProperty("message", message);
        }
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return o;
    }

    /** Seed time fields under RELATIVE (in ms) are offsets from now; see the seed's _about. */
    private static final long RELATIVE = 100000000000L;

    private static void relativeTimes(JsonElement e, long now) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                relativeTimes(c, now);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                JsonElement v = f.getValue();
                if (f.getKey().toLowerCase().endsWith("time") && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
                    long t = v.getAsLong();
                    if (t != 0 && Math.abs(t) < RELATIVE) {
                        f.setValue(new JsonPrimitive(now + t));
                    }
                } else {
                    relativeTimes(v, now);
                }
            }
        }
    }

    // ---- helpers shared by the endpoint classes ----

    /** The objects of db[array] that belong to the user (their uid field), in stored order. */
    List<JsonObject> mine(String array, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        String uid = str(user, "uid");
        for (JsonElement e : db.getAsJsonArray(array)) {
            if (uid.equals(str(e.getAsJsonObject(), "uid"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The user's object of db[array] whose field equals value, or null. */
    JsonObject mine(String array, JsonObject user, String field, String value) {
        for (JsonObject o : mine(array, user)) {
            if (value != null && value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    /**
     * One page of rows in the shape the app's list beans read (list, nextPage, pageCount,
     * pageSize, totalCount); page counts from 0.
     */
    static JsonObject page(List<? extends JsonElement> rows, int page, int size) {
        JsonArray list = new JsonArray();
        for (int i = page * size; i >= 0 && i < rows.size() && i < (page + 1) * size; i++) {
            list.add(rows.get(i));
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("nextPage", (page + 1) * size < rows.size());
        d.addProperty("pageCount", (rows.size() + size - 1) / size);
        d.addProperty("pageSize", size);
        d.addProperty("totalCount", rows.size());
        return d;
    }

    static double num(JsonObject o, String field) {
        JsonElement v = o == null ? null : o.get(field);
        return v == null || v.isJsonNull() ? 0 : v.getAsDouble();
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static JsonObject keyDesc(String key, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("desc", desc);
        return o;
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The next free id in an array of objects: one more than the largest numeric id there. */
    static String nextId(JsonArray arr, String field) {
        long max = 0;
        for (JsonElement e : arr) {
            JsonElement id = e.getAsJsonObject().get(field);
            if (id != null && !id.isJsonNull()) {
                max = Math.max(max, Long.parseLong(id.getAsString()));
            }
        }
        return String.valueOf(max + 1);
    }

    /** The first object of db[array] whose field equals value, or null. */
    JsonObject find(String array, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : db.getAsJsonArray(array)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && value.equals(v.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String str(JsonObject o, String field) {
        JsonElement v = o == null ? null : o.get(field);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    /** The uploaded file a URL of ours points to, or null. */
    Upload uploadOf(String url) {
        if (url == null) {
            return null;
        }
        int i = url.indexOf("/api/uploads/");
        if (i < 0) {
            return null;
        }
        String rest = url.substring(i + "/api/uploads/".length());
        int slash = rest.indexOf('/');
        return uploads.get(slash < 0 ? rest : rest.substring(0, slash));
    }

    static class Upload {
        String id;
        String name;
        String contentType;
        byte[] bytes;
    }

    /** Serves a file uploaded through uploadImage. */
    private void uploaded(Req req) throws IOException {
        Upload u = uploadOf(req.path);
        if (u == null) {
            req.send(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        req.send(200, u.contentType, u.bytes);
    }

    /** Catalogue art: a plain placeholder, one solid colour per name. */
    private void image(Req req) throws IOException {
        req.send(200, "image/png", placeholder(req.path.substring("/api/images/".length())));
    }

    /** A plain PNG of one solid colour, the same for the same name. */
    synchronized byte[] placeholder(String name) throws IOException {
        byte[] png = images.get(name);
        if (png == null) {
            BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
            Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    img.setRGB(x, y, c.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            images.put(name, png);
        }
        return png;
    }

    /**
     * One request: its parameters (query, form fields, JSON body fields or multipart text parts
     * all land in params), its files, and the signed-in user the token header names.
     */
    public static class Req {
        final ShopServer server;
        final HttpExchange ex;
        final String path;
        /** Where the app reached us; "{base}" in stored URLs stands for it. */
        final String base;
        final String token;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
        JsonElement json;

        Req(ShopServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.ex = ex;
            this.path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            this.base = "http://" + (host != null ? host : "127.0.0.1:" + server.port);
            this.token = ex.getRequestHeaders().getFirst("token");
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type);
            } else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{") || text.startsWith("[")) {
                    json = JsonParser.parseString(text);
                    if (json.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                            JsonElement v = e.getValue();
                            params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                        }
                    }
                } else {
                    parseForm(text);
                }
            }
        }

        /** A parameter, trimmed; null when absent, empty or the text "null" (how OkHttpApi sends a null). */
        String param(String name) {
            String v = params.get(name);
            if (v == null) {
                return null;
            }
            v = v.trim();
            return v.isEmpty() || "null".equals(v) ? null : v;
        }

        /** The JSON body's object (the app's post beans), empty when the body was a form. */
        JsonObject body() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        int intParam(String name, int fallback) {
            String v = param(name);
            try {
                return v == null ? fallback : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The signed-in user, or null after answering the logged-out reply. */
        JsonObject user() throws IOException {
            JsonObject u = optionalUser();
            if (u == null) {
                json(reply(NOT_LOGIN, "未登录", null));
            }
            return u;
        }

        /** The signed-in user if the token is one we issued, else null. */
        JsonObject optionalUser() {
            String uid = token == null ? null : server.tokens.get(token);
            return server.find("users", "uid", uid);
        }

        void ok(String message, Object data) throws IOException {
            json(reply(OK, message, data));
        }

        void fail(String message) throws IOException {
            json(reply(FAIL, message, null));
        }

        void json(JsonObject o) throws IOException {
            String text = GSON.toJson(o).replace("{base}", base);
            send(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        /** Turns one of our absolute URLs back into its stored form. */
        String local(String url) {
            return url != null && url.startsWith(base) ? "{base}" + url.substring(base.length()) : url;
        }

        void send(int code, String type, byte[] body) throws IOException {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, body.length);
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.flush();
        }

        private void parseForm(String text) throws IOException {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                params.put(k, v);
            }
        }

        private void parseMultipart(byte[] body, String type) {
            String boundary = null;
            for (String p : type.split(";")) {
                p = p.trim();
                if (p.startsWith("boundary=")) {
                    boundary = p.substring("boundary=".length()).replace("\"", "");
                }
            }
            if (boundary == null) {
                return;
            }
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the delimiter
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd);
                if (headEnd < 0 || next < 0) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = new byte[next - headEnd - 4];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                String name = headerAttr(head, "name");
                String filename = headerAttr(head, "filename");
                String partType = null;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        partType = line.substring("content-type:".length()).trim();
                    }
                }
                if (filename != null || partType != null) {
                    Upload u = new Upload();
                    u.name = filename;
                    u.contentType = partType != null ? partType : "application/octet-stream";
                    u.bytes = data;
                    files.put(name, u);
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
                pos = next + 2;
            }
        }

        private static String headerAttr(String head, String attr) {
            String key = " " + attr + "=\"";
            int i = head.indexOf(key);
            if (i < 0) {
                key = ";" + attr + "=\"";
                i = head.indexOf(key);
            }
            if (i < 0) {
                return null;
            }
            int end = head.indexOf('"', i + key.length());
            return end < 0 ? null : head.substring(i + key.length(), end);
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            if (from < 0) {
                return -1;
            }
            outer:
            for (int i = from; i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) != -1) {
                out.write(b, 0, n);
            }
            return out.toByteArray();
        }

        static String urlEncode(String s) throws IOException {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        }
    }
}
