/*
 * Turns the result of a login call into calls on ServicesCallbacks.Login.
 */
package libconnect.internal.impl;

import android.util.Log;

import net.cyritro.libuniversiaconnect.LoginTokensResponse;
import net.cyritro.libuniversiaconnect.ServicesCallbacks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of a login with credentials: the response goes through the repository's handling, a
 * transport failure is reported with code -1.
 */
public class LoginCallback implements Callback<LoginTokensResponse> {

    private final LoginRepository repository;
    private final ServicesCallbacks.Login callback;

    public LoginCallback(LoginRepository repository, ServicesCallbacks.Login callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<LoginTokensResponse> call, Response<LoginTokensResponse> response) {
        // Retrofit calls onResponse for any HTTP answer, error statuses included, so all of them
        // go to handleLoginResponse together with the caller's callback.
        repository.handleLoginResponse(response, callback);
    }

    @Override
    public void onFailure(Call<LoginTokensResponse> call, Throwable t) {
        Log.e("LoginRepository", "onFailure: " + t.getMessage());
        // The -1 code is no HTTP status, so a listener can tell a transport failure from a server
        // answer; the message is the throwable's own and may be null.
        callback.onFailed(t.getMessage(), -1);
    }
}
