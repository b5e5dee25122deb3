// Stand-in for the app's backend server (not the real one): HTTP plumbing and the endpoint table, on the JDK's own HttpServer.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Stream;

import static standin.server.Json.obj;

/**
 * In-memory stand-in for the app's backend (JeecgBoot-style envelope). Base URL http://127.0.0.1:&lt;port&gt;, no path prefix.
 * Every business failure is HTTP 200 with {"success":false,"code":500,"message":...}; the success code is set per route.
 */
public final class BackendServer {
    private static final String STATIC = "/sys/common/static/";
    private static final int MAX_BODY = 60 << 20;

    private record Route(String method, int code, boolean auth, Function<Store.Ctx, Object> handler) {}

    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    // Stand-in only: paths that answer a gateway's error page (or a given body) instead of the API, set by GET /test/outage
    private final Map<String, String[]> outages = new java.util.concurrent.ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        store = new Store(Files.createTempDirectory("standin-server").toRealPath());
        table();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) {
        try { return new BackendServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public int port() { return http.getAddress().getPort(); }

    /** Stops the server and deletes its temporary file directory. */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try (Stream<Path> s = Files.walk(store.root)) {
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) { /* best effort */ }
    }

    /** The last one-time code generated for this phone number or e-mail (any purpose), or null. */
    public String lastCode(String phoneOrEmail) {
        synchronized (store) { return store.lastCodes.get(Store.norm(phoneOrEmail)); }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        s.store.verbose = true;
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Stand-in backend (not the real server) at http://127.0.0.1:" + s.port()
                + "  demo login 13800000000 / Test1234; codes are printed here and at GET /test/captcha?phone=...; files in " + s.store.root);
    }

    private void on(String method, String path, int code, boolean auth, Function<Store.Ctx, Object> h) {
        routes.put(path, new Route(method, code, auth, h));
    }

    private void table() {
        Store s = store;
        on("GET", "/app/protocol", 200, false, s::protocol);
        on("POST", "/app/captcha/login", 200, false, c -> s.captcha(c, "login"));
        on("POST", "/app/login/captcha", 200, false, s::loginCaptcha);
        on("POST", "/app/login/password", 200, false, s::loginPassword);
        on("POST", "/app/captcha/register", 200, false, c -> s.captcha(c, "register"));
        on("POST", "/app/captcha/register/check", 200, false, s::checkRegisterCaptcha);
        on("POST", "/app/register", 200, false, s::register);
        on("POST", "/app/captcha/modify", 200, false, c -> s.captcha(c, "modify"));
        on("POST", "/app/password/reset", 0, false, s::resetPassword);
        on("POST", "/app/password/change", 0, true, s::changePassword);
        on("POST", "/app/user/edit", 0, true, s::editUser);
        on("POST", "/sys/common/upload", 0, true, s::upload);
        on("POST", "/app/user/deregister", 0, true, s::deregister);
        on("POST", "/sys/logout", 200, true, s::logout);
        on("GET", "/app/device/list", 0, true, s::deviceList);
        on("GET", "/app/device/check", 0, true, s::deviceCheck);
        on("POST", "/app/device/bind", 0, true, s::deviceBind);
        on("POST", "/app/device/unbind", 0, true, s::deviceUnbind);
        on("POST", "/app/device/unlock", 200, true, s::deviceUnlock);
        on("POST", "/app/device/usageTotal", 0, true, s::usageTotal);
        on("POST", "/app/device/usageCount", 0, true, s::usageCount);
        on("GET", "/app/firmware/latest", 0, false, s::firmware);
        on("GET", "/app/version/latest", 200, false, s::lastVersion);
        on("GET", "/app/help", 200, false, s::helpByType);
        on("GET", "/app/help/list", 200, false, s::helpList);
        on("GET", "/app/banner/list", 200, false, s::bannerList);
        on("GET", "/app/invention/list", 0, false, s::inventionList);
        on("GET", "/app/wechat/list", 200, false, s::wechatList);
        on("GET", "/app/activities/list", 200, false, s::activitiesList);
        on("GET", "/app/activities/registration", 0, true, s::userStatus);
        on("POST", "/app/activities/apply", 200, true, s::apply);
        on("GET", "/app/forum/list", 200, false, s::forumList);
        on("GET", "/app/forum/listByUser", 200, true, s::forumListUser);
        on("GET", "/app/forum/detail", 200, false, s::forumDetail);
        on("POST", "/app/forum/publish", 200, true, s::publish);
        on("POST", "/app/forum/comment", 200, true, s::comment);
        on("GET", "/app/forum/comment/list", 200, false, s::commentList);
        on("GET", "/app/forum/comment/listByUser", 200, true, s::commentListUser);
        // Stand-in only: read the last one-time code over HTTP (no SMS or e-mail can be sent).
        on("GET", "/test/captcha", 200, false, c -> store.lastCodes.get(Store.norm(c.need("phone", "phone", "username"))));
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        if (path.length() > 1 && path.endsWith("/") && !path.startsWith(STATIC)) path = path.substring(0, path.length() - 1);
        int status = 200;
        try {
            if (path.startsWith(STATIC) || path.equals(STATIC.substring(0, STATIC.length() - 1))) {
                status = serveFile(ex, method, path);
            } else if (path.equals("/test/outage")) {
                // ?path=P[&status=502][&body=...] makes P fail that way until ?path=P&off
                Store.Ctx c = new Store.Ctx();
                form(ex.getRequestURI().getRawQuery(), c);
                String p = String.valueOf(c.p.get("path"));
                if (c.p.containsKey("off")) outages.remove(p);
                else outages.put(p, new String[]{String.valueOf(c.p.getOrDefault("status", "502")),
                        String.valueOf(c.p.getOrDefault("body", "<html><body><h1>502 Bad Gateway</h1></body></html>"))});
                json(ex, 200, obj("success", true, "code", 200, "result", p));
            } else if (outages.containsKey(path)) {
                String[] o = outages.get(path);
                byte[] b = o[1].getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", o[1].startsWith("{") ? "application/json;charset=UTF-8" : "text/html;charset=UTF-8");
                ex.sendResponseHeaders(status = Integer.parseInt(o[0]), b.length);
                try (OutputStream out = ex.getResponseBody()) { out.write(b); }
            } else if (path.equals("/v3/ip")) {
                // Every caller gets this one fixed location, unlike the real IP lookup, which
                // answers with the location of the caller's address.
                json(ex, 200, obj("status", "1", "info", "OK", "infocode", "10000", "province", "广东省", "city", "深圳市",
                        "adcode", "440300", "rectangle", "113.7518623,22.4329608;114.6244023,22.8616586"));
            } else {
                api(ex, method, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
        } finally {
            if (store.verbose) System.out.println("[stand-in] " + method + " " + ex.getRequestURI() + " -> " + status);
            ex.close();
        }
    }

    private void api(HttpExchange ex, String method, String path) throws IOException {
        Route r = routes.get(path);
        Object result;
        int code;
        Store.Ctx c = new Store.Ctx();
        try {
            if (r == null) throw new Store.Fail("接口不存在：" + path);
            if (!r.method.equals(method)) throw new Store.Fail("请求方法不支持：" + method + "，请使用" + r.method);
            String host = ex.getRequestHeaders().getFirst("Host");
            c.base = "http://" + (host != null && host.matches("[A-Za-z0-9.:\\[\\]-]{1,100}") ? host : "127.0.0.1:" + port());
            c.token = ex.getRequestHeaders().getFirst("X-Access-Token");
            params(ex, c);
            synchronized (store) {
                if (r.auth) {
                    c.me = store.byToken(c.token);
                    if (c.me == null) throw new Store.Fail("未登录或登录已过期，请重新登录");
                }
                result = r.handler.apply(c);
            }
            code = r.code;
        } catch (RuntimeException e) {
            code = 500;
            result = null;
            c.message = e instanceof Store.Fail ? e.getMessage() : e instanceof IllegalArgumentException ? "请求格式错误：" + e.getMessage() : "服务器内部错误：" + e;
            if (!(e instanceof Store.Fail || e instanceof IllegalArgumentException)) e.printStackTrace();
        }
        Map<String, Object> env = obj("success", code != 500, "message", c.message, "code", code, "result", result, "timestamp", System.currentTimeMillis());
        // The app takes an upload's "message" as the stored path, so a failed upload answers "msg" instead.
        if (code == 500 && "/sys/common/upload".equals(path)) env.put("msg", env.remove("message"));
        json(ex, 200, env);
    }

    private static void json(HttpExchange ex, int status, Object body) throws IOException {
        byte[] b = Json.write(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    /** GET/HEAD of a stored file: 400 for "." or ".." segments, 404 when missing, Content-Length always set. */
    private int serveFile(HttpExchange ex, String method, String path) throws IOException {
        String rel = path.length() > STATIC.length() ? path.substring(STATIC.length()) : "";
        Path f = rel.indexOf(0) >= 0 ? store.root : store.root.resolve(rel).normalize();
        int status = !method.equals("GET") && !method.equals("HEAD") ? 405
                : Stream.of(rel.split("/")).anyMatch(p -> p.matches("\\.\\.?") || p.contains("\\") || p.indexOf(0) >= 0) ? 400
                : f.startsWith(store.root) && !rel.isEmpty() && Files.isRegularFile(f) ? 200 : 404;
        byte[] err = ("HTTP " + status + "\n").getBytes(StandardCharsets.UTF_8);
        long size = status == 200 ? Files.size(f) : err.length;
        String ext = rel.substring(rel.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        ex.getResponseHeaders().set("Content-Type", status != 200 ? "text/plain" : ext.matches("png|gif|webp|bmp") ? "image/" + ext
                : ext.matches("jpe?g") ? "image/jpeg" : ext.equals("html") ? "text/html;charset=UTF-8"
                : ext.equals("apk") ? "application/vnd.android.package-archive" : "application/octet-stream");
        ex.getResponseHeaders().set("Content-Length", String.valueOf(size));
        ex.sendResponseHeaders(status, method.equals("HEAD") || size == 0 ? -1 : size);
        if (!method.equals("HEAD")) {
            try (OutputStream o = ex.getResponseBody()) {
                if (status == 200) Files.copy(f, o); else o.write(err);
            }
        }
        return status;
    }

    // ---------------------------------------------------------------- request parsing

    /** Query string, then the body (JSON object/array, url-encoded form or multipart) merged into one parameter map. */
    private static void params(HttpExchange ex, Store.Ctx c) throws IOException {
        form(ex.getRequestURI().getRawQuery(), c);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readNBytes(MAX_BODY + 1);
        }
        if (body.length > MAX_BODY) throw new Store.Fail("请求体过大");
        if (body.length == 0) return;
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        String text = type.startsWith("multipart/") ? "" : new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/form-data")) {
            multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), c);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(text, c);
        } else if (text.startsWith("{") || text.startsWith("[") || type.contains("json")) {
            Object v = Json.parse(text);
            if (v instanceof Map) ((Map<?, ?>) v).forEach((k, val) -> c.p.put(String.valueOf(k), val));
            else if (v instanceof List) c.p.put("list", v);
            else throw new IllegalArgumentException("JSON body must be an object or an array");
        }
    }

    private static void form(String q, Store.Ctx c) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8);
            c.p.putIfAbsent(k, e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: parts with a filename become files, the others text fields (the body is handled as ISO-8859-1, byte for byte). */
    private static void multipart(byte[] body, String contentType, Store.Ctx c) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(contentType);
        if (!m.find()) throw new Store.Fail("multipart请求缺少boundary");
        String b = new String(body, StandardCharsets.ISO_8859_1), delim = "\r\n--" + m.group(1);
        int pos = b.indexOf(delim.substring(2));
        if (pos < 0) throw new Store.Fail("multipart请求格式错误");
        pos += delim.length() - 2;
        while (pos + 1 < b.length() && !b.startsWith("--", pos)) {
            int headEnd = b.indexOf("\r\n\r\n", pos), end = headEnd < 0 ? -1 : b.indexOf(delim, headEnd + 4);
            if (end < 0) throw new Store.Fail("multipart请求格式错误");
            String head = new String(b.substring(pos, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            Store.Part p = new Store.Part();
            p.name = attr(head, "name");
            p.filename = attr(head, "filename");
            p.data = b.substring(headEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            if (p.name != null && p.filename == null) c.p.putIfAbsent(p.name, new String(p.data, StandardCharsets.UTF_8));
            else if (p.name != null && (p.data.length > 0 || !p.filename.isEmpty())) c.files.add(p);
            pos = end + delim.length();
        }
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[;\\s]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
