/*
 * Sends notification requests to the backend API and to the push SDK inbox, and turns each outcome
 * into calls on small listener interfaces. Both backend methods build a UserNotificationsRequest
 * with optional pagination and the teachers flag off. They then enqueue it asynchronously, save
 * the access token carried by a non-null 200 body, and call clearPendingNotifications when the
 * call ends. A single shared instance is created lazily under a class lock and holds the in-flight
 * Call objects. Because the fetch methods write through that static instance, newInstance must
 * have run before either fetch.
 */
package com.caltemex.features.notifications.fragments.mvvm.repository;

import com.caltemex.AppCrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.UserNotificationsRequest;
import com.caltemex.network.responses.CommercialNotificationsResponse;
import com.caltemex.network.responses.NotificationsResponse;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.pushes.twinpush.TwinPushUtils;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.twincoders.twinpush.sdk.communications.requests.notifications.GetInboxRequest;
import com.twincoders.twinpush.sdk.entities.InboxNotification;

import java.util.List;

import net.cyritro.libuniversiacore.PaginationController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsRepository extends BaseRepository {
    /**
     * The shared instance. The constructor is public, so other instances can exist, but the Call
     * fields are always written on this one.
     */
    private static NotificationsRepository instance;
    private Call<NotificationsResponse> userNotificationsCall;
    private Call<CommercialNotificationsResponse> commercialNotificationsCall;

    public static NotificationsRepository newInstance() {
        // The lock makes concurrent first calls share a single instance instead of each building
        // one.
        synchronized (NotificationsRepository.class){
            if(instance == null) {
                instance = new NotificationsRepository();
            }
        }
        return instance;
    }

    public NotificationsRepository() {
        // If the app or its component is not ready, dependencies are not injected and a restart is
        // requested when the app exists; the object returned in that case is left uninjected.
        if (AppCrueApplication.getAppInstance() == null || AppCrueApplication.getAppInstance().getAppComponent() == null) {
            AppLog.e("DisclaimersViewModel",
                    "Error Appinstance is null? : " + (AppCrueApplication.getAppInstance() == null));
            if (AppCrueApplication.getAppInstance() != null) {
                AppCrueApplication.getAppInstance().restartApp();
            }
            return;
        }
        // Reached only when both the application and its component exist.
        AppCrueApplication.getAppInstance().getAppComponent().injectDeps(this);
    }

    /**
     * Method to get the list of Notifications with pagination
     */
    public void getUserNotifications(PaginationController paginationController, final NotificationsListener listener) {

        UserNotificationsRequest userNotificationsRequest = RequestManager.getInstance().getRequest(UserNotificationsRequest.class);

        // With a null controller the request is sent without pagination parameters.
        if(paginationController != null) {
            userNotificationsRequest.setPaginationParams(paginationController.getPagination());
        }

        userNotificationsRequest.setTeachers(false);

        // This writes through the static instance, not this object, so it requires newInstance to
        // have been called first.
        instance.userNotificationsCall = getAPICrueNetwork().getUserNotifications(userNotificationsRequest);
        instance.userNotificationsCall.enqueue(new Callback<NotificationsResponse>() {
            @Override
            public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
                // Only 200 counts as success. Any other status, for example 204 or 401, goes to
                // the error branch carrying that status code.
                if (response.code() == 200) {
                    NotificationsResponse notificationsResponse = response.body();
                    // The token is saved only for a non-null body, but the listener still receives
                    // the body even when it is null.
                    if (notificationsResponse != null) {
                        //si todo valido actualizar token
                        AppCrueCryptedPrefs.getInstance().saveBackendToken(notificationsResponse.mAccessToken);
                    }
                    listener.onNotificationsReceived(response.body());
                } else {
                    // The response has already arrived at this point. Cancelling marks the call as
                    // done before the error is reported.
                    call.cancel();
                    String errorMessage = "Response code is: " + response.code();
                    listener.onNotificationsError(response.code(), errorMessage);
                }
                // Runs after the listener in either branch. In onFailure the same cleanup runs
                // before the listener.
                clearPendingNotifications();
            }

            @Override
            public void onFailure(Call<NotificationsResponse> call, Throwable t) {
                clearPendingNotifications();
                // -1 means no HTTP response was obtained. The message comes from the throwable and
                // may be null.
                listener.onNotificationsError(-1, t.getMessage());
            }
        });
    }

    /**
     * Method to get the list of Commercial Notifications with pagination
     */
    public void getCommercialNotifications(PaginationController paginationController, final CommercialNotificationsListener listener) {

        // Same flow as getUserNotifications, differing only in the endpoint called, the response
        // type and the listener used.
        UserNotificationsRequest userNotificationsRequest = RequestManager.getInstance().getRequest(UserNotificationsRequest.class);

        if(paginationController != null) {
            userNotificationsRequest.setPaginationParams(paginationController.getPagination());
        }

        userNotificationsRequest.setTeachers(false);

        instance.commercialNotificationsCall = getAPICrueNetwork().getCommercialNotifications(userNotificationsRequest);
        instance.commercialNotificationsCall.enqueue(new Callback<CommercialNotificationsResponse>() {
            @Override
            public void onResponse(Call<CommercialNotificationsResponse> call, Response<CommercialNotificationsResponse> response) {
                if (response.code() == 200) {
                    CommercialNotificationsResponse notificationsResponse = response.body();
                    if (notificationsResponse != null) {
                        //si todo valido actualizar token
                        AppCrueCryptedPrefs.getInstance().saveBackendToken(notificationsResponse.mAccessToken);
                    }
                    listener.onCommercialNotificationsReceived(response.body());
                } else {
                    call.cancel();
                    String errorMessage = "Response code is: " + response.code();
                    listener.onCommercialNotificationsError(response.code(), errorMessage);
                }
                clearPendingNotifications();
            }

            @Override
            public void onFailure(Call<CommercialNotificationsResponse> call, Throwable t) {
                clearPendingNotifications();
                listener.onCommercialNotificationsError(-1, t.getMessage());
            }
        });
    }
    /**
     * Method to get the user inbox from TwinPush with pagination
     */
    public void getUserInbox(TwinPushUtils mTwinPushUtils, PaginationController mPaginationController, List<String> tags,
                             List<String> notIdentifiers, UserInboxListener listener){
        // Block and rows are read from the controller, so unlike the backend fetches this method
        // needs a non-null pagination controller.
        mTwinPushUtils.getTwinPushSDK().getUserInbox(mPaginationController.getPagination().getBlock(),
                mPaginationController.getPagination().getRows(),
                tags, notIdentifiers, new GetInboxRequest.Listener() {
                    @Override
                    public void onError(Exception e) {
                        listener.onUserInboxListenerError(e);
                    }

                    @Override
                    public void onSuccess(List<InboxNotification> list, int i) {
                        // When the list is null, neither listener callback fires, so the caller
                        // gets no result at all. The int argument is not passed on.
                        if(list != null){
                            listener.onUserInboxListenerReceived(list);
                        }
                    }
                });
    }

    /**
     * errorCode is either the HTTP status of a non-200 response or -1 for a transport failure.
     */
    public interface NotificationsListener {
        void onNotificationsReceived(NotificationsResponse notificationsResponse);
        void onNotificationsError(Integer errorCode, String errorMessage);
    }
    public interface CommercialNotificationsListener {
        void onCommercialNotificationsReceived(CommercialNotificationsResponse notificationsResponse);
        void onCommercialNotificationsError(Integer errorCode, String errorMessage);
    }
    /**
     * Errors are passed on as the exception raised by the push SDK request.
     */
    public interface UserInboxListener{
        void onUserInboxListenerReceived(List<InboxNotification> inbox);
        void onUserInboxListenerError(Exception e);
    }
}
