package org.dratalia.mobile.sigmacore.integration;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.dratalia.mobile.sigmacore.model.notification.SigdroidNotification;

/**
 * A module that handles sigma push notifications: it fetches the data a push announces, gives the
 * texts to show and the screens to open for it.
 */
public interface NotificationEnabledModule extends Module {
    boolean autoConsumeNotifications();

    List<Fragment> buildStackForNotification(Context context, SigdroidNotification notification);

    String getBroadcastIntentFilter();

    String getTitle(SigdroidNotification notification, Context context);

    String getBody(SigdroidNotification notification, Context context);

    String getPluralTitle(SigdroidNotification notification, Context context);

    String getPluralBody(SigdroidNotification notification, Context context);

    /**
     * Fetches what the notification announces; runs off the main thread.
     */
    DataResult onNewData(SigdroidNotification notification, Context context);

    /**
     * Outcome of onNewData: whether the data was found, and the data itself.
     */
    class DataResult {
        private final boolean success;
        private final Object data;

        public DataResult(boolean success, Object data) {
            this.success = success;
            this.data = data;
        }

        public boolean isSuccess() {
            return success;
        }

        public Object getData() {
            return data;
        }
    }
}
