package com.caltemex.features.publicinfo.fragments.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.publicinfo.fragments.mvvm.repository.PublicInfoRepository;
import com.caltemex.network.responses.PublicInfoResponse;

/**
 * Public part's content (the items shown before signing in) through PublicInfoRepository; a failed
 * request publishes its code (the HTTP status, or -1 when the backend was not reached).
 */
public class PublicInfoViewModel extends ViewModel {

    private final MutableLiveData<PublicInfoResponse> publicInfo = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Integer> error = new MutableLiveData<>();

    private final PublicInfoRepository repository;

    public PublicInfoViewModel() {
        repository = RepositoryFactoryEvolution.getInstance().getRepository(PublicInfoRepository.class);
    }

    /**
     * Requests the public info again; the live data gets it when it arrives.
     */
    public MutableLiveData<PublicInfoResponse> getPublicInfo() {
        loading.setValue(true);
        repository.getPublicInfo(new PublicInfoRepository.PublicInfoListener() {
            @Override
            public void onPublicInfoReceived(PublicInfoResponse publicInfoResponse) {
                loading.setValue(false);
                publicInfo.setValue(publicInfoResponse);
            }

            @Override
            public void onPublicInfoError(Integer code, String message) {
                loading.setValue(false);
                error.setValue(code);
            }
        });
        return publicInfo;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getError() {
        return error;
    }
}
