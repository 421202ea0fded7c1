package com.caltemex.global.datamodels;

import android.webkit.CookieManager;
import android.webkit.WebStorage;

import com.caltemex.AppCrueApplication;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiaconnect.LibConnect;
import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;
import net.cyritro.libuniversiaconnect.LibConnectDisclaimersUpdateResponse;
import net.cyritro.libuniversiaconnect.ServicesCallbacks;
import net.cyritro.libuniversiaconnect.UserInfoResponse;

/**
 * Holds the signed-in user's data for the whole process and keeps it in step with the backend:
 * reloading it, the user's answers to the disclaimers and the university token.
 */
public class UserInfoDataModel {

    public static final String TAG = "UserInfoDataModel";

    private static UserInfoDataModel instance;

    private UserInfoResponse userInfo;

    public static synchronized UserInfoDataModel getInstance() {
        if (instance == null) {
            instance = new UserInfoDataModel();
        }
        return instance;
    }

    public interface UserInfoListener {

        void onUserInfoReceived(UserInfoResponse userInfo);

        void onUserInfoError(String error, Integer idError);
    }

    public interface UpdateDisclaimerListener {

        void onDisclaimerUpdated(LibConnectDisclaimersUpdateResponse response);

        /**
         * @param idError the HTTP status, or -1 when no answer came
         * @param type    the disclaimer that was being answered (null for the profile's consent)
         */
        void onDisclaimerError(Integer idError, LibConnectDisclaimersInfoResponse.DisclaimerType type);
    }

    /**
     * The user's data, or null when nobody is signed in (or it was not loaded yet).
     */
    public UserInfoResponse getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoResponse userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Forgets the user's data, here and in the database cache, so it is not recovered from there.
     */
    public void resetUserInfo() {
        this.userInfo = null;
        if (AppCrueApplication.getAppInstance() != null) {
            AppCrueApplication.getAppInstance().getDBManager().updateUserInfoCache(null);
        }
    }

    /**
     * Whether the session token of the user's data says when it expires.
     */
    public boolean hasExpirationTime() {
        return userInfo != null && userInfo.expirationTokenTime != null && userInfo.expirationTokenTime > 0;
    }

    /**
     * Removes the cookies and web storage the web views kept, so a new session does not reuse the
     * previous user's web sessions.
     */
    public void clearWebview() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
        WebStorage.getInstance().deleteAllData();
    }

    /**
     * Reloads the user's data with the given token; the new data is held before the listener is
     * told.
     */
    public void getUpdatedUserInfo(String token, final UserInfoListener listener) {
        LibConnect connect = AppCrueApplication.getAppInstance() != null ? AppCrueApplication.getAppInstance().getConnectComponent() : null;
        if (connect == null) {
            listener.onUserInfoError("The sign-in library is not ready", -1);
            return;
        }
        connect.getExeInterface().getUserInfo(token, new ServicesCallbacks.UserInfo() {
            @Override
            public void onSuccess(UserInfoResponse userInfoResponse) {
                setUserInfo(userInfoResponse);
                listener.onUserInfoReceived(userInfoResponse);
            }

            @Override
            public void onError(String error, Integer errorCode) {
                AppLog.e(TAG, "getUpdatedUserInfo: " + error + " code: " + errorCode);
                listener.onUserInfoError(error, errorCode);
            }
        });
    }

    /**
     * Validates the session and obtains the university token.
     */
    public void getUniversityToken(UserInfoRepository.UserUnivTokenListener listener) {
        UserInfoRepository.getInstance().getUniversityToken(listener);
    }

    /**
     * Sends the user's answer to a disclaimer; once the backend took it, the user's data held here
     * shows the new answer.
     */
    public void updateDisclaimerByUser(final UpdateDisclaimerListener listener,
                                       final LibConnectDisclaimersInfoResponse.DisclaimerType type, final boolean accepted) {
        UserInfoRepository.getInstance().updateDisclaimer(type, accepted, new UpdateDisclaimerListener() {
            @Override
            public void onDisclaimerUpdated(LibConnectDisclaimersUpdateResponse response) {
                if (userInfo != null) {
                    userInfo.setDisclaimerValue(type, accepted);
                }
                listener.onDisclaimerUpdated(response);
            }

            @Override
            public void onDisclaimerError(Integer idError, LibConnectDisclaimersInfoResponse.DisclaimerType disclaimerType) {
                listener.onDisclaimerError(idError, disclaimerType);
            }
        });
    }

    /**
     * Changes the user's consent to commercial messages (the profile of the given token).
     */
    public void updateUserDisclaimers(UpdateDisclaimerListener listener, String token, boolean acceptCommercialMessage) {
        UserInfoRepository.getInstance().updateCommercialMessages(token, acceptCommercialMessage, listener);
    }
}
