/*
 * Posts scanned QR content, together with the current user's info and an item id, to a network API
 * and reports the outcome through a QRCodeListener. sendQRCode checks the input first, then fills
 * a QRCodeRequest and enqueues the call. The callback treats HTTP 200 apart from every other code.
 * A 200 body is parsed from JSON into TokenResponse and only its message is passed on. Other codes
 * go through handleErrorResponse, which tries to read the error body as an ApiError, and transport
 * failures show a toast and report code -1.
 */
package com.caltemex.features.qreader.activities.mvvm.repository;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.caltemex.R;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.global.models.ApiError;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.QRCodeRequest;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;

import java.io.IOException;

import net.cyritro.libuniversiacore.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QRCodeRepository extends BaseRepository {

    public static final String TAG = "QRCodeRepository";

    /**
     * Callbacks for the three outcomes. onSuccess gets the server message and HTTP code. onError
     * gets a text and a code: -1 for a transport failure, 422 for an empty scan or missing user
     * info, otherwise the HTTP code. onApiError gets the parsed error body.
     */
    public interface QRCodeListener {
        void onSuccess(String message, Integer code);

        void onError(String error, Integer code);

        void onApiError(ApiError error);
    }

    /**
     * Results arrive later on the enqueued callback, so callers learn the outcome only through
     * responseListener.
     */
    public void sendQRCode(Context context, String qrContent, int itemId, QRCodeListener responseListener) {
        final UserInfoDataModel userInfoDataModel = UserInfoDataModel.getInstance();

        // An empty scan or missing user info is reported to the listener as code 422 with a toast.
        if ("".equalsIgnoreCase(qrContent) || userInfoDataModel.getUserInfo() == null) {
            validateScanInput(userInfoDataModel, context, qrContent, responseListener);
            return;
        }

        QRCodeRequest code = RequestManager.getInstance().getRequest(QRCodeRequest.class);
        // itemId is passed through unchanged; the reader screen uses -1 when its item has no id.
        code.FullFillRequest(userInfoDataModel.getUserInfo(), qrContent, itemId);
        getAPICrueNetwork().postQRCode(code).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                AppLog.d(TAG, "onResponse code: " + response.code());

                if (response.code() == 200) {
                    // An empty or null body yields an empty TokenResponse, whose null message
                    // becomes "" below; otherwise the body must be JSON, where {"message":"OK"}
                    // gives the message OK.
                    final TokenResponse tokenResponse = StringUtils.isEmptyOrNull(response.body()) ? new TokenResponse() : new Gson().fromJson(response.body(), TokenResponse.class);

                    final String messageResponse = StringUtils.isEmptyOrNull(tokenResponse.message) ? "" : tokenResponse.message;
                    responseListener.onSuccess(messageResponse, response.code());
                    // Returning here keeps successful responses out of the error handling below.
                    return;
                }

                // 404 only gets its own log line; it still goes through the same error handling as
                // any other non-200 code.
                if (response.code() == 404) {
                    AppLog.e(TAG, "No se encontró el recurso solicitado en el servicio web: HTTP-" + response.code());
                } else {
                    AppLog.e(TAG, "Error onResponse: " + response.toString());
                }

                handleErrorResponse(context, response, responseListener);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Called when there is no HTTP response at all, so the listener gets -1 as the
                // code and the throwable's message as the text.
                AppLog.d(TAG, "onFailure: " + t.getMessage());
                NavigationManager.showCustomToast(context, context.getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
                responseListener.onError(t.getMessage(), -1);
            }
        });
    }

    /**
     * Prefers a structured ApiError from the error body. If reading the body throws, or there is
     * no body, it falls back to the generic OTHER_ERROR text with the HTTP code. Only the no-body
     * and empty-body cases show a toast here.
     */
    private void handleErrorResponse(Context context, Response<String> response, QRCodeListener responseListener) {
        if (response.errorBody() != null) {
            try {
                // string() reads the OkHttp response body stream, which can be consumed only once.
                final ApiError apiError = new Gson().fromJson(response.errorBody().string(), ApiError.class);
                if (apiError != null) {
                    responseListener.onApiError(apiError);
                } else {
                    NavigationManager.showCustomToast(context, context.getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
                    responseListener.onError(context.getString(R.string.OTHER_ERROR), response.code());
                }
            } catch (IOException | JsonParseException e) {
                AppLog.e(TAG, "checkResponseErrorBody: " + e.getMessage());
                responseListener.onError(context.getString(R.string.OTHER_ERROR), response.code());
            }
        } else {
            NavigationManager.showCustomToast(context, context.getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
            responseListener.onError(context.getString(R.string.OTHER_ERROR), response.code());
        }
    }

    /**
     * Emptiness is tested with "".equalsIgnoreCase, which is false for null, so a null qrContent
     * does not match here.
     */
    private void validateScanInput(UserInfoDataModel userInfoDataModel, Context context, String qrContent, QRCodeListener responseListener) {
        if ("".equalsIgnoreCase(qrContent) || userInfoDataModel.getUserInfo() == null) {
            AppLog.e(TAG, "sendQRCode:  Trying to scan QR with no user data present... ¿Are you in public part?");
            NavigationManager.showCustomToast(context, context.getString(R.string.QR_NO_DATA), Toast.LENGTH_LONG);
            responseListener.onError("no data", 422);
        }
    }

    /**
     * Each call returns a new repository; the class itself keeps no per-instance state.
     */
    public static QRCodeRepository newInstance() {
        return new QRCodeRepository();
    }

    /**
     * Gson target for a successful response body; only message is read in this class.
     */
    static class TokenResponse {
        @SerializedName("accessToken")
        public String accessToken;

        @SerializedName("message")
        public String message;
    }
}
