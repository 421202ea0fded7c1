/*
 * Posts a form for a content id through the repository and reports the outcome through live data.
 * Each postFormItem call creates its own result live data, which is set only on success. Loading
 * and error are fields kept across calls, so one observer of each sees every send.
 */
package com.caltemex.features.form.fragments.detail.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.form.fragments.detail.mvvm.repository.FormDetailRepository;
import com.caltemex.network.requests.PostFormRequest;

/**
 * Sends a filled form through FormDetailRepository. The returned live data gets the server's answer
 * when the form was sent; otherwise the error live data gets the failure's message.
 */
public class FormDetailFragmentViewModel extends ViewModel {

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<String> error = new MutableLiveData<>();

    private final FormDetailRepository repository;

    public FormDetailFragmentViewModel() {
        repository = RepositoryFactoryEvolution.getInstance().getRepository(FormDetailRepository.class);
    }

    public MutableLiveData<String> postFormItem(int contentId, PostFormRequest request) {
        final MutableLiveData<String> result = new MutableLiveData<>();
        // Loading stays true until the repository calls one of the listener methods; setValue
        // needs the main thread, so both callbacks must arrive there.
        loading.setValue(true);
        repository.postFormItem(contentId, request, new FormDetailRepository.FormDetailListener() {
            @Override
            public void onFormSentSuccess(String response) {
                loading.setValue(false);
                result.setValue(response);
            }

            @Override
            public void onFormSentError(String message) {
                loading.setValue(false);
                // A null message is stored as an empty string, so observers always get non-null
                // text.
                error.setValue(message != null ? message : "");
            }
        });
        return result;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<String> getError() {
        return error;
    }
}
