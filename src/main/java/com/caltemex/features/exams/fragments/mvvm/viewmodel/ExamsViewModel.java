package com.caltemex.features.exams.fragments.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.exams.fragments.mvvm.repository.ExamsRepository;
import com.caltemex.network.responses.ExamsResponse;

/**
 * Loads the user's exams through ExamsRepository: the exams, the loading state and the error code
 * (the HTTP status, or -1 when the request failed) as live data.
 */
public class ExamsViewModel extends ViewModel {

    private final MutableLiveData<ExamsResponse> exams = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Integer> error = new MutableLiveData<>();

    private final ExamsRepository repository;

    public ExamsViewModel() {
        repository = RepositoryFactoryEvolution.getInstance().getRepository(ExamsRepository.class);
    }

    /**
     * Requests the exams; the live data gets them when they arrive.
     */
    public MutableLiveData<ExamsResponse> getExams() {
        loading.setValue(true);
        repository.getExams(new ExamsRepository.ExamsListener() {
            @Override
            public void onExamsReceived(ExamsResponse response) {
                loading.setValue(false);
                exams.setValue(response);
            }

            @Override
            public void onExamsError(Integer errorCode) {
                loading.setValue(false);
                error.setValue(errorCode);
            }
        });
        return exams;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getError() {
        return error;
    }
}
