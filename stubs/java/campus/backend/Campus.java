/*
 * Stand-in backend (see BackendServer): the answers. Each one is computed from the data folder
 * and the request (the user a token names, locale, page, dates, ids); what the app posts (sign-in,
 * answers, replies, subscriptions, consents, presences, profile, messages) is kept in memory for
 * the server's life and shows in later answers. Written for this project from the app's callers.
 * JSON shapes: those of the app's request/response classes (@SerializedName); where a class is
 * missing from the tree, the names its callers use (stubs/backend-data/README.md lists them).
 */
package campus.backend;

import static campus.backend.JsonData.arr;
import static campus.backend.JsonData.contains;
import static campus.backend.JsonData.firstStr;
import static campus.backend.JsonData.num;
import static campus.backend.JsonData.obj;
import static campus.backend.JsonData.str;

import campus.backend.BackendServer.HttpError;
import campus.backend.BackendServer.Reply;
import campus.backend.BackendServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Requests are dispatched by trying each route's path pattern in the order defineRoutes registers
 * them; the first route whose path and method both match handles the call. A path that matches
 * only under another method gives 405, and a path no route matches gives 404. The data files are
 * read once in the constructor. Sessions, university tokens, form replies, presences and new
 * notifications live in the instance's maps and arrays. Each user's answers, reads, subscriptions,
 * consents and promotion buttons are written into that user's JSON object under keys that start
 * with an underscore, so later answers show them.
 */
final class Campus {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final Path dir;
    private final ZoneId zone;
    private final LocalDate today;
    private final String defaultLocale;
    private final long tokenSeconds;
    private final Map<String, JsonObject> apps = new HashMap<>();
    private final Map<String, JsonObject> academic = new HashMap<>();
    private final JsonArray users, subjects, news, events, promotions, promoCategories, notifications, commercial,
            challenges, disclaimers, subscriptionCategories, contentInfo, qrSessions, directory;
    private final JsonObject home, publicInfo, classesInfo, challengesInfo;
    private final String homeDate;
    private final JsonObject youtube;
    private final JsonObject twitter;

    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> universityTokens = new HashMap<>();
    private final JsonArray formReplies = new JsonArray();
    private final JsonArray presences = new JsonArray();
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();

    /** A signed-in user's session: the token names the user until logout; expiry in epoch seconds. */
    private static final class Session {
        final String token;
        final String username;
        long expires;
        String locale;

        Session(String token, String username, long expires) {
            this.token = token;
            this.username = username;
            this.expires = expires;
        }
    }

    private record Route(String method, Pattern path, Function<Call, Reply> handler) {
    }

    /** A request with the groups its path matched. */
    private record Call(Req r, Matcher m) {
        String id() {
            return m.group(1);
        }
    }

