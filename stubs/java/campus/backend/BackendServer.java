/*
 * Stand-in for the campus app's backend (BuildConfig.URL_BASE, reached through
 * AppCrueApplication.getBaseUrl()): the main API of com.caltemex.network.api.AppCrueInterface, the
 * sign-in API of the sign-in library (/api/v7/tokens, /api/v7/logout, /api/v7_6/user_info), the
 * directory and message-diffusion APIs that share its host, and the push service's (TwinPush)
 * inbox under /twinpush. It answers from a data folder of JSON
 * files (stubs/backend-data/README.md) and keeps what the app posts in memory. Written for this
 * project from the app's callers; it imports no app class.
 *
 * In-process: BackendServer s = BackendServer.start(dataDir, 0); ... s.baseUrl(); s.stop();
 * On its own: java -cp target/classes:<gson jar> campus.backend.BackendServer <dataDir> <port>
 */
package campus.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final Campus campus;
    private final Symposium symposium;

    private BackendServer(HttpServer http, ExecutorService executor, Campus campus) throws IOException {
        this.http = http;
        this.executor = executor;
        this.campus = campus;
        this.symposium = new Symposium(campus.dir(), campus);
    }

    /**
     * Loads the data folder and serves it on 127.0.0.1 at the given port (0 = any free port). One
     * worker thread answers the requests in turn, so the state needs no locking.
     */
    public static BackendServer start(Path dataDir, int port) throws IOException {
        Campus campus = new Campus(dataDir);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "campus-backend");
            t.setDaemon(true);
            return t;
        });
        BackendServer server = new BackendServer(http, executor, campus);
        http.createContext("/", server::handle);
        Modules.register(http, campus, dataDir);
        http.createContext("/s3/", new S3(dataDir)::handle);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's campus.baseUrl setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = readRequest(ex);
            reply = req.path().startsWith(Symposium.PREFIX) ? symposium.route(req, ex.getRequestURI().getRawQuery()) : campus.route(req);
        } catch (HttpError e) {
            reply = Reply.json(e.status, e.body());
        } catch (RuntimeException e) {
            reply = Reply.json(500, new HttpError(500, "server_error", String.valueOf(e)).body());
        }
        byte[] body = reply.body;
        ex.getResponseHeaders().add("Content-Type", reply.contentType);
        if (reply.location != null) {
            ex.getResponseHeaders().add("Location", reply.location);
        }
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Req readRequest(HttpExchange ex) throws IOException {
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject body = new JsonObject();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(raw).forEach(body::addProperty);
        } else if (!raw.isBlank()) {
            try {
                JsonElement json = JsonParser.parseString(raw);
                if (json.isJsonObject()) {
                    body = json.getAsJsonObject();
                }
            } catch (RuntimeException e) {
                throw new HttpError(400, "bad_request", "The body is not JSON");
            }
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        return new Req(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), parseQuery(ex.getRequestURI().getRawQuery()),
                body, "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()),
                ex.getRequestHeaders().getFirst("Accept-Language"));
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** One request: method, raw path, query, body (JSON or form fields), own address, language. */
    record Req(String method, String path, Map<String, String> query, JsonObject body, String base, String acceptLanguage) {

        /** A body value, else a query value. */
        String param(String... names) {
            String s = JsonData.firstStr(body, names);
            for (int i = 0; s == null && i < names.length; i++) {
                s = query.get(names[i]);
            }
            return s;
        }
    }

    /** One answer: status, content type, bytes and, for a redirect, its target. */
    static final class Reply {
        private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
        final int status;
        final String contentType;
        final byte[] body;
        final String location;

        Reply(int status, String contentType, byte[] body, String location) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.location = location;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8), null);
        }

        static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
        }

        static Reply redirect(String location) {
            return new Reply(302, "text/plain", new byte[0], location);
        }
    }

    /** An error answer; its body {code, error, message} reads as the app's ApiError and LoginApiError. */
    static final class HttpError extends RuntimeException {
        final int status;
        final String error;

        HttpError(int status, String error, String message) {
            super(message);
            this.status = status;
            this.error = error;
        }

        JsonObject body() {
            JsonObject o = new JsonObject();
            o.addProperty("code", status);
            o.addProperty("error", error);
            o.addProperty("message", getMessage());
            return o;
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: BackendServer <dataDir> [port]");
            System.exit(2);
        }
        BackendServer server = start(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("campus backend on " + server.baseUrl() + " (data " + Paths.get(args[0]).toAbsolutePath() + ")");
        System.out.println("point the app at it with -Dcampus.baseUrl=" + server.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }
}
