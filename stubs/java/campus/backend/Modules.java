/*
 * Stand-in backend (see BackendServer): the servers of the app's modules, on the same HttpServer
 * under their own path prefixes, each answering from its file in the data folder's modules/
 * folder and keeping what the app posts in memory:
 *   /seldatro   the Seldatro/TUI server (app_info urlSeldatro): sessions, cards, renewal, codes
 *   /attendance the attendance server (app_info assistance), signed in with Seldatro's tokens
 *   /salto      the Salto key server (the TUI card's access use), signed in with Seldatro's tokens
 *   /sigma      the SIGMA server (app_info sigmaUrl): surveys and academic records
 *   /diutransport the DIU transport server (the TUI card's transport use): card movements
 * Written for this project from the app's callers; it imports no app class.
 */
package campus.backend;

import campus.backend.BackendServer.Reply;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;

final class Modules {

    private Modules() {
    }

    /** One module's answers to the requests under its prefix. */
    interface Server {
        Reply route(Call c);
    }

    /**
     * A request to a module: method, path after the prefix, query, form fields, JSON body (object
     * or array), the Authorization header, the server's own address and the language asked for.
     */
    record Call(String method, String path, Map<String, String> query, Map<String, String> form, JsonElement json,
                String authorization, String base, String acceptLanguage) {

        JsonObject body() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /** A form value, else a JSON body value, else a query value. */
        String param(String name) {
            String s = form.get(name);
            if (s == null) {
                s = JsonData.str(body(), name);
            }
            return s != null ? s : query.get(name);
        }
    }

    /** An error answer with the body the module's clients read. */
    static final class Failure extends RuntimeException {
        final int status;
        final JsonElement body;

        Failure(int status, JsonElement body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }
    }

    static void register(HttpServer http, Campus campus, Path dataDir) throws IOException {
        Path dir = dataDir.resolve("modules");
        Seldatro seldatro = new Seldatro(campus, dataDir, read(campus, dir.resolve("seldatro.json")));
        add(http, "/seldatro", seldatro);
        add(http, "/attendance", new Attendance(campus, seldatro, read(campus, dir.resolve("attendance.json"))));
        add(http, "/salto", new Salto(campus, seldatro, read(campus, dir.resolve("salto.json"))));
        add(http, "/sigma", new Sigma(campus, read(campus, dir.resolve("sigma.json"))));
        add(http, "/diutransport", new Transport(seldatro, read(campus, dir.resolve("diutransport.json"))));
    }

    private static JsonObject read(Campus campus, Path file) throws IOException {
        JsonElement e = JsonData.read(file, campus.today(), campus.zone());
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static void add(HttpServer http, String prefix, Server server) {
        http.createContext(prefix + "/", ex -> handle(ex, prefix, server));
    }

    private static void handle(HttpExchange ex, String prefix, Server server) throws IOException {
        Reply reply;
        try {
            reply = server.route(read(ex, prefix));
        } catch (Failure f) {
            reply = Reply.json(f.status, f.body);
        } catch (RuntimeException e) {
            JsonObject o = new JsonObject();
            o.addProperty("error", "server_error");
            o.addProperty("message", String.valueOf(e));
            reply = Reply.json(500, o);
        }
        ex.getResponseHeaders().add("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Call read(HttpExchange ex, String prefix) throws IOException {
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = Map.of();
        JsonElement json = null;
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form = BackendServer.parseQuery(raw);
        } else if (!raw.isBlank()) {
            try {
                json = JsonParser.parseString(raw);
            } catch (RuntimeException e) {
                JsonObject o = new JsonObject();
                o.addProperty("error", "bad_request");
                o.addProperty("message", "The body is not JSON");
                throw new Failure(400, o);
            }
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        return new Call(ex.getRequestMethod(), ex.getRequestURI().getRawPath().substring(prefix.length()),
                BackendServer.parseQuery(ex.getRequestURI().getRawQuery()), form, json,
                ex.getRequestHeaders().getFirst("Authorization"),
                "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()),
                ex.getRequestHeaders().getFirst("Accept-Language"));
    }

    /** The language of an Accept-Language value or a locale, else the default. */
    static String language(String value, String otherwise) {
        if (value == null || value.isBlank()) {
            return otherwise;
        }
        return value.split("[-_,;]")[0].trim().toLowerCase(java.util.Locale.ROOT);
    }
}
