/*
 * Adapts the user-info data model and the disclaimers repository to the splash screen's listener
 * interfaces. Each public method starts one asynchronous request on the underlying source. It
 * wraps the caller's listener in an anonymous callback that forwards the result and reshapes it
 * where the two signatures differ. Both sources are looked up once in the constructor and shared
 * by every call. When the listener is null, results are dropped instead of throwing.
 */
package com.caltemex.features.splash.fragments.mvvm.repository;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.disclaimer.fragments.mvvm.repository.DisclaimersRepository;
import com.caltemex.features.splash.fragments.mvvm.interfaces.SplashInterfaces;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.global.datamodels.UserInfoRepository;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;
import net.cyritro.libuniversiaconnect.LibConnectDisclaimersUpdateResponse;
import net.cyritro.libuniversiaconnect.UserInfoResponse;

public class SplashRepository extends BaseRepository {

    /**
     * Shared singleton used by the token, disclaimer-update and user-info requests; only
     * getDisclaimers goes elsewhere.
     */
    private final UserInfoDataModel userInfoDataModel;

    /**
     * Resolved from the repository factory; getDisclaimers checks it for null before every use.
     */
    private final DisclaimersRepository disclaimersRepository;


    /**
     * Constructor
     */
    public SplashRepository() {
        userInfoDataModel = UserInfoDataModel.getInstance();
        disclaimersRepository = RepositoryFactoryEvolution.getInstance().getRepository(DisclaimersRepository.class);
    }


    /**
     * Method thar retrieves University token and communicate the result to the listener
     *
     * @param listener SplashUniversityTokenListener
     */
    public void retrieveUnivToken(SplashInterfaces.SplashUniversityTokenListener listener) {
        // The token arrives asynchronously, and both outcomes are forwarded unchanged, with the
        // error id and message kept in the same order.
        userInfoDataModel.getUniversityToken(new UserInfoRepository.UserUnivTokenListener() {
            @Override
            public void onUnivTokenReceived(String token) {
                if (listener != null) {
                    listener.onTokenReceived(token);
                }
            }

            @Override
            public void onUnivTokenError(Integer idError, String msgError) {
                if (listener != null) {
                    listener.onTokenError(idError, msgError);
                }
            }
        });
    }


    /**
     * Method that sends an update to the disclaimer and communicates the result to the listener
     *
     * @param type     DisclaimerType Disclaimer type
     * @param accepted boolean User acceptance
     * @param listener SplashDisclaimerListener
     */
    public void updateDisclaimer(LibConnectDisclaimersInfoResponse.DisclaimerType type, boolean accepted,
            SplashInterfaces.SplashDisclaimerListener listener) {
        // The data model takes the callback first, then the type and acceptance flag. On success
        // only the access token is forwarded, or null when the response itself is null.
        userInfoDataModel.updateDisclaimerByUser(new UserInfoDataModel.UpdateDisclaimerListener() {
            @Override
            public void onDisclaimerUpdated(LibConnectDisclaimersUpdateResponse response) {
                if (listener != null) {
                    listener.onUpdate(response != null ? response.getAccessToken() : null);
                }
            }

            @Override
            public void onDisclaimerError(Integer idError, LibConnectDisclaimersInfoResponse.DisclaimerType type) {
                if (listener != null) {
                    // The type forwarded here is the one reported with the error, which shadows
                    // the type passed into updateDisclaimer.
                    listener.onError(idError, type);
                }
            }
        }, type, accepted);
    }


    /**
     * Method that obtain the user info
     */
    public void retrieveUserInfo(String token, SplashInterfaces.SplashUserInfoListener listener) {
        // The data model reports errors as message then id, while the splash listener takes id
        // then message, so the error arguments are swapped when forwarded.
        userInfoDataModel.getUpdatedUserInfo(token, new UserInfoDataModel.UserInfoListener() {
            @Override
            public void onUserInfoReceived(UserInfoResponse userInfo) {
                if (listener != null) {
                    listener.onReceived(userInfo);
                }
            }

            @Override
            public void onUserInfoError(String error, Integer idError) {
                if (listener != null) {
                    listener.onError(idError, error);
                }
            }
        });
    }

    /**
     * Method thar retrieve the disclaimers and communicate the result to the listener
     *
     * @param listener SplashDisclaimerListener
     */
    public void getDisclaimers(SplashInterfaces.SplashDisclaimerListener listener) {

        // When the repository is null, only a log line is written and the listener receives
        // neither a result nor an error.
        if (disclaimersRepository != null) {
            disclaimersRepository.getDisclaimer(new DisclaimersRepository.DisclaimerListener() {
                @Override
                public void onDisclaimerReceived(LibConnectDisclaimersInfoResponse response) {
                    if (listener != null) {
                        listener.onReceived(response);
                    }
                }
                @Override
                public void onDisclaimerError(Integer idError, String error) {
                    if (listener != null) {
                        // Only the error id reaches the listener; the message string is dropped
                        // here.
                        listener.onError(idError);
                    }
                }
            });
        } else {
            AppLog.e("SplashRepository", "getServiceDisclaimers: DisclaimerRepo is NULL!!!!!");
        }
    }
}
