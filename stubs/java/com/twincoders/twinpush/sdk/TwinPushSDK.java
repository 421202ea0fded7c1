/*
 * Stand-in for the TwinPush SDK (com.twincoders.twinpush:sdk, vendor repository only).
 * The TwinPush service cannot be reached from this build; the backend stand-in plays it under
 * /twinpush at the campus.baseUrl setting. The stand-in keeps what the app gives it (options,
 * alias, properties) and answers on the main thread: register gives the device an id, kept for the
 * install until unregister, and reports the alias registered; setProperty and clearProperties
 * succeed. The inbox is the registered alias's notifications on the service, a push's tag its
 * "target" property; opening a push marks it opened there.
 */
package com.twincoders.twinpush.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.twincoders.twinpush.sdk.communications.TwinRequest;
import com.twincoders.twinpush.sdk.communications.requests.notifications.GetInboxRequest;
import com.twincoders.twinpush.sdk.entities.InboxNotification;
import com.twincoders.twinpush.sdk.entities.PropertyType;
import com.twincoders.twinpush.sdk.entities.TwinPushOptions;
import com.twincoders.twinpush.sdk.logging.Ln;
import com.twincoders.twinpush.sdk.logging.Strings;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class TwinPushSDK {

    private static final String SERVICE_UNAVAILABLE = "TwinPush service not reachable: no campus.baseUrl setting";
    private static final String NO_ALIAS = "Device is not linked to any alias";
    private static final String DEVICE_ID = "deviceId";

    private static TwinPushSDK instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TwinPushOptions options;
    private String alias;
    private final Map<String, Object> properties = new HashMap<>();

    private TwinPushSDK(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized TwinPushSDK getInstance(Context context) {
        if (instance == null) {
            instance = new TwinPushSDK(context);
        }
        return instance;
    }

    /** Keeps the options; they are usable when they name an application and an API key. */
    public boolean setup(TwinPushOptions options) {
        if (options == null || Strings.isEmpty(options.twinPushAppId) || Strings.isEmpty(options.twinPushApiKey)) {
            return false;
        }
        this.options = options;
        return true;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("twinpush", Context.MODE_PRIVATE);
    }

    /** Links the device (given an id on its first registration) to the alias. */
    public void register(String alias, OnRegistrationListener listener) {
        this.alias = alias;
        if (getDeviceId() == null) {
            preferences().edit().putString(DEVICE_ID, UUID.randomUUID().toString()).apply();
        }
        mainHandler.post(() -> listener.onRegistrationSuccess(alias));
    }

    public void unregister() {
        alias = null;
        preferences().edit().remove(DEVICE_ID).apply();
    }

    public boolean isDeviceRegistered() {
        return getDeviceId() != null;
    }

    public String getDeviceId() {
        return preferences().getString(DEVICE_ID, null);
    }

    public void setProperty(String name, Object value, PropertyType type, TwinRequest.DefaultListener listener) {
        setProperty(name, value);
        mainHandler.post(listener::onSuccess);
    }

    public void setProperty(String name, List<String> values) {
        setProperty(name, (Object) values);
    }

    private void setProperty(String name, Object value) {
        synchronized (properties) {
            properties.put(name, value);
        }
    }

    public void clearProperties(TwinRequest.DefaultListener listener) {
        synchronized (properties) {
            properties.clear();
        }
        mainHandler.post(listener::onSuccess);
    }

    /** Marks the push opened in the alias's inbox on the service. */
    public void onNotificationOpen(PushNotification notification) {
        String alias = this.alias;
        if (notification != null && notification.getId() != null && !Strings.isEmpty(alias)) {
            new Thread(() -> {
                try {
                    call("POST", "inbox/" + URLEncoder.encode(notification.getId(), "UTF-8") + "/open", alias);
                } catch (Exception e) {
                    Ln.e("open mark not sent: " + e);
                }
            }).start();
        }
    }

    /**
     * One page (0-based) of the alias's inbox on the service, newest first. A push's tag here is its
     * type, the "target" custom property (e.g. commercial_message): with tags, only pushes of those
     * types; pushes of the types in noTags are left out.
     */
    public void getUserInbox(int page, int rows, List<String> tags, List<String> noTags,
                             GetInboxRequest.Listener listener) {
        String alias = this.alias;
        new Thread(() -> {
            List<InboxNotification> matching = new ArrayList<>();
            try {
                if (Strings.isEmpty(alias)) {
                    throw new Exception(NO_ALIAS);
                }
                for (JsonElement e : call("GET", "inbox", alias).getAsJsonArray("notifications")) {
                    InboxNotification entry = entry(e.getAsJsonObject());
                    Object type = entry.getNotification().getCustomProperties().get("target");
                    if ((tags == null || tags.isEmpty() || tags.contains(type))
                            && (noTags == null || !noTags.contains(type))) {
                        matching.add(entry);
                    }
                }
            } catch (Exception e) {
                mainHandler.post(() -> listener.onError(e));
                return;
            }
            int from = Math.min(Math.max(page, 0) * Math.max(rows, 0), matching.size());
            int to = Math.min(from + Math.max(rows, 0), matching.size());
            List<InboxNotification> result = new ArrayList<>(matching.subList(from, to));
            mainHandler.post(() -> listener.onSuccess(result, matching.size()));
        }).start();
    }

    /** An inbox entry of the service (a notification: id, title, body, date in epoch seconds). */
    private static InboxNotification entry(JsonObject n) {
        String id = n.get("id").getAsString();
        Date date = new Date(n.get("date").getAsLong() * 1000);
        return new InboxNotification(id, new PushNotification(id, text(n, "title"), text(n, "body"), date, null, null), date);
    }

    private static String text(JsonObject n, String key) {
        return n.has(key) && !n.get(key).isJsonNull() ? n.get(key).getAsString() : null;
    }

    /** A call to the service for the alias, in the device's language; its JSON answer. */
    private static JsonObject call(String method, String path, String alias) throws Exception {
        String base = System.getProperty("campus.baseUrl");
        if (base == null) {
            throw new Exception(SERVICE_UNAVAILABLE);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/twinpush/" + path + "?alias="
                + URLEncoder.encode(alias, "UTF-8")).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Accept-Language", Locale.getDefault().toLanguageTag());
        if (connection.getResponseCode() != 200) {
            throw new Exception("TwinPush service answered " + connection.getResponseCode());
        }
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public interface OnRegistrationListener {
        void onRegistrationSuccess(String alias);

        void onRegistrationError(Exception exception);
    }
}
