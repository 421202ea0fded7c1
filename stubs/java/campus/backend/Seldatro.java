/*
 * Stand-in backend (see Modules): the Seldatro/TUI server under /seldatro (the app's urlSeldatro).
 * Paths are those of the app's ApiSeldatro, relative to the server's URL; card images are files
 * of the data folder, sent as base64. A session starts from
 * the app's own token (an access token or university token of the main backend); the service
 * token it gives (Bearer) also signs the user in at the attendance and Salto servers. Errors carry
 * {tipo, mensaje} as the app's ErrorResponse reads them. Data: modules/seldatro.json.
 */
package campus.backend;

import static campus.backend.JsonData.arr;
import static campus.backend.JsonData.num;
import static campus.backend.JsonData.str;

import campus.backend.BackendServer.Reply;
import campus.backend.Modules.Call;
import campus.backend.Modules.Failure;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Seldatro implements Modules.Server {

    private static final Pattern OTP = Pattern.compile("/tui/api/v1/cards/(\\d+)/otp/?");
    private static final String EXCEPTIONS = "es.seldatro.backend.security.";

    private final Campus campus;
    private final JsonObject data;
    private final Map<String, Grant> serviceTokens = new HashMap<>();
    private final Map<String, Grant> refreshTokens = new HashMap<>();
    /** The device the app last reported at a renewal, per user. */
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** A token's user and its end (epoch milliseconds). */
    private record Grant(String username, long expires) {
    }

    private final Path dataDir;

    Seldatro(Campus campus, Path dataDir, JsonObject data) {
        this.campus = campus;
        this.dataDir = dataDir;
        this.data = data;
    }

    @Override
    public Reply route(Call c) {
        String path = c.path();
        if ("POST".equals(c.method()) && path.matches("/tui/api/v1/login/?")) {
            return login(c);
        }
        if ("POST".equals(c.method()) && path.matches("/tui/api/v1/refresh/?")) {
            return refresh(c);
        }
        if ("POST".equals(c.method()) && path.matches("/tui/api/v1/renewal/?")) {
            return renewal(c);
        }
        if ("GET".equals(c.method()) && path.matches("/tui/api/v1/cards/?")) {
            return cards(c);
        }
        Matcher m = OTP.matcher(path);
        if ("GET".equals(c.method()) && m.matches()) {
            return otp(c, m.group(1));
        }
        throw error(404, "NotFoundException", "No endpoint " + c.method() + " " + path);
    }

    /** The {tipo, mensaje} error the Seldatro family of servers answers with. */
    static Failure error(int status, String tipo, String mensaje) {
        JsonObject o = new JsonObject();
        o.addProperty("tipo", tipo.contains(".") ? tipo : EXCEPTIONS + tipo);
        o.addProperty("mensaje", mensaje);
        return new Failure(status, o);
    }

    /**
     * The user of the request's service token (Authorization: Bearer): 401 with an authentication
     * type when it is missing or unknown, with an expiration type when it has expired.
     */
    String user(Call c) {
        String auth = c.authorization();
        String token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
        Grant grant = token == null ? null : serviceTokens.get(token);
        if (grant == null) {
            throw error(401, "JwtAuthenticationException", "No valid service token");
        }
        if (grant.expires < System.currentTimeMillis()) {
            throw error(401, "JwtExpirationException", "The service token has expired");
        }
        return grant.username;
    }

    // ---------------------------------------------------------------- session

    private Reply login(Call c) {
        String username = campus.usernameOf(c.param("token"));
        if (username == null) {
            throw error(401, "LoginException", "The application token is not valid");
        }
        return Reply.json(200, tokens(username));
    }

    private Reply refresh(Call c) {
        String token = c.param("token");
        Grant grant = token == null ? null : refreshTokens.remove(token);
        if (grant == null || grant.expires < System.currentTimeMillis()) {
            throw error(401, "JwtAuthenticationException", "The refresh token is not valid");
        }
        return Reply.json(200, tokens(grant.username));
    }

    private JsonObject tokens(String username) {
        long now = System.currentTimeMillis();
        String token = newToken();
        String refresh = newToken();
        serviceTokens.put(token, new Grant(username, now + 1000 * num(data, "serviceTokenSeconds", 900)));
        refreshTokens.put(refresh, new Grant(username, now + 1000 * num(data, "refreshTokenSeconds", 86400)));
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("refreshToken", refresh);
        return o;
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    // ---------------------------------------------------------------- cards

    /** The user's cards as stored in data (the "_user" of each), in data order. */
    private JsonArray cardsOf(String username) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(data, "cards")) {
            if (e.isJsonObject() && username.equals(str(e.getAsJsonObject(), "_user"))) {
                out.add(e);
            }
        }
        return out;
    }

    /**
     * The validity the device must give its cards from now: validityDays from the start of this
     * minute while the user has cards and the device is acceptable, else DELETE (no card, or a
     * rooted device when the data refuses them).
     */
    private JsonObject validity(String username, JsonObject device) {
        long now = System.currentTimeMillis() / 60000 * 60000;
        boolean refused = device != null && device.has("root") && device.get("root").getAsBoolean()
                && data.has("refuseRootedDevices") && data.get("refuseRootedDevices").getAsBoolean();
        JsonObject v = new JsonObject();
        v.addProperty("validFrom", now);
        v.addProperty("validTo", now + 86400000L * num(data, "validityDays", 7));
        v.addProperty("action", cardsOf(username).size() == 0 || refused ? "DELETE" : "NONE");
        return v;
    }

    /** The user's cards with their images (base64 of the data folder's files), validity, terminal and HCE setup. */
    private Reply cards(Call c) {
        String username = user(c);
        JsonArray cards = cardsOf(username);
        if (cards.size() == 0) {
            throw error(404, "CardNotFoundException", "This user has no virtual card");
        }
        String locale = Modules.language(c.acceptLanguage(), campus.defaultLocale());
        JsonArray out = new JsonArray();
        for (JsonElement e : cards) {
            JsonObject card = JsonData.prepare(e, locale, campus.defaultLocale(), c.base()).getAsJsonObject();
            JsonObject images = new JsonObject();
            for (Map.Entry<String, JsonElement> image : JsonData.obj(e.getAsJsonObject(), "_images").entrySet()) {
                images.addProperty(image.getKey(), base64(image.getValue().getAsString()));
            }
            card.add("images", images);
            out.add(card);
        }
        JsonObject o = new JsonObject();
        o.add("cards", out);
        o.add("validity", validity(username, devices.get(username)));
        o.addProperty("terminalId", str(data, "terminalIdPrefix") + campus.userRecord(username).get("id").getAsString());
        o.add("hceConfig", JsonData.obj(data, "hceConfig"));
        return Reply.json(200, o);
    }

    private String base64(String file) {
        Path path = dataDir.resolve(file);
        try {
            return Base64.getEncoder().encodeToString(Files.readAllBytes(path));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Renewal: keeps the device the app reports and answers the validity its cards get now. */
    private Reply renewal(Call c) {
        String username = user(c);
        JsonObject device = JsonData.obj(c.body(), "device");
        devices.put(username, device);
        return Reply.json(200, validity(username, device));
    }

    /** A one-time code of one of the user's cards, good for otpSeconds. */
    private Reply otp(Call c, String cardId) {
        String username = user(c);
        boolean own = false;
        for (JsonElement e : cardsOf(username)) {
            own |= cardId.equals(str(e.getAsJsonObject(), "id"));
        }
        if (!own) {
            throw error(404, "CardNotFoundException", "The card " + cardId + " is not this user's");
        }
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("code", String.format("%08d", random.nextInt(100_000_000)));
        o.addProperty("validFrom", now);
        o.addProperty("validTo", now + 1000 * num(data, "otpSeconds", 60));
        return Reply.json(200, o);
    }
}
