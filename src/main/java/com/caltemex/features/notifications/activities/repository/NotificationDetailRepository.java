/*
 * Fetches a single regular or commercial notification by id from the network client that
 * BaseRepository provides, sending the last stored token, and reports the outcome to a listener.
 * It is held as a lazily created process-wide singleton through newInstance. Each fetch enqueues
 * an asynchronous Retrofit call. Status 200 with a body goes to the success method, any other
 * status goes to the error method as that status code, and a transport failure goes there as -1.
 * Without a stored token nothing is enqueued and the listener is never called.
 */
package com.caltemex.features.notifications.activities.repository;

import com.caltemex.AppCrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.global.models.CommercialNotification;
import com.caltemex.global.models.Notification;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiacore.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationDetailRepository extends BaseRepository {

    /**
     * Shared instance created by newInstance under the class lock.
     */
    private static NotificationDetailRepository instance;

    public static NotificationDetailRepository newInstance() {
        // Locking on the class means concurrent first calls create only one instance.
        synchronized (NotificationDetailRepository.class) {
            if (instance == null) {
                instance = new NotificationDetailRepository();
            }
        }
        return (instance);
    }

    /**
     * Dependencies, including the network client used below, are injected here. Without an
     * application component it logs and, when the application exists, restarts the app instead,
     * and the instance is left uninjected.
     */
    public NotificationDetailRepository() {
        if (AppCrueApplication.getAppInstance() != null && AppCrueApplication.getAppInstance().getAppComponent() != null)
            AppCrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        else {
            AppLog.e("DisclaimersViewModel", "Error Appinstance is null? : " + (AppCrueApplication.getAppInstance() == null));
            if (AppCrueApplication.getAppInstance() != null)
                AppCrueApplication.getAppInstance().restartApp();
        }
    }

    public void getCommercialNotifById(int id, CommNotificationDetailListener listener) {
        // The token is read on every call, so a token stored between calls is picked up.
        String token = AppCrueCryptedPrefs.getInstance().getLastStoredToken();

        // A null or empty token returns silently with no callback.
        if (!StringUtils.isEmptyOrNull(token)) {
            // The view model's setValue calls depend on these callbacks arriving on the main
            // thread.
            getAPICrueNetwork().getCommercialNotificationById(id, token).enqueue(new Callback<CommercialNotification>() {
                @Override
                public void onResponse(Call<CommercialNotification> call, Response<CommercialNotification> response) {
                    // Only exactly 200 counts as success; for example a 401 reply calls
                    // onCommNotificationError(401), and a 200 with no body reports 200 as the
                    // error code.
                    if (response.code() == 200 && response.body() != null) {
                        listener.onCommNotificationReceived(response.body());
                    } else {
                        listener.onCommNotificationError(response.code());
                    }
                }

                @Override
                public void onFailure(Call<com.caltemex.global.models.CommercialNotification> call, Throwable t) {
                    AppLog.e("NotificationRepository", "onFailure: " + t.getMessage());
                    // No HTTP status exists on transport failure, so -1 is reported.
                    listener.onCommNotificationError(-1);
                }
            });
        }
    }

    public void getNotifById(int id, NotificationDetailListener listener) {
        String token = AppCrueCryptedPrefs.getInstance().getLastStoredToken();

        if (!StringUtils.isEmptyOrNull(token)) {
            getAPICrueNetwork().getNotificationById(id, token).enqueue(new Callback<Notification>() {
                @Override
                public void onResponse(Call<Notification> call, Response<Notification> response) {
                    // Same rule as the commercial call: exactly 200 with a body succeeds,
                    // otherwise the status code itself is passed on.
                    if (response.code() == 200 && response.body() != null) {
                        listener.onNotificationReceived(response.body());
                    } else {
                        listener.onNotificationError(response.code());
                    }
                }

                @Override
                public void onFailure(Call<com.caltemex.global.models.Notification> call, Throwable t) {
                    AppLog.e("NotificationRepository", "onFailure: " + t.getMessage());
                    // Transport failure reported as -1.
                    listener.onNotificationError(-1);
                }
            });
        }
    }

    /**
     * For each enqueued request exactly one of these methods is called.
     */
    public interface CommNotificationDetailListener {
        void onCommNotificationReceived(CommercialNotification notification);

        void onCommNotificationError(Integer errorCode);
    }

    public interface NotificationDetailListener {
        void onNotificationReceived(Notification notification);

        void onNotificationError(Integer errorCode);
    }
}
