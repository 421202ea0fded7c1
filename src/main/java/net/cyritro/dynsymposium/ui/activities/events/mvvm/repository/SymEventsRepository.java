/*
 * Signs the current user in to the symposium service and reports the outcome through
 * LoginListener. login first clears the auth token held by the Symposium instance. It then builds
 * a request from the user's id and the last stored token and sends it asynchronously with the
 * app's API key. The Retrofit callback stores the returned token on success, or reports the HTTP
 * code, or -1 when the call itself fails.
 */
package net.cyritro.dynsymposium.ui.activities.events.mvvm.repository;

import android.widget.Toast;

import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseRepository;
import net.cyritro.dynsymposium.network.requests.SymLoginRequest;
import net.cyritro.dynsymposium.network.responses.SymLoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SymEventsRepository extends SymBaseRepository {

    public static final String TAG = SymEventsRepository.class.getSimpleName();

    /**
     * Shared instance returned by newInstance, created on the first request for it.
     */
    private static SymEventsRepository instance = null;

    public SymEventsRepository() {
        // Injection is skipped when the component is null, so the repository can still be
        // constructed then.
        if (Symposium.getSymposiumComponent() != null) {
            Symposium.getSymposiumComponent().injectDeps(this);
        }
    }

    public static SymEventsRepository newInstance() {
        if (instance == null) {
            instance = new SymEventsRepository();
        }
        return instance;
    }

    public void login(final LoginListener listener) {
        // Cleared before sending so that any failure leaves no old token behind; only the success
        // path sets a new one.
        Symposium.getInstance(getContext()).setSymposiumAuthToken(null);
        String apiKey = AppInfoDataModel.getInstance().getAppConfig().getSymposiumApiKey();
        SymLoginRequest request = new SymLoginRequest(UserInfoDataModel.getInstance().getUserInfo().id.toString(),AppCrueCryptedPrefs.getInstance().getLastStoredToken());
        getSymposiumNetwork().login(apiKey, request).enqueue(new Callback<SymLoginResponse>() {
            @Override
            public void onResponse(Call<SymLoginResponse> call, Response<SymLoginResponse> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(Call<SymLoginResponse> r, Throwable t) {
                // -1 signals a connection failure
                listener.onFailed(-1);
            }

            private void handleResponse(Response<SymLoginResponse> response) {
                // All three checks must hold; for example a 204 with no body, or a 201 with a
                // body, goes to handleError.
                if (response.isSuccessful() && response.body() != null && response.code() == 200) {
                    Symposium.getInstance(getContext()).setSymposiumAuthToken(response.body().authtoken);
                    listener.onSuccess();
                } else {
                    handleError(response);
                }
            }

            private void handleError(Response<SymLoginResponse> response) {
                if (response.errorBody() != null) {
                    AppLog.e(TAG, String.format("Error login symposium: %s", response.errorBody()));
                }

                // Both 401 and 409 show the session-expired message and clear the token again.
                if (response.code() == 401) {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.SESSION_EXPIRED), Toast.LENGTH_SHORT).show();
                    Symposium.getInstance(getContext()).setSymposiumAuthToken(null);
                } else if (response.code() == 409) {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.SESSION_EXPIRED), Toast.LENGTH_SHORT).show();
                    Symposium.getInstance(getContext()).setSymposiumAuthToken(null);
                }

                // Called for every non-200 response, so callers receive the raw HTTP code.
                listener.onFailed(response.code());
            }
        });
    }

    public interface LoginListener {

        void onSuccess();

        void onFailed(Integer code);

    }


}
