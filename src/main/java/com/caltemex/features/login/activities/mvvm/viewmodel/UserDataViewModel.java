/*
 * Exposes disclaimer acceptance and university token requests as LiveData for a screen to observe.
 * Each request sets loading to true and hands a listener to the UserInfoDataModel singleton. The
 * listener clears loading and publishes either a value or an integer error code. The promotion
 * flow reuses one token holder and one error holder across calls, while each university token
 * request gets its own pair. The listeners use setValue, which LiveData allows only on the main
 * thread, so the data model must call back there.
 */
package com.caltemex.features.login.activities.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.global.datamodels.UserInfoRepository;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;
import net.cyritro.libuniversiaconnect.LibConnectDisclaimersUpdateResponse;

/**
 * ViewModel to provide updates about the user data.
 */
public class UserDataViewModel extends ViewModel {

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<String> promoToken = new MutableLiveData<>();
    private final MutableLiveData<Integer> disclaimerError = new MutableLiveData<>();
    /**
     * Replaced on every getUniversityToken call, which is why this field and the next are not
     * final.
     */
    private MutableLiveData<String> universityToken = new MutableLiveData<>();
    private MutableLiveData<Integer> universityTokenError = new MutableLiveData<>();

    private final UserInfoDataModel dataModel;

    public UserDataViewModel() {
        this.dataModel = UserInfoDataModel.getInstance();
    }

    /**
     * Returns the same promoToken holder on every call, so observers of an earlier call also
     * receive later tokens. Failures never reach the returned holder; they arrive on
     * getDisclaimerError.
     */
    public MutableLiveData<String> updateDisclaimerPromo(boolean accepted) {
        loading.setValue(true);

        if (dataModel != null) {
            dataModel.updateDisclaimerByUser(new UserInfoDataModel.UpdateDisclaimerListener() {
                @Override
                public void onDisclaimerUpdated(LibConnectDisclaimersUpdateResponse response) {
                    loading.setValue(false);
                    promoToken.setValue(response.getAccessToken());
                }

                @Override
                public void onDisclaimerError(Integer errorCode, LibConnectDisclaimersInfoResponse.DisclaimerType disclaimer) {
                    AppLog.e("loginViewModel", "onDisclaimerError: " + disclaimer.getValue() + "Error: " + errorCode);
                    loading.setValue(false);
                    disclaimerError.setValue(errorCode);
                }

            }, LibConnectDisclaimersInfoResponse.DisclaimerType.PROMOTION_PRIVACY, accepted);
        } else {
            loading.setValue(false);
            // With no data model the request fails at once with error code 1, and no token is set.
            disclaimerError.setValue(1);
        }

        return promoToken;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getDisclaimerError() {
        return disclaimerError;
    }

    public MutableLiveData<String> getUniversityToken() {
        loading.setValue(true);
        final MutableLiveData<String> token = new MutableLiveData<>();
        final MutableLiveData<Integer> tokenError = new MutableLiveData<>();
        // Recording the new holders as current lets the listeners of older requests detect that
        // they were superseded.
        universityToken = token;
        universityTokenError = tokenError;

        dataModel.getUniversityToken(new UserInfoRepository.UserUnivTokenListener() {
            @Override
            public void onUnivTokenReceived(String univToken) {
                // Only the latest request may clear loading. If call A is pending when call B
                // starts and A answers first, loading stays true until B answers, while A's value
                // still goes to A's holder.
                if (universityToken == token) {
                    loading.setValue(false);
                }
                token.setValue(univToken);
            }

            @Override
            public void onUnivTokenError(Integer errorCode, String message) {
                if (universityToken == token) {
                    loading.setValue(false);
                }
                tokenError.setValue(errorCode);
            }
        });

        return token;
    }

    /**
     * Returns the error holder of the most recent getUniversityToken call, so call it after that
     * method to observe that request's errors.
     */
    public MutableLiveData<Integer> getUniversityTokenError() {
        return universityTokenError;
    }
}
