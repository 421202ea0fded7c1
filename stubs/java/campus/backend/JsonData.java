/*
 * Stand-in backend (see BackendServer): reading the data folder's JSON files and turning a stored
 * item into the JSON that one answer carries. Written for this project; no vendor code.
 *
 * Conventions of the data folder (stubs/backend-data/README.md):
 *  - keys starting with "_" are the server's own (owner, roles, password, ...), never sent;
 *  - an object whose keys all start with "@" is a text per locale ({"@es": "...", "@en": "..."}),
 *    sent as the text of the request's locale (else the default locale, else the first one);
 *  - "{base}" inside a text becomes this server's own address (images, pages it serves);
 *  - a text "$date:<days>d [HH:mm][|format]" is a date relative to the day the server started:
 *    epoch seconds (no format), "|s" the same as a string, or any DateTimeFormatter pattern.
 */
package campus.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class JsonData {

    private static final Pattern DATE = Pattern.compile("\\$date:([+-]?\\d+)d(?:\\s+(\\d{1,2}:\\d{2}))?(?:\\|(.+))?");

    private JsonData() {
    }

    /** The file's JSON with its relative dates resolved, or null when the file is absent. */
    static JsonElement read(Path file, LocalDate today, ZoneId zone) throws IOException {
        if (!Files.isRegularFile(file)) {
            return null;
        }
        JsonElement json = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8));
        return resolveDates(json, today, zone);
    }

    private static JsonElement resolveDates(JsonElement e, LocalDate today, ZoneId zone) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                m.setValue(resolveDates(m.getValue(), today, zone));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolveDates(a.get(i), today, zone));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = DATE.matcher(e.getAsString());
            if (m.matches()) {
                LocalTime time = m.group(2) == null ? LocalTime.MIDNIGHT : LocalTime.parse(m.group(2).length() == 4 ? "0" + m.group(2) : m.group(2));
                ZonedDateTime at = today.plusDays(Long.parseLong(m.group(1))).atTime(time).atZone(zone);
                String format = m.group(3);
                if (format == null) {
                    return new JsonPrimitive(at.toEpochSecond());
                }
                return new JsonPrimitive("s".equals(format) ? String.valueOf(at.toEpochSecond()) : at.format(DateTimeFormatter.ofPattern(format)));
            }
        }
        return e;
    }

    /** A copy of the item as it is sent: "_" keys left out, texts in the locale, "{base}" filled. */
    static JsonElement prepare(JsonElement e, String locale, String defaultLocale, String base) {
        if (e == null || e.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (isLocalized(o)) {
                JsonElement text = o.has("@" + locale) ? o.get("@" + locale)
                        : o.has("@" + defaultLocale) ? o.get("@" + defaultLocale) : o.entrySet().iterator().next().getValue();
                return prepare(text, locale, defaultLocale, base);
            }
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> m : o.entrySet()) {
                if (!m.getKey().startsWith("_")) {
                    out.add(m.getKey(), prepare(m.getValue(), locale, defaultLocale, base));
                }
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(prepare(item, locale, defaultLocale, base));
            }
            return out;
        }
        if (e.getAsJsonPrimitive().isString() && e.getAsString().contains("{base}")) {
            return new JsonPrimitive(e.getAsString().replace("{base}", base));
        }
        return e;
    }

    private static boolean isLocalized(JsonObject o) {
        if (o.size() == 0) {
            return false;
        }
        for (String key : o.keySet()) {
            if (!key.startsWith("@")) {
                return false;
            }
        }
        return true;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /** The first of the keys that the object has as a text or number, read as a string. */
    static String firstStr(JsonObject o, String... keys) {
        for (String key : keys) {
            String s = str(o, key);
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    static long num(JsonObject o, String key, long otherwise) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) {
            return otherwise;
        }
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (e.isJsonPrimitive() && e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
