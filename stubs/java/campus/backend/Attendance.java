/*
 * Stand-in backend (see Modules): the attendance server under /attendance (the app's
 * "assistance" URL). Paths are those of the app's ApiAsistencia; the user is the one of the
 * Seldatro service token (Bearer). From modules/attendance.json: the parameters, the privacy
 * text, who organises, the topics (subjects) with their organisers, attendees and calendars, and
 * events already open. Members, privacy acceptances, topics added or edited, events opened,
 * closed and reopened and the sign-ups are kept in memory. An event takes sign-ups from its
 * opening until an organiser closes it or its time is up (opening + attendance.expiration.minutes,
 * or reopening + attendance.reopened.minutes); its closingTime is sent once it is closed; its code
 * is six digits. Dates as the app sends them
 * (yyyy-MM-dd'T'HH:mm:ssZ); errors {tipo, mensaje}.
 */
package campus.backend;

import static campus.backend.JsonData.arr;
import static campus.backend.JsonData.num;
import static campus.backend.JsonData.obj;
import static campus.backend.JsonData.str;

import campus.backend.BackendServer.Reply;
import campus.backend.Modules.Call;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Attendance implements Modules.Server {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    private static final Pattern WITH_ID = Pattern.compile("/(getEvent|signUp|closeEvent|reopenEvent|getAttendances)/([^/]+)/?");

    private final Campus campus;
    private final Seldatro seldatro;
    private final JsonObject data;
    private final Set<String> members = new HashSet<>();
    private final Map<String, String> acceptances = new HashMap<>();
    /** Topics by id: those of data, then those added; "_organisers", "_attendees" as in data. */
    private final Map<String, JsonObject> topics = new LinkedHashMap<>();
    /** Events by id, with "_topic", "_opened", "_closes" (epoch seconds) and "_attendances". */
    private final Map<String, JsonObject> events = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    Attendance(Campus campus, Seldatro seldatro, JsonObject data) {
        this.campus = campus;
        this.seldatro = seldatro;
        this.data = data;
        for (JsonElement e : arr(data, "topics")) {
            topics.put(str(e.getAsJsonObject(), "topicId"), e.getAsJsonObject().deepCopy());
        }
        long now = now();
        for (JsonElement e : arr(data, "events")) {
            JsonObject event = e.getAsJsonObject().deepCopy();
            long opened = now - 60 * num(event, "_openedMinutesAgo", 0);
            event.addProperty("_opened", opened);
            event.addProperty("_closes", opened + 60 * minutes("attendance.expiration.minutes", 15));
            event.add("_attendances", new JsonArray());
            events.put(str(event, "eventId"), event);
        }
    }

    @Override
    public Reply route(Call c) {
        String username = seldatro.user(c);
        String verb = c.method();
        Matcher m = WITH_ID.matcher(c.path());
        if (m.matches()) {
            String id = m.group(2);
            switch (verb + " " + m.group(1)) {
                case "GET getEvent": return ok(eventOut(findEvent(id, Boolean.parseBoolean(c.query().get("isCode"))), c));
                case "POST signUp": return ok(signUp(username, event(id), c));
                case "PATCH closeEvent": return ok(close(username, event(id), c));
                case "PATCH reopenEvent": return ok(reopen(username, event(id), c));
                case "GET getAttendances": return ok(attendances(username, event(id)));
                default: break;
            }
        }
        switch (verb + " " + c.path().replaceAll("/$", "")) {
            case "POST /addMember":
                members.add(username);
                return ok(member(username));
            case "GET /getParams": return ok(params(username));
            case "GET /getPrivacy": return ok(JsonData.prepare(obj(data, "privacy"), locale(c), campus.defaultLocale(), c.base()));
            case "POST /addAcceptance":
                acceptances.put(username, str(c.body(), "moment"));
                return new Reply(200, "application/json; charset=utf-8", new byte[0], null);
            case "GET /getTopics": return ok(topicsOf(username, c));
            case "POST /addTopic": return ok(addTopic(username, c));
            case "POST /setTopics": return ok(setTopics(username, c));
            case "POST /openEvent": return ok(open(username, c));
            default: throw Seldatro.error(404, "NotFoundException", "No endpoint " + verb + " " + c.path());
        }
    }

    private static Reply ok(JsonElement json) {
        return Reply.json(200, json);
    }

    private String locale(Call c) {
        return Modules.language(c.acceptLanguage(), campus.defaultLocale());
    }

    private long now() {
        return System.currentTimeMillis() / 1000;
    }

    private String date(long epochSecond) {
        return ZonedDateTime.ofInstant(java.time.Instant.ofEpochSecond(epochSecond), campus.zone()).format(DATE);
    }

    private long minutes(String param, long otherwise) {
        return num(obj(data, "params"), param, otherwise);
    }

    // ---------------------------------------------------------------- member, parameters, privacy

    /** ORGANISER for the users data names as organisers, else ATTENDEE; with the user's name. */
    private JsonObject member(String username) {
        JsonObject o = new JsonObject();
        o.addProperty("role", JsonData.contains(arr(data, "organisers"), username) ? "ORGANISER" : "ATTENDEE");
        o.add("member", memberOf(username));
        return o;
    }

    private JsonObject memberOf(String username) {
        JsonObject user = campus.userRecord(username);
        JsonObject o = new JsonObject();
        o.addProperty("name", str(user, "firstName"));
        o.addProperty("surname", str(user, "lastName"));
        o.addProperty("email", str(user, "email"));
        return o;
    }

    /** The data's parameters; needPrivacyAcceptance is true while privacy is required and the user has not accepted it. */
    private JsonObject params(String username) {
        if (!members.contains(username)) {
            throw Seldatro.error(403, "MemberNotFoundException", "The user is not a member yet");
        }
        JsonObject o = obj(data, "params").deepCopy();
        boolean required = data.has("privacyRequired") && data.get("privacyRequired").getAsBoolean();
        o.addProperty("needPrivacyAcceptance", String.valueOf(required && !acceptances.containsKey(username)));
        return o;
    }

    // ---------------------------------------------------------------- topics

    private boolean organises(String username, JsonObject topic) {
        return JsonData.contains(arr(topic, "_organisers"), username);
    }

    private JsonArray topicsOf(String username, Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject topic : topics.values()) {
            if (organises(username, topic)) {
                out.add(topicOut(topic, c));
            }
        }
        return out;
    }

    private JsonObject topicOut(JsonObject topic, Call c) {
        JsonObject o = JsonData.prepare(topic, locale(c), campus.defaultLocale(), c.base()).getAsJsonObject();
        String organiser = arr(topic, "_organisers").size() > 0 ? arr(topic, "_organisers").get(0).getAsString() : null;
        if (organiser != null) {
            o.add("member", memberOf(organiser));
        }
        return o;
    }

    /** A topic of the user's own (CUSTOM), when the parameters let users add them. */
    private JsonObject addTopic(String username, Call c) {
        if (!"true".equals(str(obj(data, "params"), "attendance.topic.custom.enabled"))) {
            throw Seldatro.error(403, "ForbiddenException", "Topics cannot be added here");
        }
        JsonObject body = c.body();
        JsonObject topic = new JsonObject();
        topic.addProperty("topicId", "T" + (topics.size() + 1));
        topic.addProperty("name", str(body, "name"));
        topic.addProperty("info", str(body, "info"));
        topic.addProperty("type", "CUSTOM");
        topic.add("editTime", body.get("editTime"));
        topic.add("calendar", obj(body, "calendar"));
        JsonArray organisers = new JsonArray();
        organisers.add(username);
        topic.add("_organisers", organisers);
        topics.put(str(topic, "topicId"), topic);
        return topicOut(topic, c);
    }

    /** New calendars of the user's topics; answers all of the user's topics. */
    private JsonArray setTopics(String username, Call c) {
        if (c.json() == null || !c.json().isJsonArray()) {
            throw Seldatro.error(400, "BadRequestException", "The topics are a list");
        }
        for (JsonElement e : c.json().getAsJsonArray()) {
            JsonObject topic = topics.get(str(e.getAsJsonObject(), "topicId"));
            if (topic == null || !organises(username, topic)) {
                throw Seldatro.error(404, "TopicNotFoundException", "No topic " + str(e.getAsJsonObject(), "topicId") + " of this user");
            }
            topic.add("calendar", obj(e.getAsJsonObject(), "calendar"));
            topic.add("editTime", e.getAsJsonObject().get("editTime"));
        }
        return topicsOf(username, c);
    }

    // ---------------------------------------------------------------- events

    private JsonObject event(String id) {
        JsonObject event = events.get(id);
        if (event == null) {
            throw Seldatro.error(404, "EventNotFoundException", "No event " + id);
        }
        return event;
    }

    /** By id, or by code: the open event with the code, else the last one that had it. */
    private JsonObject findEvent(String idOrCode, boolean isCode) {
        if (!isCode) {
            return event(idOrCode);
        }
        JsonObject found = null;
        for (JsonObject event : events.values()) {
            if (idOrCode.equals(str(event, "code")) && (found == null || !isOpen(found))) {
                found = event;
            }
        }
        if (found == null) {
            throw Seldatro.error(404, "EventNotFoundException", "No event with the code " + idOrCode);
        }
        return found;
    }

    /** Open: not closed by an organiser and before its scheduled close. */
    private boolean isOpen(JsonObject event) {
        return !event.has("_closed") && num(event, "_closes", 0) > now();
    }

    private JsonObject eventOut(JsonObject event, Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("eventId", str(event, "eventId"));
        o.addProperty("code", str(event, "code"));
        JsonObject topic = topics.get(str(event, "_topic"));
        if (topic != null) {
            o.add("topic", topicOut(topic, c));
        }
        for (String k : new String[]{"eventType", "startTime", "endTime", "info", "eventNote"}) {
            if (event.has(k)) {
                o.add(k, event.get(k));
            }
        }
        o.addProperty("openingTime", date(num(event, "_opened", 0)));
        if (event.has("_reopened")) {
            o.addProperty("reopeningTime", date(num(event, "_reopened", 0)));
        }
        if (!isOpen(event)) {
            o.addProperty("closingTime", date(event.has("_closed") ? num(event, "_closed", 0) : num(event, "_closes", 0)));
        }
        o.addProperty("attendancesCount", arr(event, "_attendances").size());
        return o;
    }

    /** Opens an event of one of the user's topics, with a new code, from now for the expiration minutes. */
    private JsonObject open(String username, Call c) {
        JsonObject body = c.body();
        JsonObject topic = topics.get(str(body, "topicId"));
        if (topic == null || !organises(username, topic)) {
            throw Seldatro.error(403, "ForbiddenException", "Only the topic's organisers open its events");
        }
        JsonObject event = new JsonObject();
        event.addProperty("eventId", "E" + (events.size() + 1));
        String code;
        do {
            code = String.format("%06d", random.nextInt(1_000_000));
        } while (codeTaken(code));
        event.addProperty("code", code);
        event.addProperty("_topic", str(topic, "topicId"));
        event.addProperty("_organiser", username);
        for (String k : new String[]{"eventType", "startTime", "endTime", "info", "eventNote"}) {
            if (body.has(k)) {
                event.add(k, body.get(k));
            }
        }
        event.addProperty("_opened", now());
        event.addProperty("_closes", now() + 60 * minutes("attendance.expiration.minutes", 15));
        event.add("_attendances", new JsonArray());
        events.put(str(event, "eventId"), event);
        JsonObject o = new JsonObject();
        o.add("event", eventOut(event, c));
        return o;
    }

    private boolean codeTaken(String code) {
        for (JsonObject event : events.values()) {
            if (code.equals(str(event, "code")) && isOpen(event)) {
                return true;
            }
        }
        return false;
    }

    private void checkOrganiser(String username, JsonObject event) {
        JsonObject topic = topics.get(str(event, "_topic"));
        if (topic == null || !organises(username, topic)) {
            throw Seldatro.error(403, "ForbiddenException", "Only the event's organisers may do this");
        }
    }

    private JsonObject close(String username, JsonObject event, Call c) {
        checkOrganiser(username, event);
        if (isOpen(event)) {
            event.addProperty("_closed", now());
        }
        return eventOut(event, c);
    }

    /** A closed event takes sign-ups again for attendance.reopened.minutes. */
    private JsonObject reopen(String username, JsonObject event, Call c) {
        checkOrganiser(username, event);
        if (isOpen(event)) {
            throw Seldatro.error(422, "EventOpenException", "The event is still open");
        }
        event.remove("_closed");
        event.addProperty("_reopened", now());
        event.addProperty("_closes", now() + 60 * minutes("attendance.reopened.minutes", 5));
        return eventOut(event, c);
    }

    /**
     * A sign-up: by the user for themselves while the event is open (once), or by an organiser
     * for the attendee whose document the request names (MANUAL).
     */
    private JsonObject signUp(String username, JsonObject event, Call c) {
        if (!isOpen(event)) {
            throw Seldatro.error(422, "EventClosedException", "The event does not take sign-ups now");
        }
        JsonObject body = c.body();
        String attendee = username;
        String role = "ATTENDEE";
        String document = str(body, "document");
        if (document != null && !document.isBlank()) {
            checkOrganiser(username, event);
            attendee = userByDocument(document);
        } else if (username.equals(str(event, "_organiser"))) {
            role = "ORGANISER";
        }
        for (JsonObject a : objects(arr(event, "_attendances"))) {
            if (attendee.equals(str(a, "_user"))) {
                throw Seldatro.error(422, "AttendanceExistsException", "The attendance was already registered");
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("_user", attendee);
        a.add("member", memberOf(attendee));
        a.addProperty("attendanceRole", role);
        for (String k : new String[]{"attendanceType", "mode", "origin", "attendanceNote", "location"}) {
            if (body.has(k)) {
                a.add(k, body.get(k));
            }
        }
        a.addProperty("serverTime", date(now()));
        a.addProperty("inTime", true);
        arr(event, "_attendances").add(a);
        JsonObject o = new JsonObject();
        o.add("event", eventOut(event, c));
        o.add("attendance", JsonData.prepare(a, locale(c), campus.defaultLocale(), c.base()));
        return o;
    }

    private String userByDocument(String document) {
        String username = campus.usernameWithDocument(document);
        if (username == null) {
            throw Seldatro.error(404, "MemberNotFoundException", "No member with the document " + document);
        }
        return username;
    }

    private JsonArray attendances(String username, JsonObject event) {
        checkOrganiser(username, event);
        JsonArray out = new JsonArray();
        for (JsonObject a : objects(arr(event, "_attendances"))) {
            out.add(JsonData.prepare(a, campus.defaultLocale(), campus.defaultLocale(), ""));
        }
        return out;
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
