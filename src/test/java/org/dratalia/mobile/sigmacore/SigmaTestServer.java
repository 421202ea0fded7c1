/*
 * Runs a JDK HttpServer on a free loopback port and records each request's decoded query and form
 * body, so tests can assert what the library sent. connect() points ConnectionConfig and
 * RetrofitHelper at it, respond() sets the status and body for later requests, and idleUntil()
 * runs the Robolectric main looper while background calls complete. The request handler fills the
 * lists on the server's thread while the test reads them, hence the synchronized lists and the
 * volatile response fields.
 */
package org.dratalia.mobile.sigmacore;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.dratalia.mobile.sigmacore.integration.ConnectionConfig;
import org.dratalia.mobile.sigmacore.rest.retrofit.RetrofitHelper;

/**
 * A sigma server on this machine for tests: it records each request's query and form fields and
 * answers every request with the status and body set by the test.
 */
public class SigmaTestServer implements AutoCloseable {
    /**
     * One map per request, in arrival order, and paired by index with queries; an empty body gives
     * an empty map.
     */
    public final List<Map<String, String>> forms = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> queries = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private volatile int status = 200;
    private volatile String body = "";

    public SigmaTestServer() throws IOException {
        // Port 0 lets the system choose a free port, which connect() reads back; a backlog of 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            queries.add(decode(exchange.getRequestURI().getRawQuery()));
            forms.add(decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body; otherwise the exact length is
            // sent.
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    /**
     * Applies to every request from now on, until it is called again.
     */
    public void respond(int status, String body) {
        this.status = status;
        this.body = body;
    }

    /**
     * Points the library at this server, as LibraryConfiguration.configure does.
     */
    public void connect(Context context, String token, String userId) {
        // The base URL uses the port the server was actually given.
        ConnectionConfig.initWithValues("http://127.0.0.1:" + server.getAddress().getPort(), "sigdroid", "apr", "test-key");
        ConnectionConfig.getInstance().updateUserData(token, userId);
        // Initialised last, once the base URL and the user data are in place.
        RetrofitHelper.init(context);
    }

    @Override
    public void close() {
        // Stops without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Runs the main looper until the condition holds (background work posts back to it).
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms of looper time and 10 ms of real sleep, about 10 s of looper
        // time and 5 s of waiting, before the test fails; the condition is first checked after one
        // idle.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    /**
     * Forgets the connection settings, as before any configuration.
     */
    public static void resetConnectionConfig() throws ReflectiveOperationException {
        // Clears the static "instance" field so ConnectionConfig acts as if it had never been
        // configured; throws NoSuchFieldException if the field is renamed.
        Field instance = ConnectionConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Splits on '&' and URL-decodes keys and values: "a=1&b" gives a → "1" and b → null, "+"
     * becomes a space, and a repeated key keeps its last value.
     */
    private static Map<String, String> decode(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(key, eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
