/*
 * Singleton repository that refreshes the user's token through the app's Retrofit API.
 * doRefreshToken sends the refresh request asynchronously and reports either the parsed response
 * or an error string to the caller's WebViewListener.
 */
package com.caltemex.features.webview.fragments.mvvm.repository;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.RefreshTokenRequest;
import com.caltemex.network.responses.RefreshUserTokenResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebviewRepository extends BaseRepository {

    private static WebviewRepository instance;

    /**
     * The class lock ensures concurrent first calls create only one instance; every later call
     * returns that same object.
     */
    public static WebviewRepository newInstance() {
        synchronized (WebviewRepository.class) {
            if (instance == null) {
                instance = new WebviewRepository();
            }
        }
        return instance;
    }

    /**
     * RequestManager builds the request body for RefreshTokenRequest. Each request ends in exactly
     * one listener call: onRefreshTokenReceived for a 200, or onRefreshTokenError with the status
     * code as text for any other response.
     */
    public void doRefreshToken(WebViewListener listener) {
        Call<RefreshUserTokenResponse> call = getAPICrueNetwork().refreshToken(RequestManager.getInstance().getRequest(RefreshTokenRequest.class));
        call.enqueue(new Callback<RefreshUserTokenResponse>() {
            @Override
            public void onResponse(Call<RefreshUserTokenResponse> call, Response<RefreshUserTokenResponse> response) {
                // The listener gets the body for 200; any other status is passed on as an error
                // carrying the status code.
                if (response.code() == 200) {
                    listener.onRefreshTokenReceived(response.body());
                } else if (response.code() == 401) {
                    listener.onRefreshTokenError(String.valueOf(response.code()));
                }else if (response.code() == 409) {
                    listener.onRefreshTokenError(String.valueOf(response.code()));
                }else if (response.code() == 422) {
                    listener.onRefreshTokenError(String.valueOf(response.code()));
                } else {
                    listener.onRefreshTokenError(String.valueOf(response.code()));
                }

            }

            @Override
            public void onFailure(Call<RefreshUserTokenResponse> call, Throwable t) {
                // Reached when the call fails without any HTTP response; the Throwable's message,
                // which may be null, is passed on unchanged.
                listener.onRefreshTokenError(t.getMessage());
            }
        });
    }

    public interface WebViewListener {
        void onRefreshTokenReceived(RefreshUserTokenResponse response);
        void onRefreshTokenError(String error);
    }
}
