/*
 * Wraps three backend calls about the signed-in user, each sent asynchronously with Retrofit's
 * enqueue so its result comes back through a listener. All three first check the network interface
 * from BaseRepository and, when it is missing, report -1 at once without sending anything. A
 * successful university-token or disclaimer answer stores the access token from its body with
 * AppCrueCryptedPrefs before the listener is told. The two disclaimer calls share one callback
 * builder, which carries the disclaimer type, or null for commercial messages, back to the
 * listener on error.
 */
package com.caltemex.global.datamodels;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.TokensUnivRequest;
import com.caltemex.network.requests.UserDisclaimerRequest;
import com.caltemex.network.requests.UserUpdateRequest;
import com.caltemex.network.responses.TokensUnivResponse;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;
import net.cyritro.libuniversiaconnect.LibConnectDisclaimersUpdateResponse;
import net.cyritro.libuniversiacore.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Backend calls about the signed-in user: the university token and the answers to the
 * disclaimers. Every new access token the backend answers with is stored.
 */
public class UserInfoRepository extends BaseRepository {

    /**
     * Log tag for the failure messages written in the onFailure callbacks.
     */
    public static final String TAG = "UserInfoRepository";

    /**
     * Lazily created single instance, handed out only by getInstance.
     */
    private static UserInfoRepository instance;

    /**
     * Synchronized so two threads that ask for the first time cannot each create an instance.
     */
    public static synchronized UserInfoRepository getInstance() {
        if (instance == null) {
            instance = new UserInfoRepository();
        }
        return instance;
    }

    public interface UserUnivTokenListener {

        void onUnivTokenReceived(String token);

        /**
         * @param idError the HTTP status, or -1 when no answer came
         */
        void onUnivTokenError(Integer idError, String msgError);
    }

    /**
     * Validates the stored access token and obtains the university token for the university's own
     * services. A 200 without a university token is an error.
     */
    public void getUniversityToken(final UserUnivTokenListener listener) {
        // Without a network interface no request is possible, so the listener gets -1 and a fixed
        // message.
        if (getAPICrueNetwork() == null) {
            listener.onUnivTokenError(-1, "no network interface");
            return;
        }
        // The caller passes nothing into this request; what it carries is whatever RequestManager
        // builds for TokensUnivRequest.
        TokensUnivRequest request = RequestManager.getInstance().getRequest(TokensUnivRequest.class);
        getAPICrueNetwork().getTokenUniversity(request).enqueue(new Callback<TokensUnivResponse>() {
            @Override
            public void onResponse(Call<TokensUnivResponse> call, Response<TokensUnivResponse> response) {
                TokensUnivResponse body = response.body();
                // A 200 alone is not enough: for example, a 200 whose body has an empty university
                // token falls to the else branch and is reported as onUnivTokenError(200,
                // message).
                if (response.code() == 200 && body != null && !StringUtils.isEmptyOrNull(body.getUniversityToken())) {
                    // The token is saved before the listener is called, so code run from the
                    // listener already finds the new access token stored.
                    AppCrueCryptedPrefs.getInstance().saveBackendToken(body.getAccessToken());
                    listener.onUnivTokenReceived(body.getUniversityToken());
                } else {
                    // Reports the HTTP status with Retrofit's reason phrase, for example 401 with
                    // the server's message text.
                    listener.onUnivTokenError(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<TokensUnivResponse> call, Throwable t) {
                AppLog.e(TAG, "getUniversityToken -> onFailure: " + t.getMessage());
                // A transport failure has no HTTP status, so -1 is sent with the throwable's
                // message.
                listener.onUnivTokenError(-1, t.getMessage());
            }
        });
    }

    /**
     * Sends the user's answer to one disclaimer.
     */
    public void updateDisclaimer(final LibConnectDisclaimersInfoResponse.DisclaimerType type, boolean accepted,
                                 final UserInfoDataModel.UpdateDisclaimerListener listener) {
        // The type goes back with the error so the caller knows which disclaimer failed.
        if (getAPICrueNetwork() == null) {
            listener.onDisclaimerError(-1, type);
            return;
        }
        UserDisclaimerRequest request = RequestManager.getInstance().getRequest(UserDisclaimerRequest.class);
        // type must not be null here, since its value is read for the request; only
        // updateCommercialMessages uses a null type.
        request.setType(type.getValue());
        request.setAccepted(accepted);
        getAPICrueNetwork().updateUserDisclaimers(request).enqueue(disclaimerCallback(type, listener));
    }

    /**
     * Changes the user's consent to commercial messages in the profile of the given token.
     */
    public void updateCommercialMessages(String accessToken, boolean accepted, final UserInfoDataModel.UpdateDisclaimerListener listener) {
        if (getAPICrueNetwork() == null) {
            listener.onDisclaimerError(-1, null);
            return;
        }
        // The access token goes both into the request body and, as a separate argument, into the
        // call itself.
        UserUpdateRequest request = new UserUpdateRequest(accessToken);
        request.setAcceptCommercialMessage(accepted);
        // Commercial consent is not a DisclaimerType, so the shared callback gets null as its
        // type.
        getAPICrueNetwork().putUpdateUserDisclaimers(accessToken, request).enqueue(disclaimerCallback(null, listener));
    }

    /**
     * Builds the callback shared by both disclaimer calls; type is captured only to be echoed back
     * on errors.
     */
    private Callback<LibConnectDisclaimersUpdateResponse> disclaimerCallback(final LibConnectDisclaimersInfoResponse.DisclaimerType type,
                                                                             final UserInfoDataModel.UpdateDisclaimerListener listener) {
        return new Callback<LibConnectDisclaimersUpdateResponse>() {
            @Override
            public void onResponse(Call<LibConnectDisclaimersUpdateResponse> call, Response<LibConnectDisclaimersUpdateResponse> response) {
                LibConnectDisclaimersUpdateResponse body = response.body();
                // Unlike the university token, any 200 with a body counts as success, whatever the
                // body holds.
                if (response.code() == 200 && body != null) {
                    // Stores the refreshed access token before telling the listener, as
                    // getUniversityToken does.
                    AppCrueCryptedPrefs.getInstance().saveBackendToken(body.getAccessToken());
                    listener.onDisclaimerUpdated(body);
                } else {
                    listener.onDisclaimerError(response.code(), type);
                }
            }

            @Override
            public void onFailure(Call<LibConnectDisclaimersUpdateResponse> call, Throwable t) {
                AppLog.e(TAG, "disclaimer update -> onFailure: " + t.getMessage());
                // -1 marks that no answer came, as the listener interface documents.
                listener.onDisclaimerError(-1, type);
            }
        };
    }
}
