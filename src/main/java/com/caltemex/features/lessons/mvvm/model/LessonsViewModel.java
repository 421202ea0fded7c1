/*
 * Every getLessonsInfo call starts a new request and returns the same lessonsInfo live data, so
 * observers added by earlier calls also get later results. Loading is set before the request and
 * cleared by either callback. An error goes to the separate error live data and leaves lessonsInfo
 * holding its last value.
 */
package com.caltemex.features.lessons.mvvm.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.lessons.mvvm.repository.LessonsFragmentRepository;
import com.caltemex.network.responses.LessonsInfo;

/**
 * Loads the lessons screen through LessonsFragmentRepository: its data, the loading state and the
 * error code.
 */
public class LessonsViewModel extends ViewModel {

    private final MutableLiveData<LessonsInfo> lessonsInfo = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Holds the code passed to onLessonsInfoError; LessonsFragment sets it back to null after
     * handling each code.
     */
    private final MutableLiveData<Integer> error = new MutableLiveData<>();

    private final LessonsFragmentRepository repository;

    public LessonsViewModel() {
        repository = RepositoryFactoryEvolution.getInstance().getRepository(LessonsFragmentRepository.class);
    }

    /**
     * Requests the lessons info again; the live data gets it when it arrives.
     */
    public MutableLiveData<LessonsInfo> getLessonsInfo() {
        loading.setValue(true);
        repository.getLessonsInfo(new LessonsFragmentRepository.LessonsInfoListener() {
            @Override
            public void onLessonsInfoReceived(LessonsInfo info) {
                loading.setValue(false);
                // Set only on success; the repository reports a missing body as an error, so info
                // is not null here.
                lessonsInfo.setValue(info);
            }

            @Override
            public void onLessonsInfoError(Integer code) {
                loading.setValue(false);
                error.setValue(code);
            }
        });
        return lessonsInfo;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getError() {
        return error;
    }
}
