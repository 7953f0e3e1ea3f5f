/*
 * Server stand-in: the app's servers (config.Endpoint, http.ServiceFactory, util.SocketIo) can't
 * be had, so this small HTTP server answers their endpoints on a loopback port. Point the app at
 * it with -Dklikfilm.server=http://127.0.0.1:PORT. Catalogue data comes from catalogue.json
 * beside it; users, tokens and the rest of the state live in memory (see Api).
 * Every request that carries a "sig" is checked: the server recomputes the digest of the native
 * signing stand-in (stubs/native) over the other parameters and refuses a mismatch.
 * Run alone: java net.klikfilm.server.StubServer [port]
 */
package net.klikfilm.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public final class StubServer {

    /** Answers one request; the result is sent as JSON unless it is a Raw. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A request: method, path and its query and form parameters together. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String remoteAddress;

        Request(String method, String path, Map<String, String> params, String remoteAddress) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.remoteAddress = remoteAddress;
        }

        public String param(String key) {
            return params.get(key);
        }

        public String param(String key, String fallback) {
            String value = params.get(key);
            return value == null ? fallback : value;
        }
    }

    /** A reply that is not JSON: a status, a content type and the bytes. */
    public static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    private final Api api;
    private final Account account;
    private final Map<String, Integer> requests = new java.util.concurrent.ConcurrentHashMap<>();
    private final Live live;
    private HttpServer http;
    private int port;

    public StubServer() {
        Catalogue catalogue = Catalogue.load();
        api = new Api(this, catalogue);
        new Browse(this, api, catalogue);
        new Watch(this, api, catalogue);
        account = new Account(this, api, catalogue);
        new Phone(this, catalogue, account);
        new Payments(this, api, catalogue);
        live = new Live(this, api, catalogue);
    }

    public Api api() {
        return api;
    }

    /** How many requests the path has had. */
    public int requests(String path) {
        return requests.getOrDefault(path, 0);
    }

    /**
     * The last code sent to the e-mail or phone number, or the USSD token of "ussd:" and a number
     * (the stand-in sends no mail or SMS; it logs each code).
     */
    public String lastCode(String to) {
        return account.lastCode.get(to.toLowerCase());
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Answers every path that starts with the prefix. */
    public void routePrefix(String prefix, Handler handler) {
        prefixRoutes.put(prefix, handler);
    }

    /** Starts on the given port (0 picks a free one); starting again after stop() reuses it. */
    public synchronized StubServer start(int wantedPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wantedPort), 50);
        http.createContext("/", this::serve);
        http.createContext("/socket.io/", this::chat);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        port = http.getAddress().getPort();
        log("listening on " + url());
        return this;
    }

    public synchronized StubServer start() throws IOException {
        return start(port);
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
            log("stopped");
        }
    }

    public int port() {
        return port;
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    static void log(String line) {
        System.out.println("[server] " + line);
    }

    /** The digest the native signing stand-in computes over the same text (SHA-256, hex). */
    public static String signature(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey().equalsIgnoreCase("sig")) {
                continue;
            }
            if (text.length() > 0) {
                text.append("||");
            }
            text.append(e.getKey()).append("~~").append(e.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands a socket.io request on to the chat server (long polling; a WebSocket upgrade is refused). */
    private void chat(HttpExchange exchange) throws IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                "http://127.0.0.1:" + live.startChat() + exchange.getRequestURI()).openConnection();
        c.setRequestMethod(exchange.getRequestMethod());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null) {
            c.setRequestProperty("Content-Type", contentType);
        }
        byte[] body = readAll(exchange.getRequestBody());
        if ("POST".equals(exchange.getRequestMethod())) {
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body);
            }
        }
        int status = c.getResponseCode();
        java.io.InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
        byte[] out = in == null ? new byte[0] : readAll(in);
        if (c.getContentType() != null) {
            exchange.getResponseHeaders().set("Content-Type", c.getContentType());
        }
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new TreeMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        Request request = new Request(exchange.getRequestMethod(), path, params,
                exchange.getRemoteAddress().getAddress().getHostAddress());
        Object reply;
        int status = 200;
        Handler handler = routes.get(path);
        for (Map.Entry<String, Handler> prefix : prefixRoutes.entrySet()) {
            if (handler == null && path.startsWith(prefix.getKey())) {
                handler = prefix.getValue();
            }
        }
        String sig = params.get("sig");
        if (sig != null && !sig.equals(signature(params))) {
            status = 403;
            reply = Api.fail(403, "invalid signature");
        } else if (handler == null) {
            status = 404;
            reply = Api.fail(404, "not found: " + path);
        } else {
            try {
                reply = handler.handle(request);
            } catch (Exception e) {
                status = 500;
                reply = Api.fail(500, String.valueOf(e));
            }
        }
        requests.merge(path, 1, Integer::sum);
        log(exchange.getRequestMethod() + " " + path + " " + params + " -> " + status);
        byte[] out;
        String type;
        if (reply instanceof Raw) {
            status = ((Raw) reply).status;
            type = ((Raw) reply).contentType;
            out = ((Raw) reply).body;
        } else {
            type = "application/json; charset=utf-8";
            out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }
}
