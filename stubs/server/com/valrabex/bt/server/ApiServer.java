// API server replacement: HTTP transport, parameter merging, envelope, image and upload routes, main.
package com.valrabex.bt.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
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
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Listens on 127.0.0.1, merges query, form and multipart parameters, and answers
 * {"status":…,"msg":…,"data":…} from the routes in {@link Routes} over the {@link Store}.
 * Start alone with {@code main [port [seedFile]]}; port 0 takes a free port.
 */
public class ApiServer {

    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    private final HttpServer http;
    private final Store store;
    private final Routes routes;

    public ApiServer(int port, File seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        store.load(seed);
        routes = new Routes(store);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts a server on a free port from the default seed file. */
    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer(0, new File(System.getProperty("bt.server.seed", DEFAULT_SEED)));
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's builders put before each path. */
    public String getBaseUrl() {
        return store.base;
    }

    public Store getStore() {
        return store;
    }

    /** The last SMS code issued for this phone and type, or null. */
    public String getSmsCode(String phone, String typeId) {
        return store.smsCode(phone, typeId);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File seed = new File(args.length > 1 ? args[1] : DEFAULT_SEED);
        ApiServer server = new ApiServer(port, seed);
        server.http.start();
        System.out.println("API server listening on " + server.getBaseUrl() + " (port " + server.getPort() + ")");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                if (System.getenv("APILOG") != null) System.out.println("IMG " + path);
                byte[] bytes = store.image(path.substring(5));
                reply(ex, 200, "image/png", bytes != null ? bytes : PLACEHOLDER_PNG);
                return;
            }
            Req req = parse(ex);
            String body;
            int status = 200;
            if (path.equals("/upload")) {
                JSONObject answer = store.upload(req.p("key"), req.p("token"), req.files.get("file"));
                // Like an upload service, a rejected upload answers with an error status.
                status = answer.containsKey("error") ? 401 : 200;
                body = JSON.toJSONString(answer);
            } else if (path.startsWith("/sns/") || path.startsWith("/oauth2/") || path.startsWith("/2/")) {
                body = bare(path.substring(1), req);
            } else {
                body = envelope(path.startsWith("/") ? path.substring(1) : path, req);
            }
            reply(ex, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (Throwable e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    String envelope(String path, Req req) {
        JSONObject env = new JSONObject(true);
        Routes.Handler h = routes.get(path);
        try {
            if (h == null) {
                throw new ApiError(404, "unknown path " + path);
            }
            Object data;
            synchronized (store) {
                req.user = store.sessionUser(req.all("oauth_token"));
                data = h.handle(req);
            }
            env.put("status", 1);
            env.put("msg", "");
            env.put("data", data == null ? "" : data);
        } catch (ApiError e) {
            env.put("status", e.status);
            env.put("msg", e.getMessage());
            env.put("data", "");
        }
        String json = JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect);
        if (System.getenv("APILOG") != null) System.out.println("API " + path + " " + req + " -> " + json.substring(0, Math.min(json.length(), 300)));
        return json;
    }

    /** WeChat's and Weibo's web APIs answer their data bare, a failure as {"errcode","errmsg"} (Weibo: {"error","error_code","request"}). */
    String bare(String path, Req req) {
        Object data;
        try {
            synchronized (store) {
                data = routes.get(path).handle(req);
            }
        } catch (ApiError e) {
            data = path.startsWith("sns/") ? Routes.obj("errcode", e.status, "errmsg", e.getMessage())
                    : Routes.obj("error", e.getMessage(), "error_code", e.status, "request", "/" + path);
        }
        String json = JSON.toJSONString(data);
        if (System.getenv("APILOG") != null) System.out.println("API " + path + " " + req + " -> " + json);
        return json;
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        addEncoded(req, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            int b = type.indexOf("boundary=");
            if (b >= 0) {
                String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
                addMultipart(req, body, boundary);
            }
        } else if (body.length > 0) {
            addEncoded(req, new String(body, StandardCharsets.UTF_8));
        }
        return req;
    }

    private static void addEncoded(Req req, String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            req.add(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void addMultipart(Req req, byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = attr(head, "name");
            if (name != null) {
                if (attr(head, "filename") != null) {
                    req.files.put(name, data);
                } else {
                    req.add(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 3;
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The merged parameters of one request; a key may come more than once (oauth_token does). */
    public static class Req {
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        /** The user of a live session named by any oauth_token value, or null. */
        String user;

        void add(String k, String v) {
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        List<String> all(String k) {
            List<String> v = params.get(k);
            return v == null ? new ArrayList<>() : v;
        }

        /** The first non-empty value, or "". */
        String p(String k) {
            for (String v : all(k)) {
                if (v != null && !v.isEmpty() && !v.equals("null")) {
                    return v;
                }
            }
            return "";
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(p(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean has(String k) {
            return !p(k).isEmpty();
        }

        /** The logged-in user, or -11 (the app then resets its login state). */
        String me() {
            if (user == null) {
                throw new ApiError(-11, "please log in");
            }
            return user;
        }
    }

    /** A failure answer: status other than 1 with a message the app may show. */
    public static class ApiError extends RuntimeException {
        final int status;

        public ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** One 1x1 grey PNG, written here so every image URL the server hands out resolves. */
    static final byte[] PLACEHOLDER_PNG = png();

    private static byte[] png() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0});
            Deflater d = new Deflater();
            d.setInput(new byte[]{0, (byte) 0xcc, (byte) 0xcc, (byte) 0xcc});
            d.finish();
            byte[] buf = new byte[64];
            int n = d.deflate(buf);
            byte[] idat = new byte[n];
            System.arraycopy(buf, 0, idat, 0, n);
            chunk(out, "IDAT", idat);
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(int4(data.length));
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int4((int) crc.getValue()));
    }

    private static byte[] int4(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }
}
