/*
 * Stand-in backend (see Modules): the SIGMA server under /sigma (the app's sigmaUrl). The sigma
 * library posts a form to {sigmaUrl}/sigdroid: the field "service" names the operation, its other
 * fields are the operation's; the query carries the library's defaults (idioma, ...), the server
 * key ("key") and, for a host app, pocket_id (the user's id) and pocket_token (the user's access
 * token of the main backend). Surveys (encuestas) and academic records (samov) come from
 * modules/sigma.json; answers, finished surveys and surveys of a wrong teacher are kept per user.
 * Errors: status + {error, message}.
 */
package campus.backend;

import static campus.backend.JsonData.arr;
import static campus.backend.JsonData.obj;
import static campus.backend.JsonData.str;

import campus.backend.BackendServer.Reply;
import campus.backend.Modules.Call;
import campus.backend.Modules.Failure;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Sigma implements Modules.Server {

    private final Campus campus;
    private final JsonObject data;
    /** Per user: the answers last sent for each survey (by its id), the finished ones and those of a wrong teacher. */
    private final Map<String, Map<String, JsonObject>> answers = new HashMap<>();
    private final Map<String, Set<String>> finished = new HashMap<>();
    private final Map<String, Set<String>> wrongTeacher = new HashMap<>();

    Sigma(Campus campus, JsonObject data) {
        this.campus = campus;
        this.data = data;
    }

    private static Failure error(int status, String error, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("message", message);
        return new Failure(status, o);
    }

    @Override
    public Reply route(Call c) {
        if (!c.path().matches("/sigdroid/?")) {
            throw error(404, "not_found", "No endpoint " + c.path());
        }
        if (!"POST".equals(c.method())) {
            throw error(405, "method_not_allowed", c.method() + " " + c.path());
        }
        String key = str(data, "serverKey");
        if (key == null || !key.equals(c.query().get("key"))) {
            throw error(403, "invalid_key", "The server key is not this server's");
        }
        String username = campus.usernameOf(c.query().get("pocket_token"));
        if (username == null) {
            throw error(401, "invalid_token", "The user's token is not valid");
        }
        if (!campus.userRecord(username).get("id").getAsString().equals(c.query().get("pocket_id"))) {
            throw error(403, "wrong_user", "The user id is not the token's user");
        }
        String locale = Modules.language(c.query().get("idioma"), campus.defaultLocale());
        String service = String.valueOf(c.param("service"));
        return switch (service) {
            case "obtenerListaEncuestasEnwes" -> Reply.json(200, surveyList(username, locale, c));
            case "obtenerEncuestaCompletaEnwes" -> Reply.json(200, surveyDetail(username, c, locale));
            case "responderEncuestaEnwes" -> answer(username, c);
            case "grabarProfesorIncorrectoEnwes" -> wrongTeacher(username, c);
            case "obtenerCalificacionesEnwes" -> Reply.json(200, records(username, locale, c));
            default -> throw error(400, "unknown_service", "No service " + service);
        };
    }

    // ---------------------------------------------------------------- surveys

    /** The survey's id: subject, teacher and group. */
    private static String id(JsonObject idEncuesta) {
        return str(idEncuesta, "codAsignatura") + "|" + str(idEncuesta, "codProfesor") + "|" + str(idEncuesta, "codGrupo");
    }

    /** The surveys the user has to answer: those of the user's groups, not finished, not of a wrong teacher. */
    private JsonArray surveyList(String username, String locale, Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject s : surveysOf(username)) {
            String id = id(obj(s, "idEncuesta"));
            if (!set(finished, username).contains(id) && !set(wrongTeacher, username).contains(id)) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"idEncuesta", "cuestionarioId", "version", "titulo", "subtitulo1"}) {
                    row.add(k, s.get(k));
                }
                out.add(JsonData.prepare(row, locale, campus.defaultLocale(), c.base()));
            }
        }
        return out;
    }

    private List<JsonObject> surveysOf(String username) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(data, "surveys")) {
            if (e.isJsonObject() && JsonData.contains(arr(e.getAsJsonObject(), "_students"), username)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The user's survey named by the JSON of its id (a field holding an id, or a header or a whole survey). */
    private JsonObject survey(String username, String json) {
        JsonObject given = parse(json);
        JsonObject idEncuesta = given.has("idEncuesta") ? obj(given, "idEncuesta") : given;
        for (JsonObject s : surveysOf(username)) {
            if (id(obj(s, "idEncuesta")).equals(id(idEncuesta))) {
                return s;
            }
        }
        throw error(404, "unknown_survey", "No survey " + id(idEncuesta) + " for this user");
    }

    private static JsonObject parse(String json) {
        try {
            JsonElement e = JsonParser.parseString(json == null ? "" : json);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw error(400, "bad_request", "The survey is not a JSON object");
    }

    /**
     * The whole survey of (idEncuesta, ccCuestionario = its questionnaire, cuestionarioId = its
     * version), with the answers the user last sent.
     */
    private JsonObject surveyDetail(String username, Call c, String locale) {
        JsonObject s = survey(username, c.param("idEncuesta"));
        if (!String.valueOf(str(s, "cuestionarioId")).equals(c.param("ccCuestionario"))
                || !String.valueOf(str(s, "version")).equals(c.param("cuestionarioId"))) {
            throw error(404, "unknown_questionnaire", "The survey has another questionnaire or version");
        }
        JsonObject out = JsonData.prepare(s, locale, campus.defaultLocale(), c.base()).getAsJsonObject();
        JsonObject sent = answers.computeIfAbsent(username, u -> new HashMap<>()).get(id(obj(s, "idEncuesta")));
        if (sent != null) {
            for (JsonObject p : objects(arr(out, "preguntasLibres"))) {
                JsonObject given = question(sent, "preguntasLibres", str(p, "idPregunta"));
                if (given != null && given.has("respuesta")) {
                    p.add("respuesta", given.get("respuesta"));
                }
            }
            for (JsonObject p : objects(arr(out, "preguntasTest"))) {
                JsonObject given = question(sent, "preguntasTest", str(p, "idPregunta"));
                for (JsonObject r : objects(arr(p, "respuestas"))) {
                    r.addProperty("selected", given != null && selected(given, str(r, "idRespuesta")));
                }
            }
        }
        return out;
    }

    private static JsonObject question(JsonObject survey, String list, String idPregunta) {
        for (JsonObject p : objects(arr(survey, list))) {
            if (String.valueOf(idPregunta).equals(str(p, "idPregunta"))) {
                return p;
            }
        }
        return null;
    }

    private static boolean selected(JsonObject question, String idRespuesta) {
        for (JsonObject r : objects(arr(question, "respuestas"))) {
            if (String.valueOf(idRespuesta).equals(str(r, "idRespuesta")) && r.has("selected") && r.get("selected").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the answers sent; with finalizado=true every mandatory question must be answered (422
     * otherwise) and the survey leaves the user's list.
     */
    private Reply answer(String username, Call c) {
        JsonObject sent = parse(c.param("encuesta"));
        JsonObject s = survey(username, c.param("encuesta"));
        String id = id(obj(s, "idEncuesta"));
        if (set(finished, username).contains(id)) {
            throw error(422, "already_finished", "This survey was already finished");
        }
        if (Boolean.parseBoolean(c.param("finalizado"))) {
            for (String list : new String[]{"preguntasLibres", "preguntasTest"}) {
                for (JsonObject p : objects(arr(s, list))) {
                    JsonObject given = question(sent, list, str(p, "idPregunta"));
                    boolean answered = given != null && (list.equals("preguntasLibres")
                            ? str(given, "respuesta") != null && !str(given, "respuesta").isBlank()
                            : objects(arr(given, "respuestas")).stream().anyMatch(r -> r.has("selected") && r.get("selected").getAsBoolean()));
                    if (p.has("obligatoria") && p.get("obligatoria").getAsBoolean() && !answered) {
                        throw error(422, "unanswered", "The question " + str(p, "idPregunta") + " must be answered");
                    }
                }
            }
            set(finished, username).add(id);
        }
        answers.computeIfAbsent(username, u -> new HashMap<>()).put(id, sent);
        return Reply.json(200, new JsonObject());
    }

    /** The user says the survey's teacher is not theirs: it leaves the user's list. */
    private Reply wrongTeacher(String username, Call c) {
        JsonObject s = survey(username, c.param("encuesta"));
        set(wrongTeacher, username).add(id(obj(s, "idEncuesta")));
        return Reply.json(200, new JsonObject());
    }

    // ---------------------------------------------------------------- academic records

    /** The user's records (Expediente); the marks' dates are epoch seconds in data and milliseconds here. */
    private JsonArray records(String username, String locale, Call c) {
        JsonArray out = JsonData.prepare(arr(obj(data, "records"), username), locale, campus.defaultLocale(), c.base())
                .getAsJsonArray();
        for (JsonObject record : objects(out)) {
            for (JsonObject mark : objects(arr(record, "calificaciones"))) {
                for (String k : new String[]{"time", "timeRevision"}) {
                    if (mark.has(k)) {
                        mark.addProperty(k, mark.get(k).getAsLong() * 1000);
                    }
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private static Set<String> set(Map<String, Set<String>> sets, String username) {
        return sets.computeIfAbsent(username, u -> new HashSet<>());
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }
}
