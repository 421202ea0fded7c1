/*
 * Builds the request objects that the network layer sends, filling each one with the current app
 * language or the most recently stored access token. A single lazily created instance gets its
 * Context from the application's dependency component when it is constructed. After that,
 * getRequest reads the language through LocaleHelper and the token from AppCrueCryptedPrefs on
 * every call, so a request built after the token changes carries the new token. Callers name the
 * wanted type by its Class object and receive a new instance, or null for a type the chain does
 * not list.
 */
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

public class RequestManager {

    /**
     * Shared instance, created on the first getInstance call and reused afterwards; nothing in
     * this class resets it.
     */
    private static RequestManager instance;

    /**
     * Filled in by injectDeps in the constructor; it stays null when the application component is
     * unavailable, and getRequest passes it to LocaleHelper as it is.
     */
    @Inject
    Context context;

    /**
     * Construction needs the application object and its component to exist already; otherwise
     * nothing is injected and the failure is logged.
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
     * Lazy singleton: the first call runs the constructor and its injection, and later calls
     * return that same object.
     */
    public static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    // Obtención de request deseada
    // Añadir request deseada al else if

    public <T extends BaseRequest> T getRequest(Class<T> requestClass) {
        // Stays null unless one of the class checks below matches.
        T request = null;


        // Language and token are read fresh on each call instead of being cached in the manager,
        // so every request reflects the values stored at the moment it is built.
        LocaleHelper mLocaleHelper = LocaleHelper.getInstance(context);
        String language = mLocaleHelper.getLanguage();
        String lastStoredToken = AppCrueCryptedPrefs.getInstance().getLastStoredToken();

        // Matching uses ==, so only the exact listed classes match; a subclass or an unlisted type
        // such as ContentInfoRequest falls through and null is returned. The (T) casts are
        // unchecked, but they hold because each branch builds exactly the class it tested.
        if (requestClass == TokensRequest.class) {
            // This branch alone passes the language instead of the token.
            request = (T) new TokensRequest(language);

        } else if (requestClass == ExtTokensRequest.class) {
            request = (T) new ExtTokensRequest(lastStoredToken);

        } else if (requestClass == UserDisclaimerRequest.class) {
            request = (T) new UserDisclaimerRequest(lastStoredToken);

        } else if (requestClass == LessonsInfoRequest.class) {
            request = (T) new LessonsInfoRequest(lastStoredToken);

        } else if (requestClass == UserNotificationsRequest.class) {
            request = (T) new UserNotificationsRequest(lastStoredToken);

        } else if (requestClass == HomeInfoRequest.class) {
            request = (T) (new HomeInfoRequest(lastStoredToken));

        } else if (requestClass == UserInfoRequest.class) {
            // UserInfoRequest is the only request built with both the token and the language.
            request = (T) (new UserInfoRequest(lastStoredToken, language));

        } else if (requestClass == TimetableRequest.class) {
            request = (T) (new TimetableRequest(lastStoredToken));

        } else if (requestClass == MarksRequest.class) {
            request = (T) (new MarksRequest(lastStoredToken));

        } else if (requestClass == CoursesRequest.class) {
            request = (T) (new CoursesRequest(lastStoredToken));

        } else if (requestClass == ExamsRequest.class) {
            request = (T) (new ExamsRequest(lastStoredToken));

        } else if (requestClass == ChallengesRequest.class) {
            request = (T) (new ChallengesRequest(lastStoredToken));

        } else if (requestClass == EventsRequest.class) {
            request = (T) (new EventsRequest(lastStoredToken));

        } else if (requestClass == ChallengeAnswerRequest.class) {
            request = (T) (new ChallengeAnswerRequest(lastStoredToken));

        } else if (requestClass == RefreshTokenRequest.class) {
            request = (T) (new RefreshTokenRequest(lastStoredToken));

        } else if (requestClass == DisclaimerRequest.class) {
            request = (T) (new DisclaimerRequest(lastStoredToken));

        } else if (requestClass == PromotionsRequest.class) {
            request = (T) (new PromotionsRequest(lastStoredToken));

        } else if (requestClass == TokensUnivRequest.class) {
            request = (T) (new TokensUnivRequest(lastStoredToken));

        } else if (requestClass == UserSubscriptionsRequest.class) {
            request = (T) (new UserSubscriptionsRequest(lastStoredToken));

        } else if (requestClass == UserUpdateSubscriptionRequest.class) {
            request = (T) (new UserUpdateSubscriptionRequest(lastStoredToken));

        } else if (requestClass == QRCodeRequest.class) {
            request = (T) (new QRCodeRequest(lastStoredToken));

        } else if (requestClass == SynchroTagsRequest.class) {
            request = (T) (new SynchroTagsRequest(lastStoredToken));

        }
        // Returns a new object on every call, so a caller may change it (for example its
        // pagination parameters) without affecting other requests.
        return request;
    }
}
