/*
 * Stand-in for the TwinPush SDK (com.twincoders.twinpush:sdk, vendor repository only).
 * The TwinPush service cannot be reached from this build. The stand-in keeps what the app gives
 * it (options, alias, properties) and answers on the main thread: every call that needs the
 * service (register, setProperty, clearProperties) fails with SERVICE_UNAVAILABLE, the device is
 * never registered and has no device id, and the inbox holds only the pushes that reached this
 * device through the stand-in services (see NotificationIntentService), tagged with their type.
 */
package com.twincoders.twinpush.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.twincoders.twinpush.sdk.communications.TwinRequest;
import com.twincoders.twinpush.sdk.communications.requests.notifications.GetInboxRequest;
import com.twincoders.twinpush.sdk.entities.InboxNotification;
import com.twincoders.twinpush.sdk.entities.PropertyType;
import com.twincoders.twinpush.sdk.entities.TwinPushOptions;
import com.twincoders.twinpush.sdk.logging.Strings;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TwinPushSDK {

    public static final String SERVICE_UNAVAILABLE = "TwinPush service not reachable from this build";

    private static TwinPushSDK instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TwinPushOptions options;
    private String alias;
    private final Map<String, Object> properties = new HashMap<>();
    private final List<InboxNotification> inbox = new ArrayList<>();
    private final Set<String> openedNotifications = new HashSet<>();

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

    public void register(String alias, OnRegistrationListener listener) {
        this.alias = alias;
        mainHandler.post(() -> listener.onRegistrationError(new Exception(SERVICE_UNAVAILABLE)));
    }

    public void unregister() {
        alias = null;
    }

    public boolean isDeviceRegistered() {
        return false;
    }

    /** No device id was ever issued, as no registration reached the service. */
    public String getDeviceId() {
        return null;
    }

    public void setProperty(String name, Object value, PropertyType type, TwinRequest.DefaultListener listener) {
        synchronized (properties) {
            properties.put(name, value);
        }
        mainHandler.post(() -> listener.onError(new Exception(SERVICE_UNAVAILABLE)));
    }

    public void setProperty(String name, List<String> values) {
        synchronized (properties) {
            properties.put(name, values);
        }
    }

    public void clearProperties(TwinRequest.DefaultListener listener) {
        synchronized (properties) {
            properties.clear();
        }
        mainHandler.post(() -> listener.onError(new Exception(SERVICE_UNAVAILABLE)));
    }

    public void onNotificationOpen(PushNotification notification) {
        if (notification != null && notification.getId() != null) {
            synchronized (inbox) {
                openedNotifications.add(notification.getId());
            }
        }
    }

    /**
     * One page (0-based) of the inbox, newest first. A push's tag here is its type, the "target"
     * custom property the app sends it with (e.g. commercial_message): with tags, only pushes of
     * those types; pushes of the types in noTags are left out.
     */
    public void getUserInbox(int page, int rows, List<String> tags, List<String> noTags,
                             GetInboxRequest.Listener listener) {
        List<InboxNotification> matching = new ArrayList<>();
        synchronized (inbox) {
            for (InboxNotification entry : inbox) {
                Object type = entry.getNotification().getCustomProperties().get("target");
                if ((tags == null || tags.isEmpty() || tags.contains(type))
                        && (noTags == null || !noTags.contains(type))) {
                    matching.add(entry);
                }
            }
        }
        int from = Math.min(Math.max(page, 0) * Math.max(rows, 0), matching.size());
        int to = Math.min(from + Math.max(rows, 0), matching.size());
        List<InboxNotification> result = new ArrayList<>(matching.subList(from, to));
        int total = matching.size();
        mainHandler.post(() -> listener.onSuccess(result, total));
    }

    /** Puts a push that reached this device at the top of the inbox (called by the services). */
    public void onNotificationReceived(PushNotification notification) {
        Date createdAt = notification.getDate() != null ? notification.getDate() : new Date();
        synchronized (inbox) {
            inbox.add(0, new InboxNotification(notification.getId(), notification, createdAt));
        }
    }

    public interface OnRegistrationListener {
        void onRegistrationSuccess(String alias);

        void onRegistrationError(Exception exception);
    }
}
