/*
 * Declares the Retrofit endpoints for login, external-token login, logout and user info. Each is a
 * POST whose request object is sent as the JSON body, returned as an unexecuted Call for the
 * caller to enqueue.
 */
package libconnect.internal.impl;

import net.cyritro.libuniversiaconnect.LoginExtTokensRequest;
import net.cyritro.libuniversiaconnect.LoginTokensResponse;
import net.cyritro.libuniversiaconnect.UserInfoRequest;
import net.cyritro.libuniversiaconnect.UserInfoResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthApi {


    @POST("/api/v7/tokens")
    Call<LoginTokensResponse> login(@Body LoginRequest loginRequest);

    /**
     * Same path as login; only the body type differs.
     */
    @POST("/api/v7/tokens")
    Call<LoginTokensResponse> loginWithExtTokens(@Body LoginExtTokensRequest loginRequest);

    @POST("/api/v7/logout")
    Call<Void> logout(@Body LogoutRequest lr);

    @POST("/api/v7_6/user_info")
    Call<UserInfoResponse> getUserInfo(@Body UserInfoRequest ur);
}
