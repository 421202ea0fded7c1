/*
 * Stand-in backend (see BackendServer): the Amazon S3 of challenge photos (AmazonUtils, which the
 * campus.s3Url setting points at <base>/s3), objects addressed by path: /s3/<bucket>/<key>. A PUT
 * signed with an access key that a user of users.json holds (amazonCredentials.key) stores the
 * object in memory; a GET serves it back with its content type. Other keys get 403, unknown
 * objects 404, with S3's XML error. Written for this project from AmazonUtils; no vendor code.
 */
package campus.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class S3 {

    private static final Pattern CREDENTIAL = Pattern.compile("Credential=([^/,\\s]+)/");

    private final Set<String> accessKeys = new HashSet<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();

    S3(Path dataDir) throws IOException {
        JsonElement users = JsonData.read(dataDir.resolve("users.json"), LocalDate.now(), ZoneId.systemDefault());
        for (JsonElement u : users != null && users.isJsonArray() ? users.getAsJsonArray() : new JsonArray()) {
            String key = JsonData.str(JsonData.obj(u.getAsJsonObject(), "amazonCredentials"), "key");
            if (key != null && !key.isEmpty()) {
                accessKeys.add(key);
            }
        }
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        int status = 200;
        String type = "application/xml";
        if (!path.matches("/s3/[^/]+/.+")) {
            status = 400;
            body = error("InvalidURI", path);
        } else if ("PUT".equals(ex.getRequestMethod())) {
            Matcher m = CREDENTIAL.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
            if (m.find() && accessKeys.contains(m.group(1))) {
                objects.put(path, body);
                types.put(path, ex.getRequestHeaders().getFirst("Content-Type"));
                body = new byte[0];
            } else {
                status = 403;
                body = error("InvalidAccessKeyId", path);
            }
        } else if ("GET".equals(ex.getRequestMethod()) && objects.containsKey(path)) {
            body = objects.get(path);
            type = types.get(path) != null ? types.get(path) : "application/octet-stream";
        } else {
            status = 404;
            body = error("NoSuchKey", path);
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] error(String code, String resource) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Resource>" + resource
                + "</Resource></Error>").getBytes(StandardCharsets.UTF_8);
    }
}