    Campus(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            throw new IOException("No data folder: " + dir.toAbsolutePath());
        }
        this.dir = dir;
        JsonObject server = object(dir.resolve("server.json"), ZoneId.systemDefault(), LocalDate.now());
        zone = server.has("timeZone") ? ZoneId.of(str(server, "timeZone")) : ZoneId.systemDefault();
        today = LocalDate.now(zone);
        defaultLocale = server.has("defaultLocale") ? str(server, "defaultLocale") : "es";
        tokenSeconds = num(server, "tokenLifetimeSeconds", 3600);
        for (Path file : list(dir.resolve("app_info"))) {
            apps.put(file.getFileName().toString().replaceFirst("\\.json$", ""), object(file));
        }
        for (Path file : list(dir.resolve("academic"))) {
            academic.put(file.getFileName().toString().replaceFirst("\\.json$", ""), object(file));
        }
        users = array("users.json");
        subjects = array("subjects.json");
        news = array("news.json");
        events = array("events.json");
        JsonObject promos = object("promotions.json");
        promotions = arr(promos, "promotions");
        promoCategories = arr(promos, "categories");
        notifications = array("notifications.json");
        commercial = array("commercial_notifications.json");
        challengesInfo = object("challenges.json");
        challenges = arr(challengesInfo, "challenges");
        disclaimers = array("disclaimers.json");
        subscriptionCategories = array("subscription_categories.json");
        contentInfo = array("content_info.json");
        qrSessions = array("qr_sessions.json");
        directory = array("directory.json");
        home = object("home_info.json");
        publicInfo = object("public_info.json");
        classesInfo = object("classes_info.json");
        youtube = object("youtube.json");
        twitter = object("twitter.json");
        Path homeFile = dir.resolve("home_info.json");
        homeDate = home.has("date") ? str(home, "date")
                : String.valueOf(Files.exists(homeFile) ? Files.getLastModifiedTime(homeFile).toMillis() / 1000 : 0);
        defineRoutes();
    }

    private void defineRoutes() {
        route("GET", "/api/v7_4/app_info", c -> appInfo(c.r));
        route("GET", "/api/v7_1/public_info", c -> ok(prepare(required(publicInfo, "public_info"), c.r, null)));
        route("POST", "/api/v7_1/user_info/refresh_token", c -> refreshToken(c.r));
        route("POST", "/api/v7_1/notes", c -> notes(c.r));
        route("GET|POST", "/api/v7_3/content_info", c -> contentInfo(c.r));
        route("POST", "/api/v8_1/qr_presence", c -> qrPresence(c.r));
        route("POST", "/api/v7/timetables", c -> timetables(c.r));
        route("POST", "/api/v7_3/classes_info", c -> classesInfo(c.r));
        route("POST", "/api/v7/exams", c -> exams(c.r));
        route("POST", "/api/v7_4/challenges", c -> challenges(c.r));
        route("POST", "/api/v7_1/challenges/(\\d+)/answer", c -> answerChallenge(c.r, c.id()));
        route("POST", "/api/v7_2/challenges/(\\d+)", c -> challengeById(c.r, c.id()));
        route("POST", "/api/v7_3/events", c -> events(c.r));
        route("POST", "/api/v7_3/events/(\\d+)", c -> eventById(c.r, c.id()));
        route("POST", "/api/v7/notifications", c -> notifications(c.r, notifications, "notifications", "n"));
        route("POST", "/api/v7_1/commercial_notifications", c -> notifications(c.r, commercial, "commercialNotifications", "c"));
        route("POST", "/api/v7_2/notifications/(\\d+)", c -> notificationById(c.r, c.id(), notifications, "n"));
        route("POST", "/api/v7_1/commercial_notifications/(\\d+)", c -> notificationById(c.r, c.id(), commercial, "c"));
        route("POST", "/api/v7/user_subscriptions", c -> subscriptions(c.r));
        route("POST", "/api/v7/user_subscriptions/edit", c -> editSubscription(c.r));
        route("POST", "/api/v7_8/promotions", c -> promotions(c.r));
        route("POST", "/api/v7_5/promotions/(\\d+)", c -> promotionById(c.r, c.id()));
        route("POST", "/api/v7_7/promotions/(\\d+)/subscribe", c -> subscribePromotion(c.r, c.id()));
        route("POST", "/api/v7/form_messages/(\\d+)/reply", c -> replyForm(c.r, c.id()));
        route("POST", "/api/v7_2/home_info", c -> homeInfo(c.r));
        route("POST", "/api/v7_2/news/(\\d+)", c -> newsById(c.r, c.id(), session(c.r, false)));
        route("GET", "/api/v7_2/public_news/(\\d+)", c -> newsById(c.r, c.id(), null));
        route("POST", "/api/v7/users/reload_tags", c -> reloadTags(c.r));
        route("PUT", "/api/v7/users/([^/]+)", c -> updateUser(c.r, c.id()));
        route("POST", "/api/v7_1/disclaimers", c -> disclaimers(c.r));
        route("POST", "/api/v7_1/disclaimers/update", c -> updateDisclaimer(c.r));
        route("POST", "/api/v7/tokens/validate", c -> universityToken(c.r));
        route("POST", "/api/v7/tokens", c -> login(c.r));
        route("POST", "/api/v7/logout", c -> logout(c.r));
        route("POST", "/api/v7_6/user_info", c -> userInfo(c.r));
        route("GET|POST", "/api/v7/init_login", c -> initLogin(c.r));
        route("GET", "/api/v7/init_login/done", c -> Reply.html(page("Signed in", "<p>You can go back to the app.</p>")));
        route("POST", "/api/v7/(private|public)_directory", c -> directory(c.r, c.id().equals("private")));
        route("POST", "/api/v7/notification_targets", c -> notificationTargets(c.r));
        route("POST", "/api/v7_1/notifications/create", c -> sendMessage(c.r));
        route("GET", "/twinpush/inbox", c -> pushInbox(c.r));
        route("POST", "/twinpush/inbox/([^/]+)/open", c -> pushOpened(c.r, c.id()));
        route("GET|POST", "/static/(.+)", c -> staticFile(c.id()));
        route("GET", "/youtube/v3/channels", c -> youtubeChannels(c.r));
        route("GET", "/youtube/v3/playlistItems", c -> youtubePlaylist(c.r));
        route("GET", "/1.1/statuses/user_timeline.json", c -> twitterTimeline(c.r));
    }

    private void route(String method, String path, Function<Call, Reply> handler) {
        routes.add(new Route(method, Pattern.compile(path), handler));
    }

    Reply route(Req r) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(r.path());
            if (m.matches()) {
                pathKnown = true;
                if (r.method().matches(route.method)) {
                    return route.handler.apply(new Call(r, m));
                }
            }
        }
        throw pathKnown ? new HttpError(405, "method_not_allowed", r.method() + " " + r.path())
                : new HttpError(404, "not_found", "No endpoint " + r.path());
    }

    // ---------------------------------------------------------------- configuration and content

    private Reply appInfo(Req r) {
        String id = r.param("appIdentifier");
        JsonObject app = id == null ? null : apps.get(id);
        if (app == null) {
            throw new HttpError(404, "unknown_app", "No configuration for app " + id);
        }
        return ok(prepare(app, r, null));
    }

    private Reply homeInfo(Req r) {
        Session s = session(r, false);
        JsonObject user = user(s);
        JsonObject widgets = new JsonObject();
        for (String group : List.of("highlighted", "sortables", "footer")) {
            widgets.add(group, prepareAll(visible(arr(obj(home, "widgets"), group), user), r, s));
        }
        JsonObject out = out(s);
        out.add("widgets", widgets);
        out.add("secondaryOptions", prepareAll(visible(arr(home, "secondaryOptions"), user), r, s));
        out.addProperty("date", homeDate);
        return ok(out);
    }

    /** content_info: the document for (destinyType, keyName[, widgetId]); news documents get their page of news. */
    private Reply contentInfo(Req r) {
        Session s = "POST".equals(r.method()) ? session(r, false) : optionalSession(r);
        JsonObject user = user(s);
        String type = r.param("destinyType");
        String key = r.param("keyName");
        String widget = r.param("widgetId");
        if (type == null || key == null) {
            throw new HttpError(422, "missing_parameters", "destinyType and keyName are needed");
        }
        for (JsonObject doc : objects(contentInfo)) {
            if (!type.equalsIgnoreCase(str(doc, "_destinyType")) || !key.equals(str(doc, "_keyName"))
                    || doc.has("_widgetId") && !str(doc, "_widgetId").equals(widget)) {
                continue;
            }
            if (!visible(doc, user)) {
                throw user == null ? new HttpError(401, "missing_token", "This content needs a signed-in user")
                        : new HttpError(403, "forbidden", "This content is not for this user");
            }
            JsonObject out = prepare(doc, r, s).getAsJsonObject();
            if ("news".equalsIgnoreCase(type)) {
                String category = str(doc, "_category");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject n : visible(news, user)) {
                    if (category == null || category.equals(str(n, "category"))) {
                        list.add(n);
                    }
                }
                list.sort(Comparator.comparing((JsonObject n) -> String.valueOf(str(n, "newPublicDate"))).reversed());
                out.add("pagination", page(toList(prepareAll(list, r, s)), r, out, "news"));
            }
            if (s != null) {
                out.addProperty("accessToken", s.token);
            }
            return ok(out);
        }
        throw new HttpError(404, "unknown_content", "No content " + type + "/" + key);
    }

    private Reply newsById(Req r, String id, Session s) {
        JsonObject item = byId(news, id);
        if (item == null || !visible(item, user(s))) {
            throw new HttpError(404, "unknown_news", "No news " + id);
        }
        return ok(prepare(item, r, s));
    }

    private Reply classesInfo(Req r) {
        Session s = session(r, false);
        JsonObject user = user(s);
        JsonObject out = out(s);
        out.add("headerImage", prepare(classesInfo.get("headerImage"), r, s));
        out.add("widgets", prepareAll(visible(arr(classesInfo, "widgets"), user), r, s));
        out.add("subjects", prepareAll(subjectsOf(s.username, "_students"), r, s));
        out.add("subjectsTeacher", prepareAll(subjectsOf(s.username, "_teachers"), r, s));
        return ok(out);
    }

    private Reply disclaimers(Req r) {
        Session s = optionalSession(r);
        JsonObject out = out(s);
        out.add("disclaimers", prepare(disclaimers, r, s));
        return ok(out);
    }

    // ---------------------------------------------------------------- academic record

    private Reply notes(Req r) {
        Session s = session(r, false);
        JsonObject record = academic.get(s.username);
        if (record == null) {
            throw new HttpError(403, "no_record", "There is no academic record for this user");
        }
        JsonObject out = out(s);
        String year = r.query().get("year");
        if (year == null) {
            out.add("courses", prepare(arr(record, "courses"), r, s));
            if (record.has("degrees") && record.get("degrees").isJsonArray()) {
                out.add("degrees", prepare(record.get("degrees"), r, s));
            }
        } else {
            JsonObject byCourse = obj(record, "degrees");
            if (!byCourse.has(year)) {
                throw new HttpError(404, "unknown_course", "No course " + year);
            }
            out.add("degrees", prepare(byCourse.get(year), r, s));
        }
        return ok(out);
    }

    private Reply exams(Req r) {
        Session s = session(r, false);
        JsonObject out = out(s);
        out.add("exams", prepare(arr(academic.get(s.username), "exams"), r, s));
        return ok(out);
    }

    /** The days from two weeks back to eight weeks ahead that the weekly timetable fills, plus the listed days. */
    private Reply timetables(Req r) {
        Session s = session(r, false);
        JsonObject timetable = obj(academic.get(s.username), "timetable");
        JsonObject weekly = obj(timetable, "weekly");
        TreeMap<String, JsonElement> days = new TreeMap<>();
        for (LocalDate d = today.minusWeeks(2); d.isBefore(today.plusWeeks(8)); d = d.plusDays(1)) {
            JsonArray schedule = arr(weekly, d.getDayOfWeek().name());
            if (schedule.size() > 0) {
                days.put(d.format(DAY), schedule);
            }
        }
        for (JsonObject day : objects(arr(timetable, "days"))) {
            days.put(str(day, "day"), day.get("schedule"));
        }
        JsonArray list = new JsonArray();
        days.forEach((day, schedule) -> {
            JsonObject o = new JsonObject();
            o.addProperty("day", day);
            o.add("schedule", prepare(schedule, r, s));
            list.add(o);
        });
        JsonObject out = out(s);
        out.add("timetables", list);
        return ok(out);
    }

    private Reply qrPresence(Req r) {
        Session s = session(r, false);
        String code = r.param("qrCode", "qrContent", "qr", "code", "content", "text");
        if (code == null || code.isBlank()) {
            throw new HttpError(422, "empty_code", "The QR code is empty");
        }
        JsonObject qr = null;
        for (JsonObject o : objects(qrSessions)) {
            if (code.equals(str(o, "_code"))) {
                qr = o;
            }
        }
        if (qr == null) {
            throw new HttpError(404, "unknown_code", "This QR code is not a class of this university");
        }
        long now = now();
        if (num(qr, "_from", Long.MIN_VALUE) > now || num(qr, "_to", Long.MAX_VALUE) < now) {
            throw new HttpError(422, "closed", "This class does not take attendance now");
        }
        JsonObject subject = byId(subjects, str(qr, "_subjectId"));
        if (subject != null && !contains(arr(subject, "_students"), s.username)) {
            throw new HttpError(403, "not_enrolled", "You are not enrolled in this class");
        }
        for (JsonObject p : objects(presences)) {
            if (s.username.equals(str(p, "user")) && code.equals(str(p, "code"))) {
                throw new HttpError(422, "already_registered", "Your attendance was already registered");
            }
        }
        JsonObject presence = new JsonObject();
        presence.addProperty("user", s.username);
        presence.addProperty("code", code);
        presence.addProperty("itemId", r.param("itemId", "widgetId", "id"));
        presence.addProperty("at", now);
        presences.add(presence);
        JsonObject out = out(s);
        out.add("message", prepare(qr.get("message"), r, s));
        return ok(out);
    }

    // ---------------------------------------------------------------- challenges

    private Reply challenges(Req r) {
        Session s = session(r, false);
        JsonObject user = user(s);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : visible(challenges, user)) {
            if (forRole(c, user)) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject c) -> num(c, "startsAt", 0)).reversed());
        List<JsonElement> prepared = new ArrayList<>();
        for (JsonObject c : list) {
            prepared.add(challengeFor(c, user, r, s));
        }
        JsonObject out = out(s);
        out.add("headerImage", prepare(challengesInfo.get("headerImage"), r, s));
        out.add("pagination", page(prepared, r, out, "challenges"));
        return ok(out);
    }

    private Reply challengeById(Req r, String id) {
        Session s = session(r, false);
        return ok(challengeFor(challenge(id, user(s)), user(s), r, s));
    }

    private Reply answerChallenge(Req r, String id) {
        Session s = session(r, false);
        JsonObject user = user(s);
        JsonObject c = challenge(id, user);
        JsonObject answer = r.body().has("challengeResponseAttributes") ? obj(r.body(), "challengeResponseAttributes")
                : obj(r.body(), "challenge_response_attributes");
        if (!open(c)) {
            throw new HttpError(422, "closed", "This challenge is not open");
        }
        JsonObject answers = state(user, "_answers");
        if (answers.has(id)) {
            throw new HttpError(422, "already_answered", "You already answered this challenge");
        }
        String type = String.valueOf(str(c, "answerType"));
        String value = switch (type) {
            case "multiple" -> firstStr(answer, "challengeOptionId", "challenge_option_id");
            case "image" -> firstStr(answer, "urlFotosS3", "url_fotos_s3");
            default -> firstStr(answer, "responseText", "response_text");
        };
        if (value == null || value.isBlank()
                || type.equals("multiple") && objects(arr(c, "challengeOptions")).stream().noneMatch(o -> value.equals(str(o, "id")))) {
            throw new HttpError(422, "invalid_answer", "The answer does not fit this challenge");
        }
        JsonObject stored = answer.deepCopy();
        stored.addProperty("at", now());
        answers.add(id, stored);
        JsonObject out = out(s);
        out.addProperty("message", "Answer received");
        return ok(out);
    }

    private JsonObject challenge(String id, JsonObject user) {
        JsonObject c = byId(challenges, id);
        if (c == null || !visible(c, user) || !forRole(c, user)) {
            throw new HttpError(404, "unknown_challenge", "No challenge " + id);
        }
        return c;
    }

    /**
     * The challenge as this user sees it: taken part in (isPocket) once the user has answered it,
     * active while it is open and not answered.
     */
    private JsonObject challengeFor(JsonObject c, JsonObject user, Req r, Session s) {
        JsonObject out = prepare(c, r, s).getAsJsonObject();
        boolean answered = state(user, "_answers").has(str(c, "id"));
        out.addProperty("isPocket", answered);
        out.addProperty("isActive", open(c) && !answered);
        return out;
    }

    private boolean open(JsonObject c) {
        long now = now();
        return num(c, "startsAt", Long.MIN_VALUE) <= now && num(c, "endsAt", Long.MAX_VALUE) >= now;
    }

    private static boolean forRole(JsonObject c, JsonObject user) {
        String role = str(c, "recipientRoleName");
        return role == null || role.isEmpty() || role.equalsIgnoreCase(str(user, "role"));
    }

    // ---------------------------------------------------------------- events

    /** Events of the given month range (calendar), else those not yet over, by category names, by start. */
    private Reply events(Req r) {
        Session s = session(r, false);
        JsonObject user = user(s);
        long from = Long.MIN_VALUE;
        long to = Long.MAX_VALUE;
        if (r.param("fromDate") != null || r.param("toDate") != null) {
            from = dayStart(r.param("fromDate"), Long.MIN_VALUE);
            to = r.param("toDate") == null ? Long.MAX_VALUE : dayStart(r.param("toDate"), 0) + 86_399;
        } else {
            from = now();
        }
        Set<String> names = split(r.param("filterBy"));
        List<JsonObject> list = visible(events, user);
        list.sort(Comparator.comparingLong(e -> num(e, "startsAt", 0)));
        List<JsonElement> shown = new ArrayList<>();
        Map<String, JsonElement> categories = new LinkedHashMap<>();
        for (JsonObject e : list) {
            JsonObject event = prepare(e, r, s).getAsJsonObject();
            JsonObject category = obj(event, "type");
            if (category.has("id")) {
                categories.putIfAbsent(str(category, "id"), category);
            }
            long start = num(e, "startsAt", 0);
            if (start <= to && num(e, "endsAt", start) >= from && (names.isEmpty() || names.contains(str(category, "name")))) {
                shown.add(event);
            }
        }
        JsonObject out = out(s);
        out.add("pagination", page(shown, r, out, "events"));
        if ("true".equals(r.param("showCategories"))) {
            JsonArray list2 = new JsonArray();
            categories.values().forEach(list2::add);
            out.add("categories", list2);
        }
        return ok(out);
    }

    private Reply eventById(Req r, String id) {
        Session s = session(r, false);
        JsonObject e = byId(events, id);
        if (e == null || !visible(e, user(s))) {
            throw new HttpError(404, "unknown_event", "No event " + id);
        }
        return ok(prepare(e, r, s));
    }

    private long dayStart(String day, long otherwise) {
        try {
            return LocalDate.parse(day, DAY).atStartOfDay(zone).toEpochSecond();
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    // ---------------------------------------------------------------- notifications and messages

    /** The user's notifications (or, with teachers=true, the ones the user sent), newest first. */
    private Reply notifications(Req r, JsonArray all, String key, String kind) {
        Session s = session(r, false);
        JsonObject user = user(s);
        List<JsonObject> list = new ArrayList<>();
        if ("true".equals(r.param("teachers"))) {
            for (JsonObject n : objects(all)) {
                if (s.username.equals(str(n, "_from"))) {
                    list.add(n);
                }
            }
        } else {
            list = visible(all, user);
        }
        list.sort(Comparator.comparingLong((JsonObject n) -> num(n, "date", 0)).reversed());
        List<JsonElement> prepared = new ArrayList<>();
        for (JsonObject n : list) {
            prepared.add(notificationFor(n, user, kind, r, s));
        }
        JsonObject out = out(s);
        out.add("pagination", page(prepared, r, out, key));
        return ok(out);
    }

    /** One notification; reading it marks it read for this user. */
    private Reply notificationById(Req r, String id, JsonArray all, String kind) {
        Session s = session(r, false);
        JsonObject user = user(s);
        JsonObject n = byId(all, id);
        if (n == null || !visible(n, user)) {
            throw new HttpError(404, "unknown_notification", "No notification " + id);
        }
        markRead(user, kind + id);
        return ok(notificationFor(n, user, kind, r, s));
    }

    private static void markRead(JsonObject user, String key) {
        JsonArray read = user.has("_read") ? user.getAsJsonArray("_read") : new JsonArray();
        user.add("_read", read);
        if (!contains(read, key)) {
            read.add(key);
        }
    }

    /** The push service's (TwinPush) inbox of a device's alias: the user's notifications, newest first. */
    private Reply pushInbox(Req r) {
        JsonObject user = user(String.valueOf(r.param("alias")));
        List<JsonObject> list = visible(notifications, user);
        list.sort(Comparator.comparingLong((JsonObject n) -> num(n, "date", 0)).reversed());
        JsonObject out = new JsonObject();
        out.add("notifications", prepareAll(list, r, null));
        return ok(out);
    }

    /** The push service's open mark of an inbox entry: the notification is read for the alias's user. */
    private Reply pushOpened(Req r, String id) {
        JsonObject user = user(String.valueOf(r.param("alias")));
        JsonObject n = byId(notifications, id);
        if (n != null && visible(n, user)) {
            markRead(user, "n" + id);
        }
        return ok(new JsonObject());
    }

    private JsonObject notificationFor(JsonObject n, JsonObject user, String kind, Req r, Session s) {
        JsonObject out = prepare(n, r, s).getAsJsonObject();
        if (n.has("pending")) {
            out.addProperty("pending", n.get("pending").getAsBoolean() && !contains(arr(user, "_read"), kind + str(n, "id")));
        }
        return out;
    }

    /** Teacher's message targets: each subject taught, with its groups. */
    private Reply notificationTargets(Req r) {
        Session s = session(r, false);
        Map<String, JsonArray> targets = new LinkedHashMap<>();
        for (JsonObject subject : subjectsOf(s.username, "_teachers")) {
            String name = str(prepare(subject, r, s).getAsJsonObject(), "name");
            targets.computeIfAbsent(name, k -> new JsonArray()).add(str(subject, "groupName"));
        }
        if (targets.isEmpty()) {
            throw new HttpError(403, "not_a_teacher", "This user teaches no subject");
        }
        JsonObject map = new JsonObject();
        targets.forEach(map::add);
        JsonObject out = out(s);
        out.add("notificationTargets", map);
        return ok(out);
    }

    /** A teacher's message to the students of the chosen subject groups: one inbox notification for them. */
    private Reply sendMessage(Req r) {
        Session s = session(r, false);
        JsonObject n = obj(r.body(), "notification");
        JsonObject target = obj(n, "target_property");
        String title = str(n, "title");
        String alert = str(n, "alert");
        if (title == null || title.isBlank() || alert == null || alert.isBlank()) {
            throw new HttpError(422, "empty_message", "The message needs a title and a text");
        }
        JsonArray to = new JsonArray();
        for (JsonObject subject : subjectsOf(s.username, "_teachers")) {
            if (String.valueOf(str(target, "name")).equals(str(prepare(subject, r, s).getAsJsonObject(), "name"))
                    && contains(arr(target, "values"), str(subject, "groupName"))) {
                for (JsonElement student : arr(subject, "_students")) {
                    if (!to.contains(student)) {
                        to.add(student);
                    }
                }
            }
        }
        if (to.isEmpty()) {
            throw new HttpError(403, "no_recipients", "No student of this teacher is in the chosen groups");
        }
        JsonObject created = new JsonObject();
        created.addProperty("id", nextId(notifications));
        created.addProperty("date", now());
        created.addProperty("pending", true);
        created.addProperty("title", title);
        created.addProperty("body", alert);
        created.addProperty("allowDelete", true);
        created.add("_to", to);
        created.addProperty("_from", s.username);
        notifications.add(created);
        JsonObject out = out(s);
        out.addProperty("message", "Sent to " + to.size() + " students");
        out.addProperty("recipients", to.size());
        return ok(out);
    }

    // ---------------------------------------------------------------- promotions

    private Reply promotions(Req r) {
        Session s = session(r, false);
        JsonObject user = user(s);
        String group = r.param("groupBy");
        Set<String> categories = split(r.param("filterBy"));
        List<JsonObject> active = activePromotions(user);
        active.sort(Comparator.comparingLong((JsonObject p) -> num(p, "startsAt", 0)).reversed());
        List<JsonElement> all = new ArrayList<>();
        JsonArray highlighted = new JsonArray();
        JsonArray superPromotion = new JsonArray();
        JsonArray widget = new JsonArray();
        for (JsonObject p : active) {
            JsonObject shown = promotionFor(p, user, r, s);
            if (categories.isEmpty() || categories.contains(str(p, "promotionsCategoryId"))) {
                all.add(shown);
            }
            if (p.has("ishighlighted") && p.get("ishighlighted").getAsBoolean()) {
                highlighted.add(shown);
            }
            if (p.has("_super")) {
                superPromotion.add(shown);
            }
            if (p.has("_widget")) {
                widget.add(shown);
            }
        }
        JsonObject groups = new JsonObject();
        JsonObject out = out(s);
        out.add("pagination", page(all, r, groups, "all"));
        if (group != null && !group.isEmpty()) {
            groups = filterKeys(groups, group);
        } else {
            groups.add("highlighted", highlighted);
            groups.add("superpromotion", superPromotion);
            groups.add("widget", widget);
        }
        out.add("promotions", groups);
        if ("true".equals(r.param("showCategories"))) {
            out.add("categories", prepare(promoCategories, r, s));
        }
        return ok(out);
    }

    private static JsonObject filterKeys(JsonObject o, String key) {
        JsonObject out = new JsonObject();
        if (o.has(key)) {
            out.add(key, o.get(key));
        }
        return out;
    }

    private Reply promotionById(Req r, String id) {
        Session s = session(r, false);
        return ok(promotionFor(promotion(id, user(s)), user(s), r, s));
    }

    /** Subscribes the user through the promotion's button at the position sent. */
    private Reply subscribePromotion(Req r, String id) {
        Session s = session(r, false);
        JsonObject user = user(s);
        JsonObject p = promotion(id, user);
        long button = num(r.body(), "subscribedButton", -1);
        if (button < 0 || button >= arr(p, "buttons").size()) {
            throw new HttpError(422, "unknown_button", "The promotion has no button " + button);
        }
        JsonObject subscribed = state(user, "_promotionButtons");
        JsonArray buttons = subscribed.has(id) ? subscribed.getAsJsonArray(id) : new JsonArray();
        subscribed.add(id, buttons);
        if (!contains(buttons, String.valueOf(button))) {
            buttons.add(button);
        }
        return ok(out(s));
    }

    private JsonObject promotion(String id, JsonObject user) {
        for (JsonObject p : activePromotions(user)) {
            if (id.equals(str(p, "id"))) {
                return p;
            }
        }
        throw new HttpError(404, "unknown_promotion", "No current promotion " + id);
    }

    private List<JsonObject> activePromotions(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        long now = now();
        for (JsonObject p : visible(promotions, user)) {
            if (num(p, "startsAt", Long.MIN_VALUE) <= now && num(p, "endsAt", Long.MAX_VALUE) >= now) {
                list.add(p);
            }
        }
        return list;
    }

    private JsonObject promotionFor(JsonObject p, JsonObject user, Req r, Session s) {
        JsonObject out = prepare(p, r, s).getAsJsonObject();
        JsonArray mine = arr(obj(user, "_promotionButtons"), str(p, "id"));
        JsonArray buttons = arr(out, "buttons");
        for (int i = 0; i < buttons.size(); i++) {
            if (contains(mine, String.valueOf(i))) {
                buttons.get(i).getAsJsonObject().addProperty("subscribed", true);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- subscriptions, forms, consents, profile

    private Reply subscriptions(Req r) {
        Session s = session(r, false);
        JsonArray list = new JsonArray();
        for (JsonObject category : objects(subscriptionCategories)) {
            JsonObject c = prepare(category, r, s).getAsJsonObject();
            c.addProperty("acceptation", subscribed(user(s), category));
            list.add(c);
        }
        JsonObject out = out(s);
        out.add("userSubscription", list);
        return ok(out);
    }

    /** The user's choice for the category, else the category's default (false when it has none). */
    private static boolean subscribed(JsonObject user, JsonObject category) {
        JsonObject mine = state(user, "_subscriptions");
        String key = str(category, "key");
        return mine.has(key) ? mine.get(key).getAsBoolean() : category.has("_default") && category.get("_default").getAsBoolean();
    }

    private Reply editSubscription(Req r) {
        Session s = session(r, false);
        JsonObject change = obj(r.body(), "userSubscription");
        String key = firstStr(change, "key", "categoryKey");
        String accept = firstStr(change, "acceptation", "accepted");
        if (key == null || objects(subscriptionCategories).stream().noneMatch(c -> key.equals(str(c, "key")))) {
            throw new HttpError(404, "unknown_category", "No subscription category " + key);
        }
        state(user(s), "_subscriptions").addProperty(key, Boolean.parseBoolean(accept));
        JsonObject out = out(s);
        out.addProperty("message", "Subscription updated");
        return ok(out);
    }

    /** A reply to a form of a content_info form document; kept, and sent back as forms_message. */
    private Reply replyForm(Req r, String id) {
        Session s = optionalSession(r);
        JsonObject form = null;
        for (JsonObject doc : objects(contentInfo)) {
            if (("form".equalsIgnoreCase(str(doc, "_destinyType")) || "forms".equalsIgnoreCase(str(doc, "_destinyType")))
                    && visible(doc, user(s)) && byId(arr(doc, "content"), id) != null) {
                form = byId(arr(doc, "content"), id);
            }
        }
        if (form == null) {
            throw new HttpError(404, "unknown_form", "No form " + id);
        }
        JsonObject message = r.body().has("forms_message") ? obj(r.body(), "forms_message") : obj(r.body(), "message");
        String text = firstStr(message, "message", "body", "text");
        if (text == null || text.isBlank()) {
            throw new HttpError(422, "empty_message", "The message is empty");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", formReplies.size() + 1);
        reply.addProperty("formId", Long.parseLong(id));
        reply.addProperty("name", firstStr(message, "name"));
        reply.addProperty("email", firstStr(message, "email"));
        reply.addProperty("message", text);
        reply.addProperty("to", str(form, "email"));
        reply.addProperty("user", s == null ? null : s.username);
        reply.addProperty("createdAt", now());
        formReplies.add(reply);
        JsonObject out = new JsonObject();
        out.add("forms_message", reply);
        return ok(out);
    }

    private Reply updateDisclaimer(Req r) {
        Session s = session(r, false);
        String type = firstStr(r.body(), "type", "disclaimerType", "disclaimer");
        if (type == null || objects(disclaimers).stream().noneMatch(d -> type.equals(str(d, "type")))) {
            throw new HttpError(422, "unknown_disclaimer", "No disclaimer " + type);
        }
        state(user(s), "_disclaimers").addProperty(type, Boolean.parseBoolean(firstStr(r.body(), "accepted", "value", "accept")));
        return ok(out(s));
    }

    /** PUT users/{token}: the profile fields and consents sent replace the stored ones. */
    private Reply updateUser(Req r, String token) {
        Session s = session(token, false);
        JsonObject user = user(s);
        for (String field : List.of("email", "telephone", "avatar", "firstName", "lastName", "acceptCommercialMessage")) {
            if (r.body().has(field)) {
                user.add(field, r.body().get(field));
            }
        }
        for (JsonObject d : objects(arr(r.body(), "disclaimers"))) {
            state(user, "_disclaimers").addProperty(firstStr(d, "type", "mType"), Boolean.parseBoolean(firstStr(d, "accepted", "mAccepted")));
        }
        return ok(out(s));
    }

    private Reply reloadTags(Req r) {
        Session s = session(r, false);
        JsonObject out = out(s);
        out.add("twinpushProperties", tags(user(s), r, s));
        return ok(out);
    }

    /** Push tags: role, accepted subscription categories, subjects taken, plus the user's own. */
    private JsonObject tags(JsonObject user, Req r, Session s) {
        JsonObject tags = obj(user, "_tags").deepCopy();
        JsonArray role = new JsonArray();
        role.add(str(user, "role"));
        tags.add("role", role);
        JsonArray accepted = new JsonArray();
        for (JsonObject category : objects(subscriptionCategories)) {
            if (subscribed(user, category)) {
                accepted.add(str(category, "key"));
            }
        }
        tags.add("subscriptions", accepted);
        JsonArray taken = new JsonArray();
        for (JsonObject subject : subjectsOf(str(user, "username"), "_students")) {
            taken.add(str(prepare(subject, r, s).getAsJsonObject(), "name"));
        }
        tags.add("subjects", taken);
        return tags;
    }

    // ---------------------------------------------------------------- sign-in

    /** POST tokens: user and password, or a university token from init_login or tokens/validate. */
    private Reply login(Req r) {
        String username;
        String universityToken = r.param("universityToken");
        if (universityToken != null) {
            username = universityTokens.remove(universityToken);
            if (username == null) {
                throw new HttpError(401, "invalid_university_token", "The university token is not valid");
            }
        } else {
            JsonObject user = checkPassword(r.param("user", "username"), r.param("password"));
            if (user == null) {
                throw new HttpError(401, "invalid_credentials", "Wrong user or password");
            }
            username = str(user, "username");
        }
        if (user(username).has("_blocked")) {
            throw new HttpError(409, "blocked", "This user cannot sign in");
        }
        Session session = new Session(newToken(), username, now() + tokenSeconds);
        sessions.put(session.token, session);
        return ok(out(session));
    }

    private Reply logout(Req r) {
        sessions.remove(session(r, true).token);
        return ok(new JsonObject());
    }

    private Reply refreshToken(Req r) {
        Session s = session(r, true);
        s.expires = now() + tokenSeconds;
        JsonObject out = out(s);
        out.addProperty("expirationTokenTime", s.expires);
        return ok(out);
    }

    private Reply universityToken(Req r) {
        Session s = session(r, false);
        String token = newToken();
        universityTokens.put(token, s.username);
        JsonObject out = out(s);
        out.addProperty("universityToken", token);
        return ok(out);
    }

    /** The profile of UserInfoResponse, with the session's token, expiry and the user's consents and tags. */
    private Reply userInfo(Req r) {
        Session s = session(r, false);
        if (r.param("locale") != null) {
            s.locale = language(r.param("locale"));
        }
        JsonObject user = user(s);
        JsonObject out = prepare(user, r, s).getAsJsonObject();
        out.addProperty("accessToken", s.token);
        out.addProperty("expirationTokenTime", s.expires);
        JsonArray consents = new JsonArray();
        JsonObject accepted = state(user, "_disclaimers");
        for (JsonObject d : objects(disclaimers)) {
            JsonObject c = new JsonObject();
            c.addProperty("type", str(d, "type"));
            c.addProperty("accepted", accepted.has(str(d, "type")) && accepted.get(str(d, "type")).getAsBoolean());
            consents.add(c);
        }
        out.add("disclaimers", consents);
        out.add("twinpushProperties", tags(user, r, s));
        long last = 0;
        for (JsonObject p : activePromotions(user)) {
            last = Math.max(last, num(p, "startsAt", 0));
        }
        if (last > 0) {
            out.addProperty("lastPromotionTime", last);
        }
        return ok(out);
    }

    /** The university sign-in page (external login): a good pair ends on a URL with token=. */
    private Reply initLogin(Req r) {
        String error = "";
        if ("POST".equals(r.method())) {
            JsonObject user = checkPassword(r.param("user"), r.param("password"));
            if (user != null) {
                String token = newToken();
                universityTokens.put(token, str(user, "username"));
                return Reply.redirect(r.base() + "/api/v7/init_login/done?token=" + token);
            }
            error = "<p>Wrong user or password</p>";
        }
        return Reply.html(page("Sign in", error + "<form method='post' action='/api/v7/init_login'>"
                + "<input name='user' placeholder='user'><input name='password' type='password' placeholder='password'>"
                + "<button type='submit'>Sign in</button></form>"));
    }

    private JsonObject checkPassword(String username, String password) {
        for (JsonObject user : objects(users)) {
            if (username != null && username.equalsIgnoreCase(str(user, "username")) && password != null
                    && password.equals(str(user, "_password"))) {
                return user;
            }
        }
        return null;
    }

    private String newToken() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    // ---------------------------------------------------------------- directory

    private Reply directory(Req r, boolean isPrivate) {
        if (isPrivate) {
            session(r, false);
        }
        List<String> terms = new ArrayList<>();
        String filter = r.param("filter");
        for (String t : plain(filter == null ? "" : filter).split("\\s+")) {
            if (!t.isEmpty()) {
                terms.add(t);
            }
        }
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject contact : objects(directory)) {
            JsonElement shown = prepare(contact, r, null);
            StringBuilder text = new StringBuilder();
            texts(shown, text);
            if ((isPrivate || contact.has("_public")) && terms.stream().allMatch(plain(text.toString())::contains)) {
                found.add(shown);
            }
        }
        JsonObject out = new JsonObject();
        JsonObject pagination = page(found, r, out, "contacts");
        out.addProperty("totalItems", found.size());
        out.add("totalPages", pagination.get("totalPages"));
        return ok(out);
    }

    /** The texts of a contact that a search looks at (all but its photo). */
    private static void texts(JsonElement e, StringBuilder out) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(m -> {
                if (!m.getKey().equals("photo")) {
                    texts(m.getValue(), out);
                }
            });
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(item -> texts(item, out));
        } else if (e.isJsonPrimitive()) {
            out.append(e.getAsString()).append(' ');
        }
    }

    private static String plain(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    // ---------------------------------------------------------------- files served as they are

    private Reply staticFile(String name) {
        Path root = dir.resolve("static").normalize();
        Path file = root.resolve(name).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            throw new HttpError(404, "not_found", "No file " + name);
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        try {
            return new Reply(200, type, Files.readAllBytes(file), null);
        } catch (IOException e) {
            throw new HttpError(500, "server_error", e.getMessage());
        }
    }

    // ---------------------------------------------------------------- YouTube Data API (campus.youtubeUrl)

    /** A channel by its user name (forUsername) or id; none found is an empty list, as the API answers. */
    private Reply youtubeChannels(Req r) {
        // In this stub the part parameter is ignored and every stored field of a matching channel
        // is returned, unlike the YouTube Data API, where part is required and selects which
        // resource parts come back.
        youtubeKey(r);
        String name = r.param("forUsername");
        String id = r.param("id");
        JsonArray items = new JsonArray();
        for (JsonObject channel : objects(arr(youtube, "channels"))) {
            // When both forUsername and id are sent, only forUsername is used here, whereas the
            // YouTube Data API expects exactly one channel filter per request.
            if (name != null ? name.equals(str(channel, "_forUsername")) : id != null && id.equals(str(channel, "id"))) {
                items.add(prepare(channel, r, null));
            }
        }
        JsonObject out = new JsonObject();
        out.add("items", items);
        return ok(out);
    }

    /** A page of a playlist: maxResults items from the pageToken's position; nextPageToken while more follow. */
    private Reply youtubePlaylist(Req r) {
        // As with channels, part is ignored here although the YouTube Data API requires it for
        // playlistItems.
        youtubeKey(r);
        JsonObject playlists = obj(youtube, "playlists");
        String id = r.param("playlistId");
        if (id == null || !playlists.has(id)) {
            throw new HttpError(404, "playlistNotFound", "No playlist " + id);
        }
        JsonArray all = playlists.getAsJsonArray(id);
        // pageToken is read as a plain item offset, and nextPageToken below is that offset as
        // text. For example, 12 items with maxResults 5 give the pages 0–4, 5–9 and 10–11, with
        // tokens "5" and then "10". The YouTube Data API instead issues opaque tokens that clients
        // must pass back unchanged.
        int from = r.param("pageToken") == null ? 0 : Integer.parseInt(r.param("pageToken"));
        // maxResults defaults to 5, as in the YouTube Data API, but this stub applies no upper
        // bound, whereas the API accepts at most 50.
        int to = Math.min(all.size(), from + Integer.parseInt(r.param("maxResults") == null ? "5" : r.param("maxResults")));
        JsonArray items = new JsonArray();
        for (int i = from; i < to; i++) {
            items.add(prepare(all.get(i), r, null));
        }
        JsonObject out = new JsonObject();
        out.add("items", items);
        if (to < all.size()) {
            out.addProperty("nextPageToken", String.valueOf(to));
        }
        return ok(out);
    }

    private static void youtubeKey(Req r) {
        // This stub only checks that some key text is present, so any non-empty value passes. The
        // YouTube Data API rejects keys that are not valid for a project.
        if (r.param("key") == null || r.param("key").isEmpty()) {
            throw new HttpError(403, "forbidden", "The request has no API key");
        }
    }

    // ---------------------------------------------------------------- Twitter API (campus.twitterUrl)

    /** The tweets of a screen name, as the data lists them; an unknown name is a 404. */
    private Reply twitterTimeline(Req r) {
        // This stub checks no authentication, while Twitter's v1.1 API requires every
        // user_timeline call to be authenticated. It also ignores count and the other paging
        // parameters and returns the whole stored list, whereas the API returns 20 tweets by
        // default and at most 200.
        String name = r.param("screen_name");
        // The name is looked up with exact case, unlike Twitter, which matches screen names
        // regardless of case. Only screen_name is read here, whereas the API also accepts user_id.
        if (name == null || !twitter.has(name)) {
            throw new HttpError(404, "not_found", "No user " + name);
        }
        return ok(prepare(twitter.get(name), r, null));
    }

    // ---------------------------------------------------------------- for the module servers (Modules)

    /** The user a good access token names, or a university token not yet used; null for any other text. */
    String usernameOf(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s != null && s.expires >= now()) {
            return s.username;
        }
        return token == null ? null : universityTokens.get(token);
    }

    /** The user's record (profile and the "_" state of the users file). */
    JsonObject userRecord(String username) {
        return user(username);
    }

    /** The user whose document (dni) is the given one, ignoring case; null when none. */
    String usernameWithDocument(String document) {
        for (JsonObject user : objects(users)) {
            if (document.equalsIgnoreCase(str(user, "dni"))) {
                return str(user, "username");
            }
        }
        return null;
    }

    ZoneId zone() {
        return zone;
    }

    LocalDate today() {
        return today;
    }

    String defaultLocale() {
        return defaultLocale;
    }

    // ---------------------------------------------------------------- helpers

    private Session session(Req r, boolean allowExpired) {
        String token = r.param("accessToken");
        if (token == null || token.isEmpty()) {
            throw new HttpError(401, "missing_token", "The request has no access token");
        }
        return session(token, allowExpired);
    }

    private Session session(String token, boolean allowExpired) {
        Session s = sessions.get(token);
        if (s == null) {
            throw new HttpError(401, "invalid_token", "Unknown or ended access token");
        }
        if (!allowExpired && s.expires < now()) {
            throw new HttpError(401, "expired_token", "The access token has expired");
        }
        return s;
    }

    /** The session of the token the request names (it must be good), or null when it names none. */
    private Session optionalSession(Req r) {
        String token = r.param("accessToken");
        return token == null || token.isEmpty() ? null : session(token, false);
    }

    private JsonObject user(Session s) {
        return s == null ? null : user(s.username);
    }

    private JsonObject user(String username) {
        for (JsonObject user : objects(users)) {
            if (username.equals(str(user, "username"))) {
                return user;
            }
        }
        throw new HttpError(401, "unknown_user", "The user of this token is gone");
    }

    /** The user's own mutable record under the key, created empty when first needed. */
    private static JsonObject state(JsonObject user, String key) {
        if (!user.has(key) || !user.get(key).isJsonObject()) {
            user.add(key, new JsonObject());
        }
        return user.getAsJsonObject(key);
    }

    /** Whether the user (null when none signed in) may see the item: _private, _roles and _to. */
    private static boolean visible(JsonObject item, JsonObject user) {
        if (item.has("_private") && user == null) {
            return false;
        }
        if (item.has("_roles") && (user == null || !contains(arr(item, "_roles"), String.valueOf(str(user, "role"))))) {
            return false;
        }
        if (item.has("_to")) {
            JsonArray to = arr(item, "_to");
            return user != null && (contains(to, "*") || contains(to, str(user, "username")) || contains(to, str(user, "role")));
        }
        return true;
    }

    private static List<JsonObject> visible(JsonArray items, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : objects(items)) {
            if (visible(o, user)) {
                out.add(o);
            }
        }
        return out;
    }

    private List<JsonObject> subjectsOf(String username, String role) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject subject : objects(subjects)) {
            if (contains(arr(subject, role), username)) {
                out.add(subject);
            }
        }
        return out;
    }

    /**
     * Puts the requested page of the items under key in target and returns its pagination
     * {currentPage, perPage, totalCount, totalPages, nextPage, prevPage}. Without a page (or
     * block < 1) every item is one page.
     */
    private static JsonObject page(List<JsonElement> items, Req r, JsonObject target, String key) {
        JsonObject asked = obj(r.body(), "paginationParams");
        String b = firstStr(asked, "block", "page");
        String n = firstStr(asked, "perBlock", "rows", "per_block");
        long block = parse(b != null ? b : r.query().get("paginationParams[block]"));
        long per = parse(n != null ? n : r.query().get("paginationParams[perBlock]"));
        if (block < 1 || per < 1) {
            block = 1;
            per = Math.max(items.size(), 1);
        }
        JsonArray slice = new JsonArray();
        for (long i = (block - 1) * per; i < Math.min(items.size(), block * per); i++) {
            slice.add(items.get((int) i));
        }
        target.add(key, slice);
        long pages = (items.size() + per - 1) / per;
        JsonObject p = new JsonObject();
        p.addProperty("currentPage", block);
        p.addProperty("perPage", per);
        p.addProperty("totalCount", items.size());
        p.addProperty("totalPages", pages);
        if (block < pages) {
            p.addProperty("nextPage", block + 1);
        }
        if (block > 1) {
            p.addProperty("prevPage", block - 1);
        }
        return p;
    }

    private static long parse(String s) {
        try {
            return s == null ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Set<String> split(String filter) {
        Set<String> out = new HashSet<>();
        if (filter != null) {
            for (String part : filter.split("\\|")) {
                if (!part.isBlank()) {
                    out.add(part.trim());
                }
            }
        }
        return out;
    }

    private static JsonObject byId(JsonArray items, String id) {
        for (JsonObject o : objects(items)) {
            if (id != null && id.equals(str(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    private static long nextId(JsonArray items) {
        long max = 0;
        for (JsonObject o : objects(items)) {
            max = Math.max(max, num(o, "id", 0));
        }
        return max + 1;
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

    private long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The locale: the request's, else the session's (from user_info), else Accept-Language, else the default. */
    private String locale(Req r, Session s) {
        String locale = r.param("locale");
        if (locale == null && s != null) {
            locale = s.locale;
        }
        if (locale == null && r.acceptLanguage() != null) {
            locale = r.acceptLanguage();
        }
        return locale == null ? defaultLocale : language(locale);
    }

    private static String language(String locale) {
        return locale.split("[-_,;]")[0].trim().toLowerCase(Locale.ROOT);
    }

    private JsonElement prepare(JsonElement e, Req r, Session s) {
        return JsonData.prepare(e, locale(r, s), defaultLocale, r.base());
    }

    private JsonArray prepareAll(List<JsonObject> items, Req r, Session s) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items) {
            out.add(prepare(o, r, s));
        }
        return out;
    }

    private static List<JsonElement> toList(JsonArray a) {
        List<JsonElement> out = new ArrayList<>();
        a.forEach(out::add);
        return out;
    }

    private static JsonObject out(Session s) {
        JsonObject out = new JsonObject();
        if (s != null) {
            out.addProperty("accessToken", s.token);
        }
        return out;
    }

    private static Reply ok(JsonElement json) {
        return Reply.json(200, json);
    }

    private static JsonObject required(JsonObject o, String what) {
        if (o.size() == 0) {
            throw new HttpError(404, "not_found", "The data folder has no " + what);
        }
        return o;
    }

    private JsonObject object(String name) throws IOException {
        return object(dir.resolve(name));
    }

    private JsonObject object(Path file) throws IOException {
        return object(file, zone, today);
    }

    private static JsonObject object(Path file, ZoneId zone, LocalDate today) throws IOException {
        JsonElement e = JsonData.read(file, today, zone);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private JsonArray array(String name) throws IOException {
        JsonElement e = JsonData.read(dir.resolve(name), today, zone);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static List<Path> list(Path folder) throws IOException {
        List<Path> out = new ArrayList<>();
        if (Files.isDirectory(folder)) {
            try (DirectoryStream<Path> files = Files.newDirectoryStream(folder, "*.json")) {
                files.forEach(out::add);
            }
        }
        out.sort(Comparator.naturalOrder());
        return out;
    }

    // ---------------------------------------------------------------- for the symposium stand-in

    /** The user whose live session the token is (the app's AppCrue token), or null. */
    JsonObject userOfToken(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s == null || s.expires < now() ? null : user(s.username);
    }

    Path dir() {
        return dir;
    }
}
