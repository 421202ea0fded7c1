/*
 * Runs the login, user-info and logout calls of AuthApi asynchronously through Retrofit's enqueue,
 * and turns each outcome into a call on the caller's ServicesCallbacks listener. Both login paths
 * build a request object and fill in the device ID, or else the Firebase token. Credential login
 * hands its response to LoginCallback along with this repository; ext-token login goes through
 * handleLoginResponse. fetchUserInfo keeps the last accepted user-info body in userInfo, which
 * getLastUserInfo reads back. Transport failures reach the listeners with code -1.
 */
package libconnect.internal.impl;

import android.util.Log;

import com.google.gson.Gson;

import net.cyritro.libuniversiaconnect.LibConnect;
import net.cyritro.libuniversiaconnect.LoginApiError;
import net.cyritro.libuniversiaconnect.LoginExtTokensRequest;
import net.cyritro.libuniversiaconnect.LoginParameters;
import net.cyritro.libuniversiaconnect.LoginTokensResponse;
import net.cyritro.libuniversiaconnect.R;
import net.cyritro.libuniversiaconnect.ServicesCallbacks;
import net.cyritro.libuniversiaconnect.UserInfoRequest;
import net.cyritro.libuniversiaconnect.UserInfoResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginRepository extends LoginApiProvider {

    /**
     * Last body accepted by fetchUserInfo; null until one is accepted.
     */
    public UserInfoResponse userInfo;

    public LoginRepository() {
        super();
    }

    public void loginWithCredentials(LoginParameters loginParameters, String token, String universidadId, ServicesCallbacks.Login callbac) {

        // The shared ApiClient is created on first use and only serves here to supply request
        // objects through create.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }

        LoginRequest lr = ApiClient.instance.create(LoginRequest.class);
        lr.setUser(loginParameters.getUser());
        lr.setPassword(loginParameters.getPassword());
        lr.setToken(token);
        lr.setAppIdentifier(universidadId);
        lr.setAppVersion(loginParameters.getAppVersion()); // APP VERSION FOR LOGIN
        // The device ID wins. The Firebase token is set only when the device ID is null, and when
        // both are null neither is set and the request is still sent.
        if (loginParameters.getDeviceID() != null) {
            lr.setDeviceId(loginParameters.getDeviceID());
        } else if (loginParameters.getFbaseToken() != null) {
            lr.setFirebaseToken(loginParameters.getFbaseToken());
        }

        // The listener and this repository go to LoginCallback, which receives the response.
        getApi().login(lr).enqueue(new LoginCallback(this, callbac));
    }

    public UserInfoResponse getLastUserInfo() {
        return userInfo;
    }

    public void loginWithExtTokens(final LoginParameters loginParameters, final ServicesCallbacks.Login callback) {
        if (ApiClient.instance == null)
            ApiClient.instance = new ApiClient();

        LoginExtTokensRequest lr = ApiClient.instance.create(LoginExtTokensRequest.class);
        lr.setAppIdentifier(loginParameters.getUniversityId());
        lr.setUniversityToken(loginParameters.getToken());
        lr.setAppVersion(loginParameters.getAppVersion());

        // Unlike credential login, missing both identifiers stops here without a network call. The
        // listener gets onFailed with the OTHER_ERROR string and code 422.
        if (loginParameters.getDeviceID() != null) {
            lr.setDeviceId(loginParameters.getDeviceID());
        } else if (loginParameters.getFbaseToken() != null) {
            lr.setFirebaseToken(loginParameters.getFbaseToken());
        } else {
            Log.e("LoginRepository", "loginToken: Faltan firebaseToken(v6) y deviceID(v7), al menos uno de los dos tiene que existir para poder hacer login");

            callback.onFailed(getContext().getString(R.string.OTHER_ERROR), 422);
            return;
        }

        getApi().loginWithExtTokens(lr).enqueue(new Callback<LoginTokensResponse>() {
            @Override
            public void onResponse(Call<LoginTokensResponse> call, Response<LoginTokensResponse> response) {
                Log.d("LoginRepository", "onResponse: OK!!!");
                // Any HTTP response, including error statuses, is handed on; only transport errors
                // reach onFailure.
                handleLoginResponse(response, callback);
            }

            @Override
            public void onFailure(Call<LoginTokensResponse> call, Throwable t) {
                Log.e("LoginRepository", "onFailure: KO!!!" + t.getMessage());
                // -1 stands for a failure that has no HTTP status.
                callback.onFailed(t.getMessage(), -1);
            }
        });
    }

    /**
     * Picks one of three outcomes. A body with status 200 calls onSuccess with its access token. A
     * body with another status calls onFailed("Error", code); Retrofit gives a body only for 2xx,
     * so a 201 lands here. No body but an error body is parsed as LoginApiError JSON. Neither
     * gives onFailed.
     */
    public final void handleLoginResponse(Response<LoginTokensResponse> response, ServicesCallbacks.Login login) {
        if (response.body() != null) {
            String accessToken = response.body().accessToken;
            if (response.code() == 200) {

                if (login != null) {
                    login.onSuccess(accessToken);
                }
            } else {
                login.onFailed("Error", response.code());
            }
        } else if (response.errorBody() != null) {
            Log.e("LoginRepository", "response.errorBody() has an error!! ");
            try {
                // A 401 with a JSON error body reaches onApiError as a LoginApiError with code
                // 401. An empty error body makes Gson return null, so setCode throws and the catch
                // branch reports instead.
                LoginApiError error = new Gson().fromJson(response.errorBody().string(), LoginApiError.class);
                error.setCode(response.code());
                login.onApiError(error);
            } catch (Exception ex) {
                ex.printStackTrace();
                // Even when the error body cannot be read or parsed, the listener still gets
                // onApiError, built from the status and the exception message.
                LoginApiError error = new LoginApiError(response.code(), ex.getMessage(), ex.getMessage());
                login.onApiError(error);
            }
        } else {
            login.onFailed("Error", response.code());
        }
    }

    public void fetchUserInfo(LibConnect.Data data, String accessToken, final ServicesCallbacks.UserInfo callback) {
        // Token and locale go in the constructor; university ID and app version come from the
        // configuration.
        UserInfoRequest ur = new UserInfoRequest(accessToken, data.getAppLocale());
        ur.setAppIdentifier(data.getUniversityId());
        ur.setAppVersion(data.getConfiguration().getAppVersion());

        getApi().getUserInfo(ur).enqueue(new Callback<UserInfoResponse>() {
            @Override
            public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                // userInfo is stored only for a 200 with a body that has an access token.
                // getLastUserInfo otherwise returns the previous value, or null.
                if (response.code() == 200) {
                    UserInfoResponse body = response.body();
                    if (body != null) {
                        // A 200 body without an access token is reported as an error and not
                        // stored.
                        if (body.accessToken != null) {
                            userInfo = body;
                            callback.onSuccess(userInfo);
                        } else {
                            callback.onError("Error", response.code());
                        }
                    } else {
                        Log.e("LoginRepository", "getUserInfo() -> onResponse: USERINFO RESPONSE IS NULL!!!");

                        callback.onError("Error USERINFO IS NULL ", response.code());
                    }
                } else {
                    callback.onError("Error", response.code());
                }
            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                Log.e("LoginRepository", "onFailure: " + t.getMessage());
                callback.onError(t.getMessage(), -1);
            }
        });
    }

    /**
     * Any HTTP response, including 4xx or 5xx, is passed to onSuccess with its status code; only
     * transport failures call onFailed.
     */
    public void logout(String accessToken, ServicesCallbacks.Logout logout) {
        getApi().logout(new LogoutRequest(accessToken)).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Log.d("LoginRepository", "logout.onResponse: SUCCESS");
                logout.onSuccess(response.code());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.d("LoginRepository", "logout.onResponse: FAILURE");
                logout.onFailed("error: " + t.getMessage());
            }
        });
    }
}
