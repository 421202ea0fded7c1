/*
 * Stand-in for the symposium server (app_info.symposiumEndPoint; the app's SymposiumAPI), served
 * by the campus backend under /symposium/. Its events, types, categories and registrations come
 * from symposium.json of the data folder (stubs/backend-data/README.md); a login trusts a live
 * AppCrue session of the campus stand-in and gives an authtoken for that user. Written for this
 * project from the app's callers; it imports no app class.
 */
package campus.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Symposium {

    static final String PREFIX = "/symposium/";
    private static final Pattern PATH = Pattern.compile("/symposium/appcrue/v1/(login|events|attendances)(?:/(\\d+))?");
    private static final Set<String> SECTIONS = Set.of("sponsors", "programme", "speakers", "dates");

    private final Campus campus;
    private final JsonObject data;
    private final Map<String, JsonObject> authTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Symposium(Path dataDir, Campus campus) throws IOException {
        this.campus = campus;
        JsonElement json = JsonData.read(dataDir.resolve("symposium.json"), LocalDate.now(campus.zone()), campus.zone());
        this.data = json != null ? json.getAsJsonObject() : new JsonObject();
    }

    BackendServer.Reply route(BackendServer.Req r, String rawQuery) {
        Matcher m = PATH.matcher(r.path());
        if (!m.matches()) {
            throw error(404, "No endpoint " + r.path());
        }
        if (!data.has("clientId") || !JsonData.str(data, "clientId").equals(r.query().get("client_id"))) {
            throw error(403, "Unknown client_id");
        }
        String what = m.group(1);
        String id = m.group(2);
        boolean post = "POST".equals(r.method());
        if (what.equals("login") && post && id == null) {
            return login(r);
        }
        if (post) {
            throw error(405, r.method() + " " + r.path());
        }
        if (what.equals("events")) {
            return id == null ? events(r, rawQuery) : event(r, id);
        }
        if (what.equals("attendances")) {
            JsonObject user = authUser(r, true);
            return id == null ? attendances(r, user) : attendance(r, user, id);
        }
        throw error(404, "No endpoint " + r.path());
    }

    /** POST login {user_id, token}: the token must be a live AppCrue session of that user. */
    private BackendServer.Reply login(BackendServer.Req r) {
        JsonObject user = campus.userOfToken(r.param("token"));
        if (user == null || !String.valueOf(JsonData.num(user, "id", -1)).equals(r.param("user_id"))) {
            throw error(401, "The AppCrue session is not valid");
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder("sym-");
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        authTokens.put(token.toString(), user);
        JsonObject out = new JsonObject();
        out.addProperty("authtoken", token.toString());
        return BackendServer.Reply.json(200, out);
    }

    /** The user of the request's authtoken; without one, null unless required (401). */
    private JsonObject authUser(BackendServer.Req r, boolean required) {
        String token = r.query().get("authtoken");
        if (token == null || token.isEmpty()) {
            if (required) {
                throw error(401, "The request has no authtoken");
            }
            return null;
        }
        JsonObject user = authTokens.get(token);
        if (user == null) {
            throw error(401, "Unknown authtoken");
        }
        return user;
    }

    /** GET events: search in the title, type and category filters, pages of limit from page 1. */
    private BackendServer.Reply events(BackendServer.Req r, String rawQuery) {
        String lang = lang(r);
        String search = r.query().get("search");
        List<String> types = values(rawQuery, "event_type[]");
        List<String> categories = values(rawQuery, "event_category[]");
        int limit = Math.max(1, intParam(r, "limit", 10));
        int page = Math.max(1, intParam(r, "page", 1));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : JsonData.arr(data, "events")) {
            JsonObject event = e.getAsJsonObject();
            String title = String.valueOf(prepare(event.get("title"), r, lang).getAsString()).toLowerCase(Locale.ROOT);
            if ((search == null || search.isEmpty() || title.contains(search.toLowerCase(Locale.ROOT)))
                    && (types.isEmpty() || types.contains(JsonData.str(event, "_type")))
                    && (categories.isEmpty() || categories.contains(JsonData.str(event, "_category")))) {
                found.add(event);
            }
        }
        JsonArray events = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
            JsonObject summary = new JsonObject();
            for (String key : List.of("id", "title", "image", "place", "opening_date", "closing_date", "timezone")) {
                summary.add(key, found.get(i).get(key));
            }
            events.add(prepare(summary, r, lang));
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", 200);
        out.add("events", events);
        out.add("event_categories_found", prepare(JsonData.arr(data, "eventCategories"), r, lang));
        out.add("event_types_found", prepare(JsonData.arr(data, "eventTypes"), r, lang));
        out.addProperty("total", found.size());
        return BackendServer.Reply.json(200, out);
    }

    /** GET events/{id}: the event in full, with the sections "data" names. */
    private BackendServer.Reply event(BackendServer.Req r, String id) {
        authUser(r, false);
        JsonArray events = new JsonArray();
        events.add(details(r, eventById(id), r.query().get("data")));
        JsonObject out = new JsonObject();
        out.addProperty("status", 200);
        out.add("events", events);
        out.addProperty("total", 1);
        return BackendServer.Reply.json(200, out);
    }

    /** GET attendances: the user's registrations, newest first as stored, in pages. */
    private BackendServer.Reply attendances(BackendServer.Req r, JsonObject user) {
        String lang = lang(r);
        List<JsonObject> mine = registrations(user);
        int limit = Math.max(1, intParam(r, "limit", 10));
        int page = Math.max(1, intParam(r, "page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(mine.size(), page * limit); i++) {
            JsonObject registration = mine.get(i);
            JsonObject event = eventById(JsonData.str(registration, "_event"));
            JsonObject item = new JsonObject();
            item.add("id", registration.get("id"));
            item.add("event_title", event.get("title"));
            item.add("event_image", event.get("image"));
            item.add("confirm", registration.get("confirm"));
            item.add("canceled", registration.get("canceled"));
            item.add("created_timestamp", registration.get("created_timestamp"));
            list.add(prepare(item, r, lang));
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", 200);
        out.add("attendances", list);
        out.addProperty("total", mine.size());
        return BackendServer.Reply.json(200, out);
    }

    /** GET attendances/{id}: one of the user's registrations with its event, ticket and user. */
    private BackendServer.Reply attendance(BackendServer.Req r, JsonObject user, String id) {
        for (JsonObject registration : registrations(user)) {
            if (id.equals(JsonData.str(registration, "id"))) {
                JsonObject person = new JsonObject();
                person.add("name", user.get("firstName"));
                person.add("surname", user.get("lastName"));
                person.add("email", user.get("email"));
                JsonObject out = new JsonObject();
                out.add("event", details(r, eventById(JsonData.str(registration, "_event")), String.join(",", SECTIONS)));
                out.add("registration", prepare(registration.get("_registration"), r, lang(r)));
                out.add("user", person);
                return BackendServer.Reply.json(200, out);
            }
        }
        throw error(404, "No registration " + id + " of this user");
    }

    private List<JsonObject> registrations(JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : JsonData.arr(data, "attendances")) {
            if (JsonData.num(e.getAsJsonObject(), "_user", -1) == JsonData.num(user, "id", -2)) {
                mine.add(e.getAsJsonObject());
            }
        }
        return mine;
    }

    private JsonObject eventById(String id) {
        for (JsonElement e : JsonData.arr(data, "events")) {
            if (id != null && id.equals(JsonData.str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        throw error(404, "No event " + id);
    }

    /** The event as sent, without the sections the "data" list leaves out. */
    private JsonElement details(BackendServer.Req r, JsonObject event, String include) {
        List<String> wanted = include == null ? List.of() : List.of(include.split(","));
        JsonObject copy = event.deepCopy();
        for (String section : SECTIONS) {
            if (!wanted.contains(section)) {
                copy.remove(section);
            }
        }
        return prepare(copy, r, lang(r));
    }

    private JsonElement prepare(JsonElement e, BackendServer.Req r, String lang) {
        return JsonData.prepare(e, lang, "es", r.base());
    }

    private static String lang(BackendServer.Req r) {
        String lang = r.query().get("lang");
        return lang == null || lang.isEmpty() ? "es" : lang;
    }

    private static int intParam(BackendServer.Req r, String name, int otherwise) {
        try {
            return Integer.parseInt(r.query().get(name));
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** Every value of a repeated query key (event_type[]=1&event_type[]=2). */
    private static List<String> values(String rawQuery, String key) {
        List<String> out = new ArrayList<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && key.equals(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8))) {
                    out.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return out;
    }

    /** The server refuses with its message (SymBaseResponse.message). */
    private static BackendServer.HttpError error(int status, String message) {
        return new BackendServer.HttpError(status, "symposium", message);
    }
}
