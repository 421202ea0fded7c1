package com.caltemex.features.webview.fragments.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.webview.fragments.mvvm.repository.WebviewRepository;
import com.caltemex.network.responses.RefreshUserTokenResponse;

/**
 * Refreshes the backend session token when a web page finds it expired, through
 * WebviewRepository. A failed refresh sets the error to true.
 */
public class WebviewBaseFragmentViewModel extends ViewModel {

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Boolean> error = new MutableLiveData<>();

    private final WebviewRepository repository;

    public WebviewBaseFragmentViewModel() {
        repository = RepositoryFactoryEvolution.getInstance().getRepository(WebviewRepository.class);
    }

    /**
     * Asks for a new token; the live data gets the answer when it arrives.
     */
    public MutableLiveData<RefreshUserTokenResponse> getRefreshTokenResponse() {
        final MutableLiveData<RefreshUserTokenResponse> refreshTokenResponse = new MutableLiveData<>();
        loading.setValue(true);
        repository.doRefreshToken(new WebviewRepository.WebViewListener() {
            @Override
            public void onRefreshTokenReceived(RefreshUserTokenResponse response) {
                loading.setValue(false);
                refreshTokenResponse.setValue(response);
            }

            @Override
            public void onRefreshTokenError(String message) {
                loading.setValue(false);
                error.setValue(true);
            }
        });
        return refreshTokenResponse;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Boolean> getError() {
        return error;
    }
}
