/*
 * Stand-in backend (see Modules): the Salto key server under /salto (the URL of the TUI card's
 * access use). Paths are those of the app's ApiSalto; the user is the one of the Seldatro service
 * token (Bearer). It hands out each user's mobile key from modules/salto.json, issues a new one
 * on reload (a new random key valid for keyDays) and keeps the audit trails the app sends.
 */
package campus.backend;

import static campus.backend.JsonData.arr;
import static campus.backend.JsonData.num;
import static campus.backend.JsonData.str;

import campus.backend.BackendServer.Reply;
import campus.backend.Modules.Call;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class Salto implements Modules.Server {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    private final Campus campus;
    private final Seldatro seldatro;
    private final JsonObject data;
    /** Keys issued on reload, per user; they replace the data's. */
    private final Map<String, JsonObject> reloaded = new HashMap<>();
    /** The audit trails the app sent, per user, in order. */
    private final Map<String, JsonArray> audits = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Salto(Campus campus, Seldatro seldatro, JsonObject data) {
        this.campus = campus;
        this.seldatro = seldatro;
        this.data = data;
    }

    @Override
    public Reply route(Call c) {
        String path = c.path();
        if ("GET".equals(c.method()) && path.matches("/salto/api/v2/getBinaryData/?")) {
            return Reply.json(200, key(seldatro.user(c)));
        }
        if ("GET".equals(c.method()) && path.matches("/salto/api/v2/reloadBinaryData/?")) {
            return Reply.json(200, reload(seldatro.user(c)));
        }
        if ("POST".equals(c.method()) && path.matches("/salto/api/v2/auditLock/?")) {
            String username = seldatro.user(c);
            if (c.json() == null || !c.json().isJsonArray()) {
                throw Seldatro.error(400, "BadRequestException", "The audit trail is a list");
            }
            audits.computeIfAbsent(username, u -> new JsonArray()).addAll(c.json().getAsJsonArray());
            return new Reply(200, "application/json; charset=utf-8", new byte[0], null);
        }
        throw Seldatro.error(404, "NotFoundException", "No endpoint " + c.method() + " " + path);
    }

    /** The user's current key: the last one reloaded, else the data's; 404 when the user has none. */
    private JsonObject key(String username) {
        if (reloaded.containsKey(username)) {
            return reloaded.get(username);
        }
        for (JsonElement e : arr(data, "keys")) {
            if (e.isJsonObject() && username.equals(str(e.getAsJsonObject(), "_user"))) {
                return JsonData.prepare(e, campus.defaultLocale(), campus.defaultLocale(), "").getAsJsonObject();
            }
        }
        throw Seldatro.error(404, "KeyNotFoundException", "This user has no Salto key");
    }

    /** A new key for the user (only one who has a key may reload it), valid for keyDays from now. */
    private JsonObject reload(String username) {
        JsonObject key = key(username).deepCopy();
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        key.addProperty("binaryData", Base64.getEncoder().encodeToString(bytes));
        key.addProperty("endDate", ZonedDateTime.now(campus.zone()).plusDays(num(data, "keyDays", 30)).format(DATE));
        reloaded.put(username, key);
        return key;
    }
}
