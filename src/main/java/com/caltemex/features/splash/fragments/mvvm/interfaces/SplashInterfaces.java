package com.caltemex.features.splash.fragments.mvvm.interfaces;

import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;
import net.cyritro.libuniversiaconnect.UserInfoResponse;

/**
 * Results the splash repository hands to the splash screen.
 */
public class SplashInterfaces {

    private SplashInterfaces() {
    }

    public interface SplashUniversityTokenListener {

        void onTokenReceived(String universityToken);

        void onTokenError(Integer errorCode, String errorReason);
    }

    public interface SplashUserInfoListener {

        void onReceived(UserInfoResponse userInfo);

        void onError(Integer errorCode, String errorReason);
    }

    /**
     * Disclaimers: their texts (onReceived) or the answer to one of them (onUpdate with the new
     * access token, null when the backend sent none). onError names the disclaimer concerned when
     * there is one.
     */
    public interface SplashDisclaimerListener {

        void onUpdate(String accessToken);

        void onReceived(LibConnectDisclaimersInfoResponse disclaimersInfo);

        void onError(Integer errorCode, LibConnectDisclaimersInfoResponse.DisclaimerType... disclaimerType);
    }
}
