/*
 * Wraps two calls on the injected API client: subscribing an email to a promotion, and fetching
 * one promotion by id. Each request is enqueued asynchronously, and its outcome goes to a listener
 * supplied by the caller. A listener gets success on HTTP 200 with a body, the status code
 * otherwise, or -1 when the request fails without a response. The constructor injects dependencies
 * through the application component, and getAPICrueNetwork relies on that injection having
 * happened.
 */
package com.caltemex.features.promotions.activities.mvvm.repository;

import android.content.Context;

import androidx.annotation.NonNull;

import com.caltemex.AppCrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.global.models.Promotion;
import com.caltemex.network.responses.TokensResponse;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiacore.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromotionsDetailRepository extends BaseRepository {

    public static PromotionsDetailRepository newInstance() {
        return new PromotionsDetailRepository();
    }

    public PromotionsDetailRepository() {
        // If the application or its component is missing, injection is skipped and the state is
        // logged. The app is also restarted when the application instance exists.
        if(AppCrueApplication.getAppInstance() != null && AppCrueApplication.getAppInstance().getAppComponent() != null) {
            AppCrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            AppLog.e("DisclaimersViewModel", "Error Appinstance is null? : " + (AppCrueApplication.getAppInstance() == null));
            if (AppCrueApplication.getAppInstance() != null) {
                AppCrueApplication.getAppInstance().restartApp();
            }
        }
    }

    /**
     * context is not used, and catId is sent as a string. A successful subscription returns a
     * token, which is stored as the backend token before onResponse is called.
     */
    public void postPromoSubscription(@NonNull final Context context, final int id, @NonNull final int catId, @NonNull final String email, @NonNull final OnPromoSubscriptionResponse onPromoSubscriptionResponse) {
        getAPICrueNetwork().postSubscribePromos(id,String.valueOf(catId), email).enqueue(new Callback<TokensResponse>() {
            @Override
            public void onResponse(Call<TokensResponse> call, Response<TokensResponse> response) {
                // Any other code, or a 200 with no body, goes to onError with the status code;
                // e.g. a 200 with an empty body reports 200.
                if(response.code() == 200 && response.body() != null) {
                    TokensResponse model = response.body();
                    AppCrueCryptedPrefs.getInstance().saveBackendToken(model.accessToken);
                    onPromoSubscriptionResponse.onResponse();
                }
                else {
                    onPromoSubscriptionResponse.onError(response.code());
                }
            }
            @Override
            public void onFailure(Call<TokensResponse> call, Throwable t) {
                AppLog.e("PromotionsDetailRepo", "onFailure: " + t.getMessage());
                onPromoSubscriptionResponse.onError(-1);
            }
        });

    }

    public void getPromoById(@NonNull final Context context, final int id, @NonNull final PromosDataListener listener) {

        // With an empty or null token no request is made, and neither listener method is called.
        final String token = AppCrueCryptedPrefs.getInstance().getLastStoredToken();
        if(!StringUtils.isEmptyOrNull(token)) {
            getAPICrueNetwork().getPromoById(id, token).enqueue(new Callback<Promotion>() {
                @Override
                public void onResponse(Call<Promotion> call, retrofit2.Response<Promotion> response) {
                    if(response.code() == 200 && response.body() != null) {
                        listener.onPromoReceived(response.body());
                    }
                    else {
                        listener.onPromoError(response.code());
                    }
                }
                @Override
                public void onFailure(Call<Promotion> call, Throwable t) {
                    AppLog.e("PromoDetailRepository", "onFailure: " + t.getMessage());
                    listener.onPromoError(-1);
                }
            });
        }
    }

    /**
     * Callback for getPromoById; the error value is the HTTP status code, or -1 when no response
     * arrived.
     */
    public interface PromosDataListener {
        void onPromoReceived(@NonNull final Promotion promotion);

        void onPromoError(@NonNull final Integer error);
    }

    /**
     * Callback for postPromoSubscription, using the same error codes as PromosDataListener.
     */
    public interface OnPromoSubscriptionResponse{
        void onResponse();
        void onError(@NonNull final Integer error);
    }

}
