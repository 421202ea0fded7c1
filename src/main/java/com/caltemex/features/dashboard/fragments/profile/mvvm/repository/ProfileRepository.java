/*
 * Singleton repository that sends two backend requests asynchronously and reports each outcome
 * through its own listener interface. getUserNotifications stores the access token from a
 * successful reply and passes the response on only when it holds at least one notification.
 * updateUserTagsProfile posts a tag synchronization request and forwards the body or an error
 * code. Error codes are the HTTP status, or -1 when no response was obtained.
 */
package com.caltemex.features.dashboard.fragments.profile.mvvm.repository;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.SynchroTagsRequest;
import com.caltemex.network.requests.UserNotificationsRequest;
import com.caltemex.network.responses.NotificationsResponse;
import com.caltemex.network.responses.SyncTagsResponse;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileRepository extends BaseRepository {

    private static ProfileRepository instance;

    /**
     * The null check runs inside a lock on the class, so concurrent first calls still create only
     * one instance.
     */
    public static ProfileRepository newInstance() {
        synchronized (ProfileRepository.class) {
            if (instance == null) {
                instance = new ProfileRepository();
            }
        }
        return instance;
    }

    /**
     * Building and enqueueing the call sit inside a try block, so an exception thrown before the
     * request is sent reaches the listener as -1 rather than propagating.
     */
    public void getUserNotifications(final ProfileNotifListener listener) {

        try {
            Call<NotificationsResponse> request =
                    getAPICrueNetwork().getUserNotifications(
                            RequestManager.getInstance().getRequest(UserNotificationsRequest.class));

            request.enqueue(new Callback<NotificationsResponse>() {
                @Override
                public void onResponse(Call<NotificationsResponse> call,
                                       Response<NotificationsResponse> response) {
                    if (response.code() == 200) {

                        final NotificationsResponse notifResp = response.body();

                        if (notifResp != null) {

                            // The token is saved whenever a 200 reply has a body, even if the
                            // notification list then turns out to be null or empty.
                            AppCrueCryptedPrefs.getInstance().saveBackendToken(notifResp.mAccessToken);

                            if (notifResp.mNotificationsList != null) {
                                if (notifResp.mNotificationsList.size() > 0) {
                                    listener.onNotificationsReceived(notifResp);
                                    clearPendingNotifications();
                                    // Returning here skips the error path below, so each response
                                    // produces exactly one listener callback.
                                    return;
                                }
                            }
                        }
                    }

                    // Reached for any non-200 status, a null body, or a null or empty list; a 200
                    // reply with no notifications therefore reports error code 200.
                    call.cancel();
                    listener.onNotificationsError(response.code());
                    clearPendingNotifications();
                }

                @Override
                public void onFailure(Call<NotificationsResponse> call, Throwable t) {
                    clearPendingNotifications();
                    AppLog.e("ProfileRepository", "onFailure: " + t.getMessage());
                    // -1 marks a failed request, since no HTTP status exists.
                    listener.onNotificationsError(-1);
                }
            });
        } catch (Exception e) {
            AppLog.e("ProfileRepository", "onFailure: " + e.getMessage());
            listener.onNotificationsError(-1);
        }
    }

    public interface ProfileNotifListener {

        void onNotificationsReceived(NotificationsResponse response);

        void onNotificationsError(Integer errorCode);
    }

    public void updateUserTagsProfile(final ProfileSyncListener listener) {

        Call<SyncTagsResponse> request = getAPICrueNetwork()
                .postSynchronizeUserTags(
                        RequestManager.getInstance().getRequest(SynchroTagsRequest.class));

        request.enqueue(new Callback<SyncTagsResponse>() {
            @Override
            public void onResponse(Call<SyncTagsResponse> call,
                                   Response<SyncTagsResponse> response) {

                // A 200 with a null body also counts as an error and passes 200 to onProfileError.
                if (response.code() == 200 && response.body() != null) {
                    AppLog.i("ProfileRepository", "updateUserTagsProfile: Success");
                    listener.onProfileUpdated(response.body());
                } else {
                    AppLog.w("ProfileRepository", "updateUserTagsProfile: Error(" + response.code() + ")");
                    listener.onProfileError(response.code());
                }
            }

            @Override
            public void onFailure(Call<SyncTagsResponse> call, Throwable t) {
                AppLog.e("ProfileRepository", "updateUserTagsProfile: Failed network -> " + t.getMessage());
                listener.onProfileError(-1);
            }
        });
    }

    public interface ProfileSyncListener {

        void onProfileUpdated(SyncTagsResponse response);

        void onProfileError(Integer errorCode);
    }
}
