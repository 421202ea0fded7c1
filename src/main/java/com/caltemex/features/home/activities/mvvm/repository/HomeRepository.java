/*
 * Loads the home screen data and refreshes the user token through asynchronous Retrofit calls,
 * reporting each outcome only to a listener passed in by the caller. Both calls get their request
 * object from RequestManager and send it through getAPICrueNetwork() from BaseRepository, after
 * the constructor has asked the application component to inject dependencies. Enqueue failures,
 * non-200 statuses and transport failures all end in the error callback, with -1 used when there
 * is no HTTP status. A successful home-info response also stores its access token in
 * AppCrueCryptedPrefs before the listener is told.
 */
package com.caltemex.features.home.activities.mvvm.repository;

import com.caltemex.AppCrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.HomeInfoRequest;
import com.caltemex.network.requests.RefreshTokenRequest;
import com.caltemex.network.responses.HomeInfo;
import com.caltemex.network.responses.RefreshUserTokenResponse;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiacore.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeRepository extends BaseRepository {

    /**
     * Log tag used for every AppLog call in this class.
     */
    public static final String TAG = "HomeRepository";

    /**
     * Shared instance, created lazily by newInstance and then reused.
     */
    private static HomeRepository instance;


    /**
     * Creates the shared instance on the first call while holding a lock on the class, so
     * concurrent first calls share one object; later calls return the same object.
     */
    public static HomeRepository newInstance() {
        synchronized (HomeRepository.class) {
            if (instance == null) {
                instance = new HomeRepository();
            }
        }
        return instance;
    }

    /**
     * Dependencies are injected only when both the application and its component exist; otherwise
     * it logs whether the application itself was null.
     */
    public HomeRepository() {
        if (AppCrueApplication.getAppInstance() != null && AppCrueApplication.getAppInstance().getAppComponent() != null) {
            AppCrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            AppLog.e(TAG, "Error Appinstance is null? : " + (AppCrueApplication.getAppInstance() == null));
            // Reached when the application or its component is missing; restartApp is only called
            // when an instance exists.
            if (AppCrueApplication.getAppInstance() != null) {
                AppCrueApplication.getAppInstance().restartApp();
            }

        }
    }

    /**
     * When the request's access token is null or empty, this reports error 401 straight away and
     * makes no network call; otherwise the result arrives later on the Retrofit callback.
     */
    public void getHomeInfo(HomeInfoListener infoListener) {
        HomeInfoRequest request = RequestManager.getInstance().getRequest(HomeInfoRequest.class);

        if (StringUtils.isEmptyOrNull(request.getAccessToken())) {
            infoListener.onHomeInfoError("Token is NULL", 401);
        } else {
            try
            {
                // enqueue runs the call asynchronously; an exception while building or enqueuing
                // it is caught below and reported with code -1.
                getAPICrueNetwork().getHomeInfo(request).enqueue(new Callback<HomeInfo>() {
                    @Override
                    public void onResponse(Call<HomeInfo> call, Response<HomeInfo> response) {
                        int code = response.code();
                        // Only status 200 counts as success; any other status, such as 404,
                        // reaches onHomeInfoError with that code.
                        if (code == 200) {
                            HomeInfo infoResponse = response.body();
                            if (infoResponse != null) {
                                // The token is saved before the listener runs, so the listener
                                // already sees the new token in the encrypted prefs.
                                AppCrueCryptedPrefs.getInstance().saveBackendToken(infoResponse.accessToken);
                                infoListener.onHomeInfoReceived(infoResponse);
                            } else {
                                infoListener.onHomeInfoError("Error response body or Token is NULL", response.code());
                            }
                        } else {
                            infoListener.onHomeInfoError("getHomeInfoError", response.code());
                        }
                        // Runs after the listener for every HTTP response, success or error; on a
                        // transport failure it runs before the listener instead.
                        HomeRepository.this.clearPendingNotifications();
                    }

                    @Override
                    public void onFailure(Call<HomeInfo> call, Throwable t) {
                        HomeRepository.this.clearPendingNotifications();
                        // -1 marks that no HTTP response was received; the message is the
                        // throwable's and may be null.
                        infoListener.onHomeInfoError(t.getMessage(), -1);
                    }
                });
            } catch (Exception e) {
                AppLog.e(TAG, "getHomeInfo: " + e.getMessage());
                infoListener.onHomeInfoError(e.getMessage(), -1);
            }
        }
    }

    /**
     * Unlike getHomeInfo, this skips the token check, stores nothing and leaves pending
     * notifications alone; the response body goes straight to the listener.
     */
    public void refreshToken(HomeRepository.RefreshTokenListener listener) {
        RefreshTokenRequest refreshTokenRequest = RequestManager.getInstance().getRequest(RefreshTokenRequest.class);
        try {
            getAPICrueNetwork().refreshToken(refreshTokenRequest).enqueue(new Callback<RefreshUserTokenResponse>() {
                @Override
                public void onResponse(Call<RefreshUserTokenResponse> call, Response<RefreshUserTokenResponse> response) {
                    // A 200 with a body is passed on; a 200 with no body or any other status
                    // reports that status code.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            RefreshUserTokenResponse responseRefresh = response.body();
                            listener.onRefreshTokenUpdated(responseRefresh);
                        } else {
                            listener.onRefreshTokenError(response.code());
                        }
                    } else {
                        listener.onRefreshTokenError(response.code());
                    }
                }

                @Override
                public void onFailure(Call<RefreshUserTokenResponse> call, Throwable throwable) {
                    AppLog.e(TAG, "onFailure: " + throwable.getMessage());
                    // -1 is used for both a transport failure and an exception while enqueuing.
                    listener.onRefreshTokenError(-1);
                }
            });
        } catch (Exception ex) {
            AppLog.e(TAG, "refreshToken: " + ex.getMessage());
            listener.onRefreshTokenError(-1);
        }
    }

    /**
     * httpErrorCode holds the HTTP status, 401 when no token is stored, or -1 when no response
     * arrived.
     */
    public interface HomeInfoListener {

        void onHomeInfoReceived(HomeInfo response);

        void onHomeInfoError(String errorDescription, Integer httpErrorCode);

    }


    /**
     * reason holds the HTTP status, or -1 when no response arrived or the call could not be
     * enqueued.
     */
    public interface RefreshTokenListener {

        void onRefreshTokenUpdated(RefreshUserTokenResponse response);

        void onRefreshTokenError(Integer reason);
    }

}
