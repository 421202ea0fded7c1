package com.caltemex.network.managers;

import android.content.Context;

import com.caltemex.AppCrueApplication;
import com.caltemex.network.requests.BaseRequest;
import com.caltemex.network.requests.ChallengeAnswerRequest;
import com.caltemex.network.requests.ChallengesRequest;
import com.caltemex.network.requests.CoursesRequest;
import com.caltemex.network.requests.DisclaimerRequest;
import com.caltemex.network.requests.EventsRequest;
import com.caltemex.network.requests.ExamsRequest;
import com.caltemex.network.requests.ExtTokensRequest;
import com.caltemex.network.requests.HomeInfoRequest;
import com.caltemex.network.requests.LessonsInfoRequest;
import com.caltemex.network.requests.MarksRequest;
import com.caltemex.network.requests.PromotionsRequest;
import com.caltemex.network.requests.QRCodeRequest;
import com.caltemex.network.requests.RefreshTokenRequest;
import com.caltemex.network.requests.SynchroTagsRequest;
import com.caltemex.network.requests.TimetableRequest;
import com.caltemex.network.requests.TokensRequest;
import com.caltemex.network.requests.TokensUnivRequest;
import com.caltemex.network.requests.UserDisclaimerRequest;
import com.caltemex.network.requests.UserInfoRequest;
import com.caltemex.network.requests.UserNotificationsRequest;
import com.caltemex.network.requests.UserSubscriptionsRequest;
import com.caltemex.network.requests.UserUpdateSubscriptionRequest;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import javax.inject.Inject;

import net.cyritro.libuniversiacore.LocaleHelper;

/**
 * Hands out the request objects for the network layer, filling each with the current language or
 * the last stored access token.
 */
public class RequestManager {

    private static RequestManager instance;

    @Inject
    Context context;

    /**
     * Dependencies are injected here, so context is only set when the application component
     * exists.
     */
    public RequestManager() {

        if (AppCrueApplication.getAppInstance() != null && AppCrueApplication.getAppInstance().getAppComponent() != null) {
            AppCrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            AppLog.e("DisclaimersViewModel", "Error Appinstance is null? : " + (AppCrueApplication.getAppInstance() == null));
            // This branch also runs when getAppInstance() is null, so restartApp is only called
            // when an instance exists.
            if (AppCrueApplication.getAppInstance() != null) {
                AppCrueApplication.getAppInstance().restartApp();
            }
        }
    }

    /**
     * Lazy singleton with no synchronization, so two threads calling this at the same time can
     * each build their own instance.
     */
    public static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    // Obtención de request deseada
    // Añadir request deseada al else if

    public <T extends BaseRequest> T getRequest(Class<T> request) {
        T response = null;


        // Both values are read on every call, so a token stored after an earlier call is picked up
        // by the next request built.
        LocaleHelper mLocaleHelper = LocaleHelper.getInstance(context);
        String language = mLocaleHelper.getLanguage();
        String lastStoredToken = AppCrueCryptedPrefs.getInstance().getLastStoredToken();

        // TokensRequest is the only type built from the language alone, without the stored token.
        if (request == TokensRequest.class) {
            response = (T) new TokensRequest(language);

        } else if (request == ExtTokensRequest.class) {
            response = (T) new ExtTokensRequest(lastStoredToken);

        } else if (request == UserDisclaimerRequest.class) {
            response = (T) new UserDisclaimerRequest(lastStoredToken);

        } else if (request == LessonsInfoRequest.class) {
            response = (T) new LessonsInfoRequest(lastStoredToken);

        } else if (request == UserNotificationsRequest.class) {
            response = (T) new UserNotificationsRequest(lastStoredToken);

        } else if (request == HomeInfoRequest.class) {
            response = (T) (new HomeInfoRequest(lastStoredToken));

        } else if (request == UserInfoRequest.class) {
            // UserInfoRequest takes both the token and the language.
            response = (T) (new UserInfoRequest(lastStoredToken, language));

        } else if (request == TimetableRequest.class) {
            response = (T) (new TimetableRequest(lastStoredToken));

        } else if (request == MarksRequest.class) {
            response = (T) (new MarksRequest(lastStoredToken));

        } else if (request == CoursesRequest.class) {
            response = (T) (new CoursesRequest(lastStoredToken));

        } else if (request == ExamsRequest.class) {
            response = (T) (new ExamsRequest(lastStoredToken));

        } else if (request == ChallengesRequest.class) {
            response = (T) (new ChallengesRequest(lastStoredToken));

        } else if (request == EventsRequest.class) {
            response = (T) (new EventsRequest(lastStoredToken));

        } else if (request == ChallengeAnswerRequest.class) {
            response = (T) (new ChallengeAnswerRequest(lastStoredToken));

        } else if (request == RefreshTokenRequest.class) {
            response = (T) (new RefreshTokenRequest(lastStoredToken));

        } else if (request == DisclaimerRequest.class) {
            response = (T) (new DisclaimerRequest(lastStoredToken));

        } else if (request == PromotionsRequest.class) {
            response = (T) (new PromotionsRequest(lastStoredToken));

        } else if (request == TokensUnivRequest.class) {
            response = (T) (new TokensUnivRequest(lastStoredToken));

        } else if (request == UserSubscriptionsRequest.class) {
            response = (T) (new UserSubscriptionsRequest(lastStoredToken));

        } else if (request == UserUpdateSubscriptionRequest.class) {
            response = (T) (new UserUpdateSubscriptionRequest(lastStoredToken));

        } else if (request == QRCodeRequest.class) {
            response = (T) (new QRCodeRequest(lastStoredToken));

        } else if (request == SynchroTagsRequest.class) {
            response = (T) (new SynchroTagsRequest(lastStoredToken));

        }
        return response;
    }
}
